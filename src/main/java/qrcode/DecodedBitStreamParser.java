package qrcode;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.StringUtils;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Decodes the segments of a QR code's data bit stream into text: numeric, alphanumeric, byte,
 * Kanji and Hanzi (GB2312) segments. A segment that runs past the end of the stream, or carries
 * a value its mode cannot hold, is a FormatException.
 */
public final class DecodedBitStreamParser {

    public static final char[] ALPHANUMERIC_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

    private DecodedBitStreamParser() {
    }

    /** Three digits in 10 bits, then two in 7 or one in 4. */
    public static void decodeNumericSegment(BitSource bits, StringBuilder result, int count) throws FormatException {
        while (count >= 3) {
            if (bits.available() < 10) {
                throw FormatException.getFormatInstance();
            }
            int value = bits.readBits(10);
            if (value >= 1000) {
                throw FormatException.getFormatInstance();
            }
            result.append(alphanumericChar(value / 100)).append(alphanumericChar((value / 10) % 10)).append(alphanumericChar(value % 10));
            count -= 3;
        }
        if (count == 2) {
            if (bits.available() < 7) {
                throw FormatException.getFormatInstance();
            }
            int value = bits.readBits(7);
            if (value >= 100) {
                throw FormatException.getFormatInstance();
            }
            result.append(alphanumericChar(value / 10)).append(alphanumericChar(value % 10));
        } else if (count == 1) {
            if (bits.available() < 4) {
                throw FormatException.getFormatInstance();
            }
            int value = bits.readBits(4);
            if (value >= 10) {
                throw FormatException.getFormatInstance();
            }
            result.append(alphanumericChar(value));
        }
    }

    /**
     * Two characters in 11 bits, a last odd one in 6. Under FNC1, "%%" stands for "%" and a lone
     * "%" for the group separator (0x1D).
     */
    public static void decodeAlphanumericSegment(BitSource bits, StringBuilder result, int count, boolean fc1InEffect)
            throws FormatException {
        int start = result.length();
        while (count > 1) {
            if (bits.available() < 11) {
                throw FormatException.getFormatInstance();
            }
            int pair = bits.readBits(11);
            result.append(alphanumericChar(pair / 45)).append(alphanumericChar(pair % 45));
            count -= 2;
        }
        if (count == 1) {
            if (bits.available() < 6) {
                throw FormatException.getFormatInstance();
            }
            result.append(alphanumericChar(bits.readBits(6)));
        }
        if (fc1InEffect) {
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        result.deleteCharAt(i + 1);
                    } else {
                        result.setCharAt(i, (char) 0x1D);
                    }
                }
            }
        }
    }

    /**
     * count bytes, read in the ECI's character set, or in the one the bytes suggest when no ECI
     * was given. The raw bytes are kept in byteSegments.
     */
    public static void decodeByteSegment(BitSource bits, StringBuilder result, int count, CharacterSetECI eci,
                                         Collection<byte[]> byteSegments, Map hints) throws FormatException {
        if (8 * count > bits.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) bits.readBits(8);
        }
        Charset charset = eci == null ? StringUtils.guessCharset(bytes, hints) : eci.getCharset();
        result.append(new String(bytes, charset));
        byteSegments.add(bytes);
    }

    /** Each 13-bit value is one Shift_JIS double-byte character. */
    public static void decodeKanjiSegment(BitSource bits, StringBuilder result, int count) throws FormatException {
        if (count * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            int value = bits.readBits(13);
            int assembled = ((value / 0x0C0) << 8) | (value % 0x0C0);
            assembled += assembled < 0x01F00 ? 0x08140 : 0x0C140;
            buffer[offset] = (byte) (assembled >> 8);
            buffer[offset + 1] = (byte) assembled;
            offset += 2;
            count--;
        }
        result.append(new String(buffer, Charset.forName("Shift_JIS")));
    }

    /** Each 13-bit value is one GB2312 double-byte character. */
    public static void decodeHanziSegment(BitSource bits, StringBuilder result, int count) throws FormatException {
        if (count * 13 > bits.available()) {
            throw FormatException.getFormatInstance();
        }
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            int value = bits.readBits(13);
            int assembled = ((value / 0x060) << 8) | (value % 0x060);
            assembled += assembled < 0x00A00 ? 0x0A1A1 : 0x0A6A1;
            buffer[offset] = (byte) (assembled >> 8);
            buffer[offset + 1] = (byte) assembled;
            offset += 2;
            count--;
        }
        result.append(new String(buffer, Charset.forName("GB2312")));
    }

    private static char alphanumericChar(int value) throws FormatException {
        if (value >= ALPHANUMERIC_CHARS.length) {
            throw FormatException.getFormatInstance();
        }
        return ALPHANUMERIC_CHARS[value];
    }
}
