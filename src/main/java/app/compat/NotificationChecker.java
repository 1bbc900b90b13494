package app.compat;

import android.app.NotificationManager;

/** Whether the user lets the app post notifications. */
public final class NotificationChecker {
    private NotificationChecker() {
    }

    public static boolean areEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
