package app.compat;

import android.os.Handler;
import android.os.Looper;

/** Handlers whose messages are asynchronous, so sync barriers on the looper do not hold them. */
public final class AsyncHandlers {

    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
