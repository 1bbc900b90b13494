/*
 * Holds a source text and its translation, copied once from a VideoTranslationListItem and never
 * changed.
 */
package app.ui.listeners;

import com.selviro.ai.data.VideoTranslationListItem;

public final class TranslationPair {
    public final String source;
    public final String translation;

    public TranslationPair(VideoTranslationListItem translationItem) {
        this.source = translationItem.getSrc();
        this.translation = translationItem.getTran();
    }
}
