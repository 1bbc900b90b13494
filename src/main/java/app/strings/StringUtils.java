package app.strings;

/**
 * Builds log lines piece by piece.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends each part in order; a null part is written as "null". */
    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
