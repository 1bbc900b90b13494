/*
 * Runs free-talk recognition with two-way translation. start records the session tag and language
 * pair, marks the model running and queues a RecognitionTask on a single-thread executor. stop
 * queues an AsrStopTask on the same executor, so the two tasks run in the order they were called.
 * dispatchResult takes text gathered by FreeTalkAsrListener and decides which side spoke by
 * matching the detected tag against each language item. It then reports the text as RTASRData for
 * role A or B and asks TranslateModel to translate it the other way. release stops the model,
 * shuts down both executors, unbinds the connection and stops AudioRecordService.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;

import com.iflytek.sparkchain.core.asr.ASR;
import com.sparkchain.audio.AudioEncoder;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.zqc.opencc.android.lib.ChineseConverter;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.chat2.RecordServiceConnection;
import app.voice.LanguageItem;
import app.ai.tasks.FreeTalkEventHandler;
import app.task3.ActivityResultCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FreeTalkModelImpl3 implements ModelCallback {
    public final Context context;
    public final TranslateModel sender;
    public final ExecutorService executor;
    /**
     * start ignores calls while this is true. FreeTalkAsrListener clears it before a restart and
     * on error.
     */
    public volatile boolean running;
    public FreeTalkEventHandler eventHandler;
    public FreeTalkEventHandler asrListener;
    public ActivityResultCallback stateListener;
    public FreeTalkEventHandler rtasrListener;
    public AudioRecordService recordService;
    public final RecordServiceConnection connection;
    public ScheduledExecutorService scheduler;
    public final AudioEncoder encoder;
    public String sessionTag;
    public String language;
    public String tranLanguage;
    public ASR asr;
    /**
     * The number of transcriptions FreeTalkAsrListener has already consumed; each start resets it
     * to 0.
     */
    public int segmentIndex;
    public boolean bound = false;

    public FreeTalkModelImpl3() {
        this.connection = new RecordServiceConnection(7, this);
        this.context = AppUtils.appContext;
        this.sender = new TranslateModel(1);
        this.executor = Executors.newSingleThreadExecutor();
        this.encoder = new AudioEncoder(5, 7);
    }

    @Override
    public void release() {
        // stop queues its task before the shutdown below, and shutdown still lets that queued task
        // run.
        this.stop();
        if (this.scheduler != null && !this.scheduler.isShutdown()) {
            this.scheduler.shutdown();
        }

        // After this, stop returns early, and new tasks would be rejected.
        this.executor.shutdown();
        this.encoder.b();
        if (this.bound) {
            AppUtils.unbindServiceSafely(this.context, this.connection);
            this.bound = false;
        }

        Intent intent = new Intent(this.context, AudioRecordService.class);
        // The service was started, so only stopService ends it; unbinding is not enough.
        this.context.stopService(intent);
    }

    @Override
    public synchronized void start(String sessionTag, String source, String target) {
        if (!this.running) {
            this.language = source;
            this.tranLanguage = target;
            this.sessionTag = sessionTag;
            this.running = true;
            this.segmentIndex = 0;
            // segmentIndex is reset before the task is queued, so the listener reads
            // transcriptions from the first one again.
            this.executor.execute(new RecognitionTask(this, source, target, 2));
        }
    }

    @Override
    public void stop() {
        // After release the executor is shut down and would reject the task, so stop then does
        // nothing.
        if (this.executor.isShutdown()) return;
        AsrStopTask task = new AsrStopTask(this, 0);
        this.executor.execute(task);
    }

    public static void dispatchResult(FreeTalkModelImpl3 owner, String sessionTag, String recognizedText, String textLanguageTag, String sourceLanguage, String targetLanguage, LanguageItem sourceLanguageItem, LanguageItem targetLanguageItem) {
        TranslateModel sender = owner.sender;
        // A null tag dispatches nothing.
        if (textLanguageTag != null) {
            // The source side is checked first, so a tag that matches both items is treated as
            // role A.
            if (AppUtils.isSameLanguage(textLanguageTag, sourceLanguageItem.code)) {
                if (sourceLanguage.equals("zh-Hant")) {
                    recognizedText = ChineseConverter.a(AppUtils.appContext, 5, recognizedText);
                } else if (sourceLanguage.equals("zh-TW")) {
                    recognizedText = ChineseConverter.a(AppUtils.appContext, 6, recognizedText);
                }

                // The text is reported with empty translated text before translation is requested.
                // Role A keeps source then target; role B below swaps them.
                RTASRData role = new RTASRData(Role.A.name(), sessionTag, 2, sourceLanguage, recognizedText, 0, targetLanguage, "");
                owner.notifyRtasrData(role);
                TranslateResultCallback callback = new TranslateResultCallback(owner, role, 0);
                // Translates from source to target; the callback gets the role data and side 0.
                sender.translateAsync(sessionTag, sourceLanguage, targetLanguage, recognizedText, callback);
            } else if (AppUtils.isSameLanguage(textLanguageTag, targetLanguageItem.code)) {
                if (targetLanguage.equals("zh-Hant")) {
                    recognizedText = ChineseConverter.a(AppUtils.appContext, 5, recognizedText);
                } else if (targetLanguage.equals("zh-TW")) {
                    recognizedText = ChineseConverter.a(AppUtils.appContext, 6, recognizedText);
                }

                RTASRData role = new RTASRData(Role.B.name(), sessionTag, 2, targetLanguage, recognizedText, 0, sourceLanguage, "");
                owner.notifyRtasrData(role);
                TranslateResultCallback callback = new TranslateResultCallback(owner, role, 1);
                // Role B text is translated from the target language back to the source language,
                // with side 1.
                sender.translateAsync(sessionTag, targetLanguage, sourceLanguage, recognizedText, callback);
            }

        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void setErrorListener(FreeTalkEventHandler listener) {
        this.eventHandler = listener;
    }

    @Override
    public void setStateListener(FreeTalkEventHandler listener) {
        this.asrListener = listener;
    }

    @Override
    public void setProgressListener(ActivityResultCallback listener) {
        this.stateListener = listener;
    }

    @Override
    public void setResultListener(FreeTalkEventHandler listener) {
        this.rtasrListener = listener;
    }

    public void notifyRtasrData(RTASRData data) {
        FileLogger.logDebug("FreeTalkModelImplIfOversea", "notifyRTASRData " + data);
        // Without a result listener, the data is only logged.
        if (this.rtasrListener != null) {
            this.rtasrListener.handle(data);
        }

    }
}
