package ef;

import android.content.Context;
import android.util.Log;

/**
 * Reports an error of the analytics SDK (logged).
 */
public final class a_2 {
    public static void a(Context context, Throwable error) {
        Log.w("MobclickRT", "error", error);
    }
}
