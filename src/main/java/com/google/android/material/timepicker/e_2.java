package com.google.android.material.timepicker;

/** A time picker's text input that DispatchTask kind 17 refreshes (n). */
public class e_2 {
    public int refreshCount;

    public void n() {
        refreshCount++;
    }
}
