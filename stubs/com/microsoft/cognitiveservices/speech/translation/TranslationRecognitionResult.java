package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.RecognitionResult;
import com.microsoft.cognitiveservices.speech.ResultReason;

import java.util.Map;

/** Stand-in for the Microsoft Speech SDK's TranslationRecognitionResult (see CloudStandIn). */
public class TranslationRecognitionResult extends RecognitionResult {
    private final Map<String, String> translations;

    public TranslationRecognitionResult(ResultReason reason, String text, long offset, long duration, Map<String, String> translations) {
        super(reason, text, offset, duration);
        this.translations = translations;
    }

    public final Map<String, String> getTranslations() {
        return translations;
    }
}
