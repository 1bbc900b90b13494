package com.google.android.material.datepicker;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * A date text field's format check (DeferredActionRunnable kind 7 shows its error): the field's
 * layout (a), the date format it expects (c); a() tells the picker the input was invalid.
 */
public class h {
    public final TextInputLayout a;
    public final DateFormat c;
    public boolean invalid;

    public h(TextInputLayout layout, DateFormat format) {
        this.a = layout;
        this.c = format;
    }

    public void a() {
        invalid = true;
    }
}
