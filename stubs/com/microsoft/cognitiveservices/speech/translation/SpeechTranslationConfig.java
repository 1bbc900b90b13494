package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.SpeechConfig;

import java.util.ArrayList;

/** Stand-in for the Microsoft Speech SDK's SpeechTranslationConfig (see CloudStandIn). */
public final class SpeechTranslationConfig extends SpeechConfig {
    final ArrayList<String> targetLanguages = new ArrayList<>();
    String voiceName;

    private SpeechTranslationConfig(String subscriptionKey, String region) {
        super(subscriptionKey, region);
    }

    public static SpeechTranslationConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechTranslationConfig(subscriptionKey, region);
    }

    public void addTargetLanguage(String language) {
        if (!targetLanguages.contains(language)) {
            targetLanguages.add(language);
        }
    }

    public void removeTargetLanguage(String language) {
        targetLanguages.remove(language);
    }

    public ArrayList<String> getTargetLanguages() {
        return new ArrayList<>(targetLanguages);
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getVoiceName() {
        return voiceName;
    }
}
