package app.core2;

import android.util.Log;

/**
 * The transport log: a writes a debug line formatted with one argument.
 */
public final class b8 {
    public static void a(String tag, String format, Object argument) {
        Log.d("TransportRuntime." + tag, String.format(format, argument));
    }
}
