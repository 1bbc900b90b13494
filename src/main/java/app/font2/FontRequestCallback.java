/*
 * Turns TypefaceHolder results into TextAppearance state and a UserIdProvider call. Both paths set
 * the appearance's fontResolved latch before forwarding, so later loadTypeface calls return the
 * stored typeface instead of loading it again.
 */
package app.font2;

import android.graphics.Typeface;

import app.core2.UserIdProvider;
import app.res.TypefaceHolder;

public final class FontRequestCallback extends TypefaceHolder {
    public final TextAppearance appearance;
    public final UserIdProvider callback;

    public FontRequestCallback(TextAppearance textAppearance, UserIdProvider userIdProvider) {
        this.appearance = textAppearance;
        this.callback = userIdProvider;
    }

    @Override
    public final void onRetrievalFailed(int errorCode) {
        this.appearance.fontResolved = true;
        this.callback.onFontFailed(errorCode);
    }

    /**
     * The appearance's textStyle is applied to the base typeface before it is stored and forwarded
     * with isCached false.
     */
    @Override
    public final void onRetrieved(Typeface baseTypeface) {
        TextAppearance textAppearance = this.appearance;
        textAppearance.resolvedTypeface = Typeface.create(baseTypeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        Typeface typeface = textAppearance.resolvedTypeface;
        this.callback.onFontRetrieved(typeface, false);
    }
}
