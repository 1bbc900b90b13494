package json;

/**
 * How each ASCII character is written inside a quoted JSON string: null where the character is
 * copied as it is, else the escape that stands for it (control characters as \\u00XX, quote and
 * backslash with a backslash, and the short forms for tab, backspace, newline, return and form
 * feed).
 */
public final class JsonStringEscapes {

    public static final String[] replacements = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            replacements[i] = String.format("\\u%04x", i);
        }
        replacements['"'] = "\\\"";
        replacements['\\'] = "\\\\";
        replacements['\t'] = "\\t";
        replacements['\b'] = "\\b";
        replacements['\n'] = "\\n";
        replacements['\r'] = "\\r";
        replacements['\f'] = "\\f";
    }

    private JsonStringEscapes() {
    }
}
