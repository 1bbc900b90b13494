package com.google.android.material.internal;

/** A view's padding relative to its layout direction: a start, b top, c end, d bottom. */
public final class o_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public o_2(int start, int top, int end, int bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}
