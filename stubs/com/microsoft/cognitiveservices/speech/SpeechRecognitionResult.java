package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's SpeechRecognitionResult (see CloudStandIn). */
public class SpeechRecognitionResult extends RecognitionResult {
    /** The detected source language, for auto-detection. */
    final String language;

    public SpeechRecognitionResult(ResultReason reason, String text, long offset, long duration, String language) {
        super(reason, text, offset, duration);
        this.language = language;
    }

    public SpeechRecognitionResult(long handle) {
        super(handle);
        this.language = null;
    }
}
