package suggestion;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A language row of the language lists (ai_item_lang): root, the language's icon, the selected
 * mark and the label.
 */
public final class ItemSuggestionBinding {
    public final int kind;
    public final LinearLayout root;
    public final ImageView icon;
    public final ImageView selectedIcon;
    public final TextView label;

    public ItemSuggestionBinding(LinearLayout root, ImageView icon, ImageView selectedIcon, TextView label, int kind) {
        this.kind = kind;
        this.root = root;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.label = label;
    }
}
