package app.core2;

import android.content.Context;

/** The application context for code that has no other; App.onCreate sets it. */
public final class AppGlobals {
    public static Context context;

    private AppGlobals() {
    }
}
