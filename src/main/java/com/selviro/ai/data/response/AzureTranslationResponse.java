/*
 * Wraps the list of translations in a translation reply, with a helper that picks the first entry.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class AzureTranslationResponse {
    private List<AzureTranslation> translations;

    /**
     * Returns null for a null or empty list; otherwise returns element 0 and ignores any further
     * entries.
     */
    public AzureTranslation getFirstTranslation() {
        if (translations != null && !translations.isEmpty()) {
            return translations.get(0);
        }
        return null;
    }

    public List<AzureTranslation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<AzureTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public String toString() {
        return "AzureTranslationResponse{" + "translations=" + translations + '}';
    }
}
