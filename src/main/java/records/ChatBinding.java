package records;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A card recording row (ai_item_card_record): the row itself (container), its delete and
 * selection icons, date and time, tag and title.
 */
public final class ChatBinding {
    public final int kind;
    public final ConstraintLayout container;
    public final ImageView deleteIcon;
    public final ImageView deleteSelIcon;
    public final TextView dateTimeText;
    public final TextView tagText;
    public final TextView titleText;

    public ChatBinding(ConstraintLayout container, ImageView deleteIcon, ImageView deleteSelIcon, TextView dateTimeText,
            TextView tagText, TextView titleText, int kind) {
        this.kind = kind;
        this.container = container;
        this.deleteIcon = deleteIcon;
        this.deleteSelIcon = deleteSelIcon;
        this.dateTimeText = dateTimeText;
        this.tagText = tagText;
        this.titleText = titleText;
    }
}
