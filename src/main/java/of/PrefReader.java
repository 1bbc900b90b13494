package of;

import android.content.Context;

/** Reads a string the analytics SDK kept in its own preferences; null when absent. */
public final class PrefReader {
    private PrefReader() {
    }

    public static String readString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName() + "_analytics", Context.MODE_PRIVATE).getString(key, null);
    }
}
