package com.google.android.material.textfield;

/** A text field's end icon whose visibility follows the field (DispatchTask kind 14 shows it). */
public class c_2 {
    public boolean visible;

    public void s(boolean show) {
        visible = show;
    }
}
