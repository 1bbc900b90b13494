package app.text;

/**
 * String building helpers for log lines and keys. Also imported as text.StringUtils and
 * app.text2.StringUtils, which extend this class.
 */
public class StringUtils {

    /** prefix + value + suffix, left open for more appends. */
    public static StringBuilder builderOf(Object value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildMessage(Object value, String prefix, String suffix) {
        return builderOf(value, prefix, suffix);
    }

    public static StringBuilder formatWithCode(int code, String prefix, String suffix) {
        return builderOf(code, prefix, suffix);
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String appendLine(String text, String lineEnd) {
        return text + lineEnd;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }
}
