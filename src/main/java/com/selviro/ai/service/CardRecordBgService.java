/*
 * Runs card recording as a started foreground service and publishes progress through static
 * LiveData fields that other code can observe without binding. onCreate goes to the foreground
 * with notification id 3 and posts IDLE. ACTION_START_CARD_RECORD creates one RecordViewModel
 * whose recorder results flow into elapsedMillis. ACTION_STOP_CARD_RECORD stops that recording,
 * saves it if it produced final segments, publishes its record id and stops the service. isRunning
 * combines the instance field and recording to tell whether a recording is in progress.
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

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;

import app.util3.FileLogger;

import com.calralix.audio.R;

import notification.NotificationBuilderCompat;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import app.chat2.RecordViewModel;
import app.config2.FeatureRepository;
import app.media.LanguageConstant;
import app.util3.AppUtils;

import app.ai.tasks.RecordState;

import app.logging.LogUtil;

public class CardRecordBgService extends Service {
    /**
     * volatile, so isRunning and DeviceRecordLiveService see the value set in onCreate and cleared
     * in onDestroy from any thread.
     */
    public static volatile CardRecordBgService instance;

    /**
     * These LiveData fields are static, so their values outlive each service instance, and
     * onDestroy resets them.
     */
    public static final MutableLiveData recordState =
            new MutableLiveData(RecordState.IDLE);

    public static final MutableLiveData micActive =
            new MutableLiveData(Boolean.FALSE);

    public static final MutableLiveData deviceActive =
            new MutableLiveData(Boolean.FALSE);

    public static final MutableLiveData elapsedMillis =
            new MutableLiveData(Long.valueOf(0L));

    public static final MutableLiveData lastError =
            new MutableLiveData();

    /**
     * Receives the record id of a saved recording, posted from the executor after a stop.
     */
    public static final MutableLiveData pendingState =
            new MutableLiveData();

    /**
     * Holds the last saved record id and is -1 until the first save.
     */
    public static final AtomicLong sessionId = new AtomicLong(-1L);

    /** The recording made now, with the record screen's model; null while none runs. */
    public RecordViewModel recording;

    /**
     * Reads instance once into a local, so onDestroy clearing the field between the check and the
     * use cannot cause a null dereference.
     */
    public static boolean isRunning() {
        CardRecordBgService service = instance;
        if (service != null) {
            return service.recording != null;
        }
        return false;
    }

    /**
     * postValue lets any thread call this. Values arrive later on the main thread, and when
     * several posts land before delivery, observers see only the last value of each field.
     */
    public static void updateState(RecordState state, boolean mic, boolean device) {

        micActive.postValue(mic);
        deviceActive.postValue(device);


        recordState.postValue(state);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Goes to the foreground as soon as the service is created, before any command arrives. From
     * Android 10 it uses the typed overload with DATA_SYNC and CONNECTED_DEVICE. A failure is only
     * logged.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileLogger.logDebug("CardRecordService", "onCreate");

        NotificationChannel channel = new NotificationChannel(
                "CardRecordServiceChannel",
                getString(R.string.ysai_recording),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setSound(null, null);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }


        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        | ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;

                startForeground(3, createNotification(false), foregroundServiceType);
            } else {
                startForeground(3, createNotification(false));
            }
        } catch (Exception exception) {
            LogUtil.logException(exception, new StringBuilder("startForeground exception: "), "CardRecordService");
        }


        // Posts IDLE so observers holding a previous session's state start from idle.
        updateState(RecordState.IDLE, false, false);
    }

    /**
     * A null intent, which is how the system restarts a sticky service, does nothing. A start
     * action while recording is non-null is ignored, so at most one RecordViewModel runs at a
     * time.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileLogger.logDebug("CardRecordService", "onStartCommand");

        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        if ("com.selviro.ai.service.ACTION_STOP_CARD_RECORD".equals(action)) {
            // The recording stops; one that heard something is saved and its id posted, and the
            // card list leaves its PCM file as it is (sessionId) for the summary to convert.
            if (recording != null) {
                // recording is cleared before stopRecording, so isRunning already reports false
                // while the stop is in progress.
                RecordViewModel stopped = recording;
                recording = null;
                stopped.stopRecording();
                updateState(RecordState.END, false, false);
                if (!stopped.finalSegments.isEmpty()) {
                    stopped.saveRecord();
                    // sessionId is set before pendingState is posted, so an observer reacting to
                    // the pending id finds sessionId already equal to it.
                    FeatureRepository.executor.execute(() -> {
                        sessionId.set(stopped.recordId);
                        pendingState.postValue(stopped.recordId);
                    });
                }
            }
            // Runs whether or not a recording was active, so a stop action always ends the
            // service.
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }


        // Records as the record screen starts it (ActivityActions kind 6), in the card screen's
        // language ("cr_lang"), posting its elapsed time and state.
        if ("com.selviro.ai.service.ACTION_START_CARD_RECORD".equals(action) && recording == null) {
            recording = new RecordViewModel();
            // Each result from the recorder is posted straight into elapsedMillis.
            recording.recorder.setResultListener(elapsedMillis::postValue);
            recording.startTime = System.currentTimeMillis();
            recording.recordName = AppUtils.formatDateTime(recording.startTime);
            // startTime names both the record and its PCM file in the cache directory, as
            // temp_record_audio_<startTime>.pcm.
            recording.audioPath = getCacheDir() + File.separator + "temp_record_audio_" + recording.startTime + ".pcm";
            recording.recorder.setLanguage(recording.audioPath);
            // The value comes from the SharedPreferences the cast yields, with the Chinese
            // language tag as default when cr_lang is unset.
            recording.recordTitle = ((SharedPreferences) r_2.o().c).getString("cr_lang", LanguageConstant.getChineseLanguageTag());
            recording.recorder.setTargetLanguage(recording.recordTitle);
            updateState(RecordState.RECORDING, true, false);
        }



        // START_STICKY asks the system to recreate the service after it is killed, which then
        // arrives with the null intent handled above.
        return START_STICKY;
    }

    /**
     * Clears instance so isRunning reports false, then returns the static LiveData fields to their
     * idle values.
     */
    @Override
    public void onDestroy() {
        FileLogger.logDebug("CardRecordService", "onDestroy");
        stopForeground(true);
        instance = null;
        updateState(RecordState.IDLE, false, false);
        elapsedMillis.postValue(0L);
        lastError.postValue(null);
        super.onDestroy();
    }

    /**
     * accessibilityMode only picks the content text: the recognition text when true and the
     * device-key tip when false. onCreate passes false. The finish action sends
     * ACTION_STOP_CARD_RECORD.
     */
    public Notification createNotification(boolean accessibilityMode) {


        Intent stopIntent = new Intent(this, CardRecordBgService.class);
        stopIntent.setAction("com.selviro.ai.service.ACTION_STOP_CARD_RECORD");
        PendingIntent stopPendingIntent = PendingIntent.getService(
                this,
                0,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );


        NotificationBuilderCompat notificationBuilderCompat;
        Notification notification = null;
        notificationBuilderCompat = new NotificationBuilderCompat(this, "CardRecordServiceChannel");
        notificationBuilderCompat.contentTitle = NotificationBuilderCompat.limitCharSequenceLength(
                getString(R.string.ysai_device_key_recording_service));
        notificationBuilderCompat.contentText = NotificationBuilderCompat.limitCharSequenceLength(
                accessibilityMode
                        ? getString(R.string.ysai_recording_recognition)
                        : getString(R.string.ysai_device_key_recording_service_tip)
        );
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


        notification = notificationBuilderCompat.build();


        return notification;

    }
}
