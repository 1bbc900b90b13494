package tasks;

/** One row of the video translation floating window: the item id, its source text and translation. */
public final class TranslationItem {
    public final int id;
    public String originalText;
    public String translatedText;

    public TranslationItem(int id, String originalText, String translatedText) {
        this.id = id;
        this.originalText = originalText;
        this.translatedText = translatedText;
    }
}
