package scheduler;

import android.util.Log;

/** Reports an exception that escaped a dispatched task, with the context it ran in. */
public final class AppLog2 {

    private AppLog2() {
    }

    public static void logError(Object context, Throwable error) {
        Log.e("Dispatcher", "Exception in task (" + context + ")", error);
    }
}
