/*
 * Maps an integer string id to text from one of three tables, chosen by DEFAULT_LOCALE; any other
 * locale uses simplified Chinese.
 */
package i18n;

import java.util.Locale;

public abstract class LocalizedStrings {


    public static final Locale DEFAULT_LOCALE = Locale.CHINA;

    public static String getLocalizedString(int id) {
        String[] strings = StringTables.SIMPLIFIED_CHINESE;
        if (DEFAULT_LOCALE.equals(Locale.US)) {
            strings = StringTables.ENGLISH;
        } else if (DEFAULT_LOCALE.equals(Locale.TRADITIONAL_CHINESE)) {
            strings = StringTables.TRADITIONAL_CHINESE;
        }

        // Out-of-range ids, negative or too large, return an empty string.
        if (id >= 0 && id < strings.length) {
            return strings[id];
        }
        return "";
    }
}
