package app.format;

/**
 * Small formatting and value helpers: log lines of several parts, int equality and hash, and the
 * usage server's name of a counting type.
 */
public abstract class TextFormatter {

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static boolean areEqual(int a, int b) {
        return a == b;
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    /** Counting type 1 counts duration (ms), 2 counts uses. */
    public static String toCountingType(int countingType) {
        return countingType == 1 ? "duration" : "count";
    }
}
