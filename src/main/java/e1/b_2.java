package e1;

import android.util.Log;

/**
 * Logging helpers: v appends the error to the message and logs it under the tag.
 */
public final class b_2 {
    public static void v(Throwable error, StringBuilder message, String tag) {
        message.append(error);
        Log.e(tag, message.toString());
    }
}
