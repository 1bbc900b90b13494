package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread (kind 1): at once when already there, else posted. */
public final class p_2 implements Executor {
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
