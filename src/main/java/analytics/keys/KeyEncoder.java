package analytics.keys;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The stored form of tracked event names and ids: their UTF-8 bytes in Base64, unwrapped. */
public final class KeyEncoder {
    private KeyEncoder() {
    }

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
