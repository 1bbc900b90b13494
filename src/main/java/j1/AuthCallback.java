/*
 * Static helper that returns a context's string resource text; it cannot be instantiated.
 */
package j1;

import android.content.Context;

/** Resource text lookups. */
public final class AuthCallback {
    private AuthCallback() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
