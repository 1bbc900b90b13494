package app.res;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Receives the result of a font resource request: onRetrieved with the typeface, or
 * onRetrievalFailed with the request's error code.
 */
public abstract class TypefaceHolder extends ResourcesCompat.FontCallback {

    public abstract void onRetrieved(Typeface typeface);

    public abstract void onRetrievalFailed(int errorCode);

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        onRetrieved(typeface);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        onRetrievalFailed(reason);
    }

    /** Delivers a failure on the main thread. */
    public final void failAsync(int errorCode) {
        callbackFailAsync(errorCode, null);
    }
}
