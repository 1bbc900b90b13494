package com.google.android.material.internal;

import android.view.View;

import insets.Insets;

/** Applies window insets to a view, starting from the padding the view had before any insets. */
public interface n_2 {
    Insets l(View view, Insets insets, o_2 initialPadding);
}
