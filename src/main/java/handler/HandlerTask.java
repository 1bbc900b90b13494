package handler;

import android.app.Application;

import recreate.RecreateCallback;

/**
 * A step of the hooked recreate path, posted to the main thread: kind 9 remembers the old
 * activity's token on its callback, kind 10 unregisters the callback from the application.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public HandlerTask(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((RecreateCallback) first).currentActivity = second;
        } else if (kind == 10) {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateCallback) second);
        }
    }
}
