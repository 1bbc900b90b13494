package app.task;

import java.util.List;

import app.ai.adapter.MultiTypeAdapter;
import app.voice.LanguageItem;

/**
 * The two-language picker behind StateListener: a primary and a secondary language list, each shown
 * by its own language adapter (MultiTypeAdapter viewType 5, whose rows hand the tapped language to
 * the adapter's OnItemSelectListener, a StateListener with index 0 or 1, through ClickDispatcher
 * kind 12), and the language chosen in each. Only what StateListener reads and writes.
 */
public class AIChatTask {
    public List<LanguageItem> primaryItems;
    public MultiTypeAdapter primaryAdapter;
    public LanguageItem primarySelection;

    public List<LanguageItem> secondaryItems;
    public MultiTypeAdapter secondaryAdapter;
    public LanguageItem secondarySelection;
}
