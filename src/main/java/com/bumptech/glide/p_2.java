package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** A request manager that keeps its lifecycle c, which it joins from the main thread. */
public class p_2 extends RequestManager {
    public final Lifecycle c;

    public p_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.c = lifecycle;
    }
}
