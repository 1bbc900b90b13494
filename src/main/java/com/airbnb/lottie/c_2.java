package com.airbnb.lottie;

import android.content.Context;

/**
 * Where Lottie keeps its network cache: the app context (a).
 */
public class c_2 {
    public final Context a;

    public c_2(Context a) {
        this.a = a;
    }
}
