/*
 * Keeps a low-priority foreground notification with id 2 and a finish action for as long as the
 * service runs. It holds no recording state of its own. onCreate creates the
 * DeviceRecordLiveChannel channel and goes to the foreground as DATA_SYNC, onStartCommand handles
 * only ACTION_STOP_LIVE, and onBind returns an EmptyBinder. When CardRecordBgService already has a
 * live instance, this service stops itself at once instead.
 */
package com.selviro.ai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import app.util3.FileLogger;

import com.calralix.audio.R;

import notification.NotificationBuilderCompat;

import app.ai.tasks.EmptyBinder;

import app.logging.LogUtil;

public class DeviceRecordLiveService extends Service {
    /**
     * Returned by onBind, so clients can bind to this service.
     */
    public final EmptyBinder binder = new EmptyBinder();

    public String titleText, contentText;

    /**
     * Built the same way as the other services' notifications, but on DeviceRecordLiveChannel,
     * with a finish action that sends ACTION_STOP_LIVE back to this service.
     */
    public Notification createNotification() {


        Intent stopIntent = new Intent(this, DeviceRecordLiveService.class);
        stopIntent.setAction("com.selviro.ai.service.ACTION_STOP_LIVE");
        PendingIntent stopPendingIntent = PendingIntent.getService(
                this,
                0,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        NotificationBuilderCompat notificationBuilderCompat;
        notificationBuilderCompat = new NotificationBuilderCompat(this, "DeviceRecordLiveChannel");
        notificationBuilderCompat.contentTitle = NotificationBuilderCompat.limitCharSequenceLength(titleText);
        notificationBuilderCompat.contentText = NotificationBuilderCompat.limitCharSequenceLength(contentText);
        notificationBuilderCompat.notification.icon = R.drawable.ai_ic_record;
        notificationBuilderCompat.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilderCompat.priority = Notification.PRIORITY_LOW;
        notificationBuilderCompat.setOnlyAlertOnce();
        notificationBuilderCompat.showWhen = false;
        notificationBuilderCompat.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        notificationBuilderCompat.addAction(R.drawable.ai_ic_record, getString(R.string.ysai_finish), stopPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationBuilderCompat.foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
        }
        return notificationBuilderCompat.build();


    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // When CardRecordBgService is alive, the service stops before creating its channel or
        // going to the foreground, so only one of the two foreground notifications appears.
        if (CardRecordBgService.instance != null) {
            stopSelf();
            return;
        }


        FileLogger.logDebug("DeviceRecordLiveService", "onCreate");



        NotificationChannel channel = new NotificationChannel(
                "DeviceRecordLiveChannel",
                getString(R.string.ysai_recording),
                NotificationManager.IMPORTANCE_LOW
        );

        channel.setSound(null, null);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        // These must be set before startForeground below, because createNotification reads them.
        titleText = getString(R.string.ysai_recording);
        contentText = getString(R.string.ysai_recording_recognition);



        try {

            // From Android 10 the typed overload is used with DATA_SYNC. A failure such as a
            // disallowed background start is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC;
                startForeground(2, createNotification(), foregroundServiceType);
            } else {
                startForeground(2, createNotification());
            }


        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("startForeground exception: "), "DeviceRecordLiveService");
        }
    }


    /**
     * Only ACTION_STOP_LIVE is handled. START_NOT_STICKY means a killed service is not recreated.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null) {

            String action = intent.getAction();


            if ("com.selviro.ai.service.ACTION_STOP_LIVE".equals(action)) {
                stopForeground(true);
                stopSelf();


            }


        }


        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        FileLogger.logDebug("DeviceRecordLiveService", "onDestroy");
        super.onDestroy();
        // Removes the foreground notification however the service ends, including the early stop
        // in onCreate.
        stopForeground(true);
    }


}
