/*
 * Stand-in for StarrySky's TimerTaskManager (com.lzx.starrysky.utils; not served by any registry):
 * runs its task c on the main thread once a second between b(manager) and c().
 */
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {
    /** The task run each second. */
    public Runnable c;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (c != null) {
                c.run();
            }
            handler.postDelayed(this, 1000L);
        }
    };

    /** Starts the second ticks (again from now if already running). */
    public static void b(TimerTaskManager manager) {
        manager.c();
        manager.running = true;
        manager.handler.postDelayed(manager.tick, 1000L);
    }

    /** Stops the ticks. */
    public void c() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
