package app.core2;

import android.app.Activity;

/** Activity state checks. */
public final class AiChatModel {
    private AiChatModel() {
    }

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
