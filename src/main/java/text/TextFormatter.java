package text;

/**
 * Joins log lines and prompts from their parts, and turns the summary screens' tabs (1 original
 * text, 2 summary, 3 mind map) and the device popup's states (1 to 4) into their index, the value
 * less one.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** A builder holding every part in order, for the caller to go on appending. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    /** firstLabel first secondLabel second tail, e.g. "a:1b:2c:". */
    public static StringBuilder formatPair(int first, String firstLabel, String secondLabel, int second, String tail) {
        return newBuilder(firstLabel, first, secondLabel, second, tail);
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int getTabType(int tab) {
        return ordinal(tab);
    }

    public static int toIndex(int tab) {
        return ordinal(tab);
    }

    public static int toStoredValue(int state) {
        return ordinal(state);
    }
}
