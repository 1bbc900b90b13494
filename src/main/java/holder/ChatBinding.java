package holder;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of ai_bottom_sheet_item_select_muban that TemplateSelectDialog finds: first the
 * generate-title icon, second the template list, third and fourth the generate-title container
 * and label, fifth the confirm button, sixth the title.
 */
public final class ChatBinding {
    public final LinearLayout root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final View sixth;

    public ChatBinding(LinearLayout root, View first, View second, View third, View fourth, View fifth, View sixth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
