/*
 * Handles a language choice for one of two lists held by an AIChatTask: index 0 updates the
 * primary selection and list, and any other index the secondary. The chosen item is stored, then a
 * copied list, with selected set by matching code, goes to that list's adapter.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

import app.voice.LanguageItem;

public final class StateListener implements OnItemSelectListener {
    public final int index;
    public final AIChatTask owner;

    public StateListener(AIChatTask owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(LanguageItem item) {
        if (index == 0) {
            owner.primarySelection = item;
            if (owner.primaryItems != null && !owner.primaryItems.isEmpty()) {
                // The copy is shallow, so the selected flags also change on the owner's own items;
                // a null or empty list only records the selection.
                List<LanguageItem> list = new ArrayList<>(owner.primaryItems);
                for (LanguageItem languageItem : list) {
                    languageItem.selected = (languageItem.code.equals(item.code));
                }
                owner.primaryAdapter.submitList(list);
            }
        } else {
            owner.secondarySelection = item;
            if (owner.secondaryItems != null && !owner.secondaryItems.isEmpty()) {
                List<LanguageItem> list = new ArrayList<>(owner.secondaryItems);
                for (LanguageItem languageItem : list) {
                    languageItem.selected = (languageItem.code.equals(item.code));
                }
                owner.secondaryAdapter.submitList(list);
            }
        }
    }
}
