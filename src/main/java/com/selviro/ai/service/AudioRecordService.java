/*
 * Runs microphone capture as a bound foreground service. onCreate creates the notification channel
 * and, unless AppStateHolder.state.retryCount is 3, builds one AudioRecorder, usually with an
 * AudioRecord reading 16 kHz mono 16-bit PCM. Clients get the AudioRecordBinder from onBind and
 * call startRecording and stopRecording, which share the recorder and its recording flag.
 * startRecording starts capture and puts the service in the foreground with notification id 1, and
 * stopRecording clears the flag and removes the notification. The notification's finish action
 * sends ACTION_STOP back here, which stops recording and then the service.
 */
package com.selviro.ai.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;

import app.ai.tasks.AudioRecordBinder;
import app.ai.tasks.RecordingListener;
import app.callback.CallbackDispatcher;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.AudioRecorder;
import app.util3.FileLogger;

import com.calralix.audio.R;

import app.logging.LogUtil;
import constants.AppConstants;
import notification.NotificationBuilderCompat;

public class AudioRecordService extends Service {
    /**
     * Built with a reference to this service and handed to each binding client by onBind.
     */
    public final AudioRecordBinder binder = new AudioRecordBinder(this);

    public RecordingListener stateListener;
    public AudioRecorder recorder;

    /**
     * Set from string resources in onCreate and read by createNotification, which shortens each
     * one with limitCharSequenceLength.
     */
    public String titleText, contentText;

    /**
     * Builds the notification that startRecording passes to startForeground. Its one action is a
     * PendingIntent that restarts this service with ACTION_STOP, which onStartCommand handles.
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and newer
     * Android requires an explicit mutability flag such as FLAG_IMMUTABLE.
     */
    public Notification createNotification() {

        Intent stopIntent = new Intent(this, AudioRecordService.class);
        stopIntent.setAction("com.selviro.ai.service.ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getService(
                this,
                0,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        NotificationBuilderCompat notificationBuilderCompat;
        notificationBuilderCompat = new NotificationBuilderCompat(this, "AudioRecordChannel");
        notificationBuilderCompat.contentTitle = NotificationBuilderCompat.limitCharSequenceLength(titleText);
        notificationBuilderCompat.contentText = NotificationBuilderCompat.limitCharSequenceLength(contentText);
        notificationBuilderCompat.notification.icon = R.drawable.ai_ic_record;
        // Together with FLAG_AUTO_CANCEL set to false below, this keeps the notification from
        // being swiped away or dismissed by a tap.
        notificationBuilderCompat.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilderCompat.priority = Notification.PRIORITY_LOW;
        notificationBuilderCompat.setOnlyAlertOnce();
        notificationBuilderCompat.showWhen = false;
        notificationBuilderCompat.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        notificationBuilderCompat.addAction(R.drawable.ai_ic_record, getString(R.string.ysai_finish), stopPendingIntent);

        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the notification at once rather
        // than deferring it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationBuilderCompat.foregroundServiceBehavior = Notification.FOREGROUND_SERVICE_IMMEDIATE;
        }
        return notificationBuilderCompat.build();


    }

    /**
     * Reports false at retryCount 3, the state in which onCreate builds no recorder. Otherwise it
     * reports false for a null recorder and recorder.recording for any other.
     */
    public boolean isRecording() {
        AppConfig config = AppStateHolder.state;
        if (config.retryCount == 3) {
            return false;
        }

        if (recorder == null) {
            return false;
        }
        return recorder.recording;
    }


