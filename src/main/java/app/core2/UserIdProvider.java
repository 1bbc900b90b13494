package app.core2;

import android.graphics.Typeface;

import java.util.Locale;

/**
 * Receives a text appearance's font once it is loaded (onFontRetrieved) or has failed
 * (onFontFailed). Also maps the app's language to the number the account server takes for the
 * language of a verification message.
 */
public abstract class UserIdProvider {

    public abstract void onFontRetrieved(Typeface typeface, boolean isCached);

    public abstract void onFontFailed(int errorCode);

    /** 1 for Chinese, 2 for any other language. */
    public static int resolve(String language) {
        return Locale.CHINESE.getLanguage().equals(language) ? 1 : 2;
    }
}
