package collections;

import java.util.List;

/** Joins a list's items into text: separator ", " and no prefix or postfix unless given. */
public final class ListFormatter {
    private ListFormatter() {
    }

    public static String joinToString(List items, CharSequence separator, CharSequence prefix, int defaultsMask) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        CharSequence between = separator == null ? ", " : separator;
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                text.append(between);
            }
            text.append(items.get(i));
        }
        return text.toString();
    }
}
