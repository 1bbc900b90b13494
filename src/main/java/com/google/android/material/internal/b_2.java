package com.google.android.material.internal;

import android.graphics.Typeface;

/**
 * A collapsing text helper's typeface: j sets it (true when it changed), h recalculates.
 */
public class b_2 {
    public Typeface typeface;
    public boolean recalculated;

    public boolean j(Typeface value) {
        if (value == typeface) {
            return false;
        }
        typeface = value;
        return true;
    }

    public void h(boolean force) {
        recalculated = true;
    }
}
