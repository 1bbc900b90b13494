package com.blankj.utilcode.util;

import android.util.Log;

/** A pool thread (kind 1) whose task's throwable is logged instead of ending the thread. */
public final class k_2 extends Thread {
    public final int kind;

    public k_2(Runnable runnable, String name, int kind) {
        super(runnable, name);
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable t) {
            Log.e("ThreadUtils", "Request threw uncaught throwable", t);
        }
    }
}
