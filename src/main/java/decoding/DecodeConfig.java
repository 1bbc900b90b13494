package decoding;

import java.util.EnumMap;

import uc.DecodeFormats;

/** The hints a picked image is decoded with: the common one- and two-dimensional codes. */
public final class DecodeConfig {
    public static final EnumMap hints = new EnumMap(DecodeFormats.DEFAULT_HINTS);

    private DecodeConfig() {
    }
}
