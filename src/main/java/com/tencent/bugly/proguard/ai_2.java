package com.tencent.bugly.proguard;

/**
 * An upload queue's count of tasks in flight under its lock: a gives the lock, b counts one
 * task done and returns how many are left.
 */
public final class ai_2 {
    private final Object lock = new Object();
    private int running;

    public static Object a(ai_2 queue) {
        return queue.lock;
    }

    public static int b(ai_2 queue) {
        return queue.running > 0 ? --queue.running : 0;
    }
}
