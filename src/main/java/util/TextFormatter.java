package util;

/** The branch index a Kotlin "when" takes for a value: an enum's ordinal, a number's own value. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static int toIndex(Object value) {
        if (value instanceof Enum) {
            return ((Enum) value).ordinal();
        }
        return ((Number) value).intValue();
    }
}
