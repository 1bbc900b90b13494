package wj;

/** Hex digits. */
public final class HexUtils {
    private HexUtils() {
    }

    /** The value of one hex digit, either case; anything else throws IllegalArgumentException. */
    public static int digitOf(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
