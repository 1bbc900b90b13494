package com.tencent.bugly.proguard;

/**
 * Bugly's watcher of the ANR trace folder: b is the ANR handler it reports to; a hands a trace
 * file and its dump time to that handler's own trace handling.
 */
public final class k0_2 {
    public final ay b;

    public k0_2(ay handler) {
        this.b = handler;
    }

    public static void a(ay handler, long dumpTime, String tracePath) {
        handler.a(dumpTime, tracePath);
    }
}
