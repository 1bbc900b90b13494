package app.layout;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The header of the language selector (ai_layout_language_header): root and content, the list
 * of common languages. kind is the number the app gives this layout (16).
 */
public final class DictationBinding {
    public final LinearLayout root;
    public final int kind;
    public final View content;

    public DictationBinding(LinearLayout root, int kind, View content) {
        this.root = root;
        this.kind = kind;
        this.content = content;
    }
}
