/*
 * Records audio in a foreground service for the AI call screen, with mute, unmute and stop driven
 * by notification actions or by a client bound through AiCallRecordBinder. When
 * AppStateHolder.state.retryCount is 3, no recorder exists: recording calls do nothing,
 * isRecording is false, and foreground starts use the data-sync type. The notification is rebuilt
 * whenever recording starts or mute changes, so its mute label stays current. The listener is told
 * after each mute change.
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

import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.AudioRecorder;
import app.util3.FileLogger;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIChatCallActivity;

import notification.NotificationBuilderCompat;

import app.ai.callback.AiMultiplexHandler;
import app.ai.tasks.AiCallRecordBinder;
import app.ai.tasks.AudioCallback;

import app.config2.AppStateHolder;

import ai.core.SharedConfig;

import app.logging.LogUtil;

/**
 * 音频录制前台服务
 */
public class AiCallRecordService extends Service {
   private static final String CHANNEL_ID = "AudioRecordChannel";
   private static final int NOTIFY_ID = 1;
   public static final String ACTION_MUTE = "com.selviro.ai.service.ACTION_MUTE";
   public static final String ACTION_STOP = "com.selviro.ai.service.ACTION_STOP";

   /**
    * Used only for the notification label and the listener report; none of these methods touches
    * the recorder when it changes.
    */
   public boolean muted = false;
   /**
    * Set from outside and may be null, so each call checks it first.
    */
   public AudioCallback listener;
   public AudioRecorder recorder;

   /**
    * The same binder is returned for every bind and holds this service.
    */
   public final AiCallRecordBinder binder = new AiCallRecordBinder(this);

   @Override
   public final IBinder onBind(Intent intent) {
      return binder;
   }

   @Override
   public final void onCreate() {
      super.onCreate();

      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.ysai_ai_chat), NotificationManager.IMPORTANCE_LOW);
      channel.setDescription(getString(R.string.ysai_ai_chat_notification));
      channel.setSound(null, null);

      NotificationManager manager = getSystemService(NotificationManager.class);
      if (manager != null) {
         manager.createNotificationChannel(channel);
      }

      // With retryCount at 3 no recorder is built, so recorder stays null for the service's whole
      // life.
      if (AppStateHolder.state.retryCount == 3) {
         // no local recorder in this mode; only the shared config is touched
         SharedConfig.sharedConfig.getClass();
      } else {
         recorder = new AudioRecorder();
         // Recorder events go to an AiMultiplexHandler that holds this service.
         recorder.listener = new AiMultiplexHandler(18, this);
      }
   }


   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      if (intent != null) {
         String action = intent.getAction();
         if (ACTION_MUTE.equals(action)) {
            // The notification action toggles, whereas muteRecording and unmuteRecording act only
            // when the state differs. For example, false becomes true and the rebuilt notification
            // shows the cancel-mute label.
            muted = !muted;
            startForegroundNotification();
            if (listener != null) {
               listener.onRecordStateChanged(isRecording(), muted);
            }
         } else if (ACTION_STOP.equals(action)) {
            // Stopping clears the recording flag, removes the notification and ends the service.
            // stopForeground(true) also covers the retryCount 3 mode, where
            // stopForegroundNotification does nothing.
            stopForegroundNotification();
            stopForeground(true);
            stopSelf();
         }
      }
      // NOT_STICKY: the system does not recreate the service after killing it.
      return START_NOT_STICKY;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (recorder != null) {
         // Recording is stopped only by clearing the recorder's flag; the recorder is not
         // otherwise released here.
         recorder.recording = false;
      }
      stopForeground(true);
   }

   public final boolean isRecording() {
      if (AppStateHolder.state.retryCount == 3) {
         return false;
      } else {
         return recorder != null && recorder.recording;
      }
   }

   public final void muteRecording() {
      FileLogger.logDebug("AudioRecordService", "muteRecording");
      // Only acts when the state actually changes, so the listener never hears a repeated mute.
      if (!muted) {
         muted = true;
         startForegroundNotification();
         if (listener != null) {
            listener.onRecordStateChanged(isRecording(), muted);
         }
      }
   }


   public final void unmuteRecording() {
      FileLogger.logDebug("AudioRecordService", "unMuteRecording");
      if (muted) {
         muted = false;
         startForegroundNotification();
         if (listener != null) {
            listener.onRecordStateChanged(isRecording(), muted);
         }
      }
   }

   public final void startRecording() {
      if (AppStateHolder.state.retryCount != 3) {
         // Only acts when a recorder exists and is idle. Other media is asked to pause before
         // recording, and foreground starts after the recorder.
         if (recorder != null && !recorder.recording) {
            AudioFocusHelper.pauseMediaPlayback(AppUtils.appContext);
            recorder.start();
            startForegroundNotification();
         }
      }
   }


   public final void stopForegroundNotification() {
      if (AppStateHolder.state.retryCount != 3) {
         // In retryCount 3 mode nothing happens here, not even removing the foreground
         // notification.
         if (recorder != null && recorder.recording) {
            recorder.recording = false;
         }
         try {
            stopForeground(STOP_FOREGROUND_REMOVE);
         } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("stopForeground exception: "), "AudioRecordService");
         }
      }

   }


   public final void startForegroundNotification() {
      boolean isGlasses = false;
      if (AppStateHolder.state.retryCount == 3) {
         isGlasses = true;
      }

      try {
         // From R on, the type is data sync in retryCount 3 mode and microphone otherwise; earlier
         // versions get no type. A refused start is only logged.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFY_ID, buildNotification(), isGlasses ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
         } else {
            startForeground(NOTIFY_ID, buildNotification());
         }
      } catch (Exception e) {
         LogUtil.logException(e, new StringBuilder("startForeground exception: "), "AudioRecordService");
      }

   }

   public final Notification buildNotification() {

      Intent openIntent = new Intent(this, AIChatCallActivity.class);
      // SINGLE_TOP with CLEAR_TOP brings back an existing call screen instead of stacking a new
      // one.
      openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      PendingIntent open = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      Intent muteIntent = new Intent(this, AiCallRecordService.class);
      muteIntent.setAction(ACTION_MUTE);
      // Mute and stop share request code 0 but differ by action, so they remain separate
      // PendingIntents.
      PendingIntent mute = PendingIntent.getService(this, 0, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      Intent stopIntent = new Intent(this, AiCallRecordService.class);
      stopIntent.setAction(ACTION_STOP);
      PendingIntent stop = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      NotificationBuilderCompat builder = new NotificationBuilderCompat(this, CHANNEL_ID);
      builder.contentTitle = NotificationBuilderCompat.limitText(getString(R.string.ysai_ai_chat));
      builder.contentText = NotificationBuilderCompat.limitText(getString(R.string.ysai_recording_recognition));
      builder.notification.icon = R.drawable.ai_ic_record;
      builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
      builder.color = -1;
      builder.applyDefaults();
      builder.onlyAlertOnce = false;
      builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
      builder.contentIntent = open;
      // The label is fixed when the notification is built, which is why every mute change rebuilds
      // it.
      builder.addAction(R.drawable.ai_ic_record, this.getString(muted ? R.string.ysai_cancel_mute : R.string.ysai_mute), mute);
      builder.addAction(R.drawable.ai_ic_record, this.getString(R.string.ysai_finish), stop);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         builder.foregroundServiceBehavior = 1;
      }
      return builder.build();
   }
}