    /**
     * Synchronized, so concurrent calls pass through the check-and-start sequence one at a time.
     * startForeground runs after the recorder step whether or not capture was started.
     */
    public synchronized void startRecording() {
        FileLogger.logDebug("AudioRecordService", "startRecording");

        AppConfig config = AppStateHolder.state;
        // Read once so the recorder step and the foreground type below agree on the same state.
        boolean retryLimitReached = config.retryCount == 3;

        if (!retryLimitReached) {
            // The recorder is null when onCreate returned early, and one that is already recording
            // is not started again.
            if (recorder != null && !recorder.recording) {


                AudioFocusHelper.pauseMediaPlayback(AppUtils.appContext);


                // In MODE_LOCAL the TTS audio track is switched to the voice-call path and given
                // the capture's audio session id.
                if (config.errorCount == AppConstants.MODE_LOCAL) {
                    TtsManager ttsManager = TtsManagerHolder.ttsManager;
                    ttsManager.audioTrack.useVoiceCall = true;


                    // Falls back to 0 when no AudioRecord exists, as after onCreate's retryCount 2
                    // branch.
                    int sessionId = recorder != null && recorder.audioRecord != null ? recorder.audioRecord.getAudioSessionId() : 0;

                    ttsManager.audioTrack.sessionId = sessionId;


                }




                recorder.start();



            }
        }


        try {
            // From Android 11 an explicit type is passed: DATA_SYNC when retryCount is 3 (no
            // capture was started above) and MICROPHONE otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // foregroundServiceType 动态
                int foregroundServiceType = retryLimitReached ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;

                startForeground(1, createNotification(), foregroundServiceType);
            } else {
                startForeground(1, createNotification());
            }


        } catch (Exception e) {
            FileLogger.logError("AudioRecordService", "startForeground exception: " + e.getMessage());
        }


    }

    /**
     * Skips everything at retryCount 3, as startRecording does. Otherwise it stops capture by
     * clearing recorder.recording and then removes the notification. stopForeground does not end
     * the service.
     */
    public void stopRecording() {
        AppConfig config = AppStateHolder.state;
        if (config.retryCount == 3) {
            return;
        }

        if (recorder != null && recorder.recording) {
            recorder.recording = false;
        }


        try {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("stopForeground exception: "), "AudioRecordService");
        }

    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        FileLogger.logDebug("AudioRecordService", "onCreate");



        // The channel exists before any notification uses it, and creating it again with the same
        // id is allowed. setSound(null, null) below keeps it silent.
        NotificationChannel channel = new NotificationChannel(
                "AudioRecordChannel",
                getString(R.string.ysai_recording),
                NotificationManager.IMPORTANCE_LOW
        );

        channel.setSound(null, null);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        titleText = getString(R.string.ysai_recording);
        contentText = getString(R.string.ysai_recording_recognition);






        // At retryCount 3 no recorder is built, so isRecording, startRecording and stopRecording
        // all check the same value.
        AppConfig config = AppStateHolder.state;
        int errorCount = config.errorCount;
        int retryCount = config.retryCount;

        if (retryCount == 3) {
            return;
        }


        if (recorder == null) {
            recorder = new AudioRecorder();

            // MODE_LOCAL or retryCount 2 switches the source to VOICE_COMMUNICATION. Otherwise the
            // recorder keeps its own default audioSource.
            if (errorCount == AppConstants.MODE_LOCAL || retryCount == 2) {
                recorder.audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            }


            // At retryCount 2 no AudioRecord is made here, so startRecording passes session id 0
            // to TTS while it stays null. Otherwise capture is 16000 Hz, mono, 16-bit PCM, with
            // the recorder's minBufferSize.
            if (retryCount != 2 && recorder.audioRecord == null) {
                recorder.audioRecord = new AudioRecord(recorder.audioSource, 16000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recorder.minBufferSize);
            }


            recorder.listener = new CallbackDispatcher(19, this);
        }


    }


    /**
     * Only ACTION_STOP from the notification's finish action is handled, and other intents and a
     * null intent fall through. START_NOT_STICKY keeps the system from recreating the service
     * after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null) {

            String action = intent.getAction();


            if ("com.selviro.ai.service.ACTION_STOP".equals(action)) {
                // Finish ends the recording too: a bound service outlives stopSelf.
                stopRecording();
                stopForeground(true);
                stopSelf();


            }


        }


        return START_NOT_STICKY;
    }


    /**
     * Clears the recording flag directly, without stopRecording's retryCount check, then removes
     * the notification.
     */
    @Override
    public void onDestroy() {
        FileLogger.logDebug("AudioRecordService", "onDestroy");
        super.onDestroy();

        if (recorder != null) {
            recorder.recording = false;
        }
        stopForeground(true);


    }


}
