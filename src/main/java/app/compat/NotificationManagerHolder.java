/*
 * Looks up the notification service once, when constructed, from the given context and keeps it
 * cast as NotificationManager.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;

/** The system's notification manager for a context. */
public final class NotificationManagerHolder {
    public final NotificationManager manager;

    public NotificationManagerHolder(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
