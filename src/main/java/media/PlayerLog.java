/*
 * Writes a player error and its throwable to Android's error log under the given tag.
 */
package media;

import android.util.Log;

/** The player's error log. */
public final class PlayerLog {

    private PlayerLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
