/*
 * Handles the outcome of a Google Play services task that identifies a text's language. On success
 * it passes the identified code to the owner's handleRecognitionResult along with the stored
 * index, text and fallback text. On failure it passes the original source language instead.
 */
package app.speech2;

import model.FreeTalkModel;
import app.util3.AppUtils;
import app.util3.FileLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LanguageIdCallback implements OnSuccessListener, OnFailureListener {
    public final FreeTalkModel owner;
    public final String text;
    public final String sourceLanguage;
    public final int index;
    public final String fallbackText;

    public LanguageIdCallback(FreeTalkModel speechRecognitionModel, String text, String sourceLanguage, int index, String fallbackText) {
        owner = speechRecognitionModel;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.index = index;
        this.fallbackText = fallbackText;
    }

    @Override
    public void onFailure(Exception exc) {
        FileLogger.logWarn("FreeTalkModelImplMs", "ML Kit language identification failed: " + exc.getMessage());
        owner.handleRecognitionResult(index, text, sourceLanguage, fallbackText, false);
    }

    @Override
    public void onSuccess(Object obj) {
        // The task result is cast to String, and sourceLanguage is given as the default to
        // getLanguageOrDefault.
        String langCode = AppUtils.getLanguageOrDefault((String) obj, sourceLanguage);
        owner.handleRecognitionResult(index, text, langCode, fallbackText, false);
    }
}
