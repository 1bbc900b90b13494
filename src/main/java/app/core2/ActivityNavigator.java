package app.core2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens an activity of this app by its class, from an activity or from any other context.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void start(Context context, Class<? extends Activity> target) {
        navigate(context, target);
    }

    public static void navigate(Context context, Class<? extends Activity> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
