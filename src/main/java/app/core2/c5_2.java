package app.core2;

/**
 * e formats a time (ms) as the seconds value stored in media "datetaken".
 */
public final class c5_2 {
    public static String e(long timeMs) {
        return String.valueOf(timeMs);
    }
}
