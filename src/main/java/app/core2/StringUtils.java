package app.core2;

import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Whether the whole text matches the pattern; null never matches. */
    public static boolean matches(CharSequence text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    /** The text to show for a value: empty for null. */
    public static String toDisplayText(Object value) {
        return value == null ? "" : value.toString();
    }
}
