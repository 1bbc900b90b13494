package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.RecognitionEventArgs;

/** Stand-in for the Microsoft Speech SDK's TranslationRecognitionEventArgs (see CloudStandIn). */
public class TranslationRecognitionEventArgs extends RecognitionEventArgs {
    private final TranslationRecognitionResult result;

    public TranslationRecognitionEventArgs(String sessionId, TranslationRecognitionResult result) {
        super(sessionId, result.getOffset().longValue());
        this.result = result;
    }

    public final TranslationRecognitionResult getResult() {
        return result;
    }
}
