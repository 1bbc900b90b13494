package rows;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A country row of the phone code list (ai_item_country_code): its name and phone code. */
public final class ItemCountryCodeBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView countryNameText;
    public final TextView phoneCodeText;

    public ItemCountryCodeBinding(ConstraintLayout root, TextView countryNameText, TextView phoneCodeText, int kind) {
        this.kind = kind;
        this.root = root;
        this.countryNameText = countryNameText;
        this.phoneCodeText = phoneCodeText;
    }
}
