/*
 * close frees nothing here, unlike the SDK's close, which releases its native handle.
 */
package com.microsoft.cognitiveservices.speech;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Microsoft Speech SDK's AutoDetectSourceLanguageConfig (see CloudStandIn). */
public final class AutoDetectSourceLanguageConfig implements AutoCloseable {
    final List<String> languages;

    private AutoDetectSourceLanguageConfig(List<String> languages) {
        this.languages = languages;
    }

    public static AutoDetectSourceLanguageConfig fromLanguages(List<String> languages) {
        if (languages == null || languages.isEmpty()) {
            throw new IllegalArgumentException("languages");
        }
        return new AutoDetectSourceLanguageConfig(new ArrayList<>(languages));
    }

    @Override
    public void close() {
    }
}
