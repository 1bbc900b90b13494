package callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import app.config2.ResultCallback;
import app.util3.FileLogger;

/**
 * The callback of fire-and-forget work: repository writes and deletes whose outcome nobody waits
 * for (kinds 22 to 27), and the language identification of a reply to read out (kind 21), whose
 * failure is only logged.
 */
public final class FailureListener implements ResultCallback, OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        FileLogger.logDebug("FailureListener", "kind " + kind + " done: " + result);
    }

    @Override
    public final void onFailure(Exception e) {
        FileLogger.logError("FailureListener", "kind " + kind + " failed: " + e.getMessage());
    }
}
