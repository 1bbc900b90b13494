/*
 * Passes font results to a CallbackAdapter: a retrieved typeface is applied as given, and a
 * failure applies the typeface supplied at construction instead. Once the public cancelled flag is
 * set, both paths do nothing, so late results are dropped.
 */
package app.font2;

import android.graphics.Typeface;

import app.core.CallbackAdapter;
import app.core2.UserIdProvider;

public final class FontCallback extends UserIdProvider {
    public final Typeface fallbackTypeface;
    public final CallbackAdapter appearance;
    /**
     * This flag is checked on every delivery, and nothing in this class sets it.
     */
    public boolean cancelled;

    public FontCallback(CallbackAdapter appearance, Typeface typeface) {
        this.fallbackTypeface = typeface;
        this.appearance = appearance;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isCached) {
        if (!this.cancelled) {
            this.appearance.applyTypeface(typeface);
        }
    }

    /** A font loaded off the main thread arrives here once posted back. */
    public final void deliverTypeface(Typeface typeface) {
        onFontRetrieved(typeface, false);
    }

    @Override
    public final void onFontFailed(int errorCode) {
        if (!this.cancelled) {
            this.appearance.applyTypeface(this.fallbackTypeface);
        }
    }
}
