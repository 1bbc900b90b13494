package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's AutoDetectSourceLanguageResult (see CloudStandIn). */
public final class AutoDetectSourceLanguageResult {
    private final String language;

    private AutoDetectSourceLanguageResult(String language) {
        this.language = language;
    }

    /**
     * This reads the result's language field, not the SDK's detected-language result property.
     */
    public static AutoDetectSourceLanguageResult fromResult(SpeechRecognitionResult result) {
        return new AutoDetectSourceLanguageResult(result.language);
    }

    public String getLanguage() {
        return language;
    }
}
