/*
 * Collects a notification's settings in public fields and a flags holder, then copies them all
 * onto one NotificationCompat.Builder in build(). Actions skip the fields and go straight to that
 * builder when addAction is called. Of the bits set through setFlag, build() reads only the
 * ongoing and auto-cancel flags.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The services' foreground notifications: fields set one by one, then build() hands them to
 * AndroidX's NotificationCompat.Builder on the given channel.
 */
public final class NotificationBuilderCompat {
    /** Longest title or text kept, as NotificationCompat keeps it. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Holds the small icon and the flags until build. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority = NotificationCompat.PRIORITY_DEFAULT;
    public boolean showWhen = true;
    public boolean onlyAlertOnce;
    public int color = NotificationCompat.COLOR_DEFAULT;
    public int foregroundServiceBehavior = NotificationCompat.FOREGROUND_SERVICE_DEFAULT;
    private boolean useDefaults;
    private final NotificationCompat.Builder builder;

    public NotificationBuilderCompat(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // One builder per instance, so a second build() reuses it, including every action added
        // before.
        this.builder = new NotificationCompat.Builder(context, channelId);
    }

    /**
     * Cuts text longer than 5120 chars to its first 5120 chars; null or shorter text comes back as
     * given. For example, a 6000-char text returns chars 0 to 5119.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public static CharSequence limitText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void setFlag(int flag, boolean on) {
        // Sets or clears only the bits in flag and leaves the rest alone; for example, flags
        // 0b0011 with flag 0b0010 turned off gives 0b0001.
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public void setOnlyAlertOnce() {
        onlyAlertOnce = true;
    }

    /** Sound, vibration and lights as the system sets them. */
    public void applyDefaults() {
        useDefaults = true;
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    /**
     * Reads the fields at call time, so changes made after build() only show in a later build;
     * title and text are passed on as they are, not through limitText.
     */
    public Notification build() {
        builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setShowWhen(showWhen)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setColor(color)
                .setForegroundServiceBehavior(foregroundServiceBehavior)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Without applyDefaults(), setDefaults is never called here, so the builder keeps what it
        // already had.
        if (useDefaults) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        return builder.build();
    }
}
