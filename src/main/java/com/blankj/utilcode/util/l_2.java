package com.blankj.utilcode.util;

/** The pool threads' uncaught-exception handler (kind 1): prints the throwable. */
public final class l_2 implements Thread.UncaughtExceptionHandler {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        System.out.println(throwable);
    }
}
