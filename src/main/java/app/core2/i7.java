package app.core2;

import java.util.Locale;

/** Locale-independent text helpers. */
public final class i7 {
    private i7() {
    }

    /** Upper case whatever the device's language (as ISO country codes are written). */
    public static String f(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
