package com.microsoft.cognitiveservices.speech;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Microsoft Speech SDK's SpeechConfig (see CloudStandIn): the settings a
 * recogniser or synthesizer is made with. As the SDK does, an empty key or region is refused.
 */
public class SpeechConfig implements AutoCloseable {
    final Map<String, String> properties = new HashMap<>();
    String recognitionLanguage = "en-US";
    String synthesisLanguage = "en-US";
    String synthesisVoiceName;
    SpeechSynthesisOutputFormat synthesisOutputFormat = SpeechSynthesisOutputFormat.Riff16Khz16BitMonoPcm;

    protected SpeechConfig(String subscriptionKey, String region) {
        if (subscriptionKey == null || subscriptionKey.trim().isEmpty()) {
            throw new IllegalArgumentException("subscriptionKey");
        }
        if (region == null || region.trim().isEmpty()) {
            throw new IllegalArgumentException("region");
        }
        properties.put("SpeechServiceConnection_Region", region);
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    public String getSpeechRecognitionLanguage() {
        return recognitionLanguage;
    }

    public void setSpeechSynthesisLanguage(String language) {
        synthesisLanguage = language;
    }

    public String getSpeechSynthesisLanguage() {
        return synthesisLanguage;
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        synthesisVoiceName = voiceName;
    }

    public String getSpeechSynthesisVoiceName() {
        return synthesisVoiceName;
    }

    public void setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat format) {
        synthesisOutputFormat = format;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void setProperty(PropertyId id, String value) {
        properties.put(id.name(), value);
    }

    public String getProperty(String name) {
        return properties.getOrDefault(name, "");
    }

    public String getProperty(PropertyId id) {
        return getProperty(id.name());
    }

    /**
     * Releases nothing in this stub, while the SDK's close frees the native configuration behind
     * it.
     */
    @Override
    public void close() {
    }
}
