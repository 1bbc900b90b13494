package jf;

import android.os.Build;

/**
 * a reads a host kept in preferences (stored plain), j is the user agent the uploader sends.
 */
public final class a_2 {
    public static String a(String stored) {
        return stored == null ? "" : stored.trim();
    }

    public static String j() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }
}
