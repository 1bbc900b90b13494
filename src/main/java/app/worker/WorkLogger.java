/*
 * A shared logger that passes debug and error lines to Android's log when level permits.
 */
package app.worker;

import android.util.Log;

/** The work runtime's logger; lines below level are dropped. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public int level = Log.DEBUG;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // With level at Log.ERROR (6), debug lines (3) are dropped and errors still print.
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
