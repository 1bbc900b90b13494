/*
 * Sits between TextAppearance.applyFontAsync and the caller's UserIdProvider. When a font arrives,
 * it is first applied to the stored TextPaint through the appearance, then passed on with the same
 * isCached flag.
 */
package app.font2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.core2.UserIdProvider;

public final class PaintFontCallback extends UserIdProvider {
    public final TextAppearance appearance;
    public final UserIdProvider callback;
    public final Context context;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, UserIdProvider userIdProvider) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = userIdProvider;
    }

    /**
     * Failures are forwarded unchanged, and the paint keeps whatever typeface was applied to it
     * earlier.
     */
    @Override
    public final void onFontFailed(int errorCode) {
        this.callback.onFontFailed(errorCode);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isCached) {
        Context context = this.context;
        TextPaint textPaint = this.paint;
        this.appearance.applyTypeface(context, textPaint, typeface);
        this.callback.onFontRetrieved(typeface, isCached);
    }
}
