package app.core2;

import android.os.Looper;

/** Thread checks for work that must run on the main (UI) thread. */
public final class Threads {

    private Threads() {
    }

    /** Throws IllegalStateException when called from any thread but the main one. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
