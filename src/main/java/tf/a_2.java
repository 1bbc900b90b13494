package tf;

/**
 * String building: c starts a builder with a value, b appends two more and returns the text.
 */
public final class a_2 {
    public static StringBuilder c(String value) {
        return new StringBuilder(value);
    }

    public static String b(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
