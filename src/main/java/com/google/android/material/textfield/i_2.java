package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

/**
 * A dropdown menu's end icon: its field (h), whether the popup was showing (m) and the arrow's
 * state (s); t() opens or closes the popup.
 */
public class i_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public boolean checked;

    public void s(boolean popupShowing) {
        checked = popupShowing;
    }

    public void t() {
        if (h == null) {
            return;
        }
        if (h.isPopupShowing()) {
            h.dismissDropDown();
        } else {
            h.showDropDown();
        }
    }
}
