package app.network;

import java.util.Locale;

/**
 * Gives the lang parameter of the AI web page URL: the language of the current locale.
 */
public abstract class NonceGenerator {
    public static String generate() {
        return Locale.getDefault().getLanguage();
    }
}
