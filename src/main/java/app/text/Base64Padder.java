package app.text;

/**
 * Ends a description that a builder holds with its last value and closing text.
 */
public abstract class Base64Padder {

    public static String pad(StringBuilder builder, String value, String closing) {
        return builder.append(value).append(closing).toString();
    }
}
