package workconstraints;

import androidx.work.Logger;

/** The log tag of the work constraints tracker, with WorkManager's prefix. */
public final class ConstraintsTracking {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private ConstraintsTracking() {
    }
}
