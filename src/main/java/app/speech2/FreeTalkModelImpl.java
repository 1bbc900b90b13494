/*
 * Drives a two-language free-talk session. start() stores the session's languages and tag, then
 * queues a RecognitionTask on a single-thread executor. stop() queues a StopRecordingTask on the
 * same executor, so the two run in call order. handleAsrResult picks the speaker side for each
 * recognized sentence by its detected language, passes the untranslated record to the result
 * listener, then asks translateModel for the other language. release() stops the session, shuts
 * both executors down, and unbinds and stops AudioRecordService.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;

import app.ai.tasks.FreeTalkEventHandler;
import app.chat2.RecordServiceConnection;
import app.task3.ActivityResultCallback;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FreeTalkModelImpl implements ModelCallback {
    public AudioRecordService recordService;
    /**
     * Set by start() and checked there, so a second start while a session runs is ignored; nothing
     * in this class clears it.
     */
    public volatile boolean running;
    public String language;
    public ASR asr;
    public String tag;
    public String outLanguage;//target
    public ScheduledExecutorService scheduler;
    public boolean serviceBound = false;
    /**
     * One worker thread, so start and stop tasks never overlap and run in the order they were
     * queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final TranslateModel translateModel = new TranslateModel(0);
    // 直接使用Application Context
    public final Context context = AppUtils.appContext;
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(5, this);
    public FreeTalkEventHandler eventHandler;
    public FreeTalkEventHandler finalListener;
    public FreeTalkEventHandler resultListener;
    public ActivityResultCallback stateListener;
    /**
     * Zeroed on each start().
     */
    public int errorCount;

    /**
     * Static, taking the model as owner. Example: detectedLang equal to firstItem.code with
     * firstLang "zh-TW" gives a Role A record converted in mode 6 and a translation from firstLang
     * to secondLang. Equal to secondItem.code, it gives Role B and the reverse direction.
     */
    public static void handleAsrResult(FreeTalkModelImpl owner, String tag, String text, String detectedLang,
                                       String firstLang, String secondLang,
                                       LanguageItem firstItem, LanguageItem secondItem) {
        TranslateModel translateModel = owner.translateModel;
        // A null detected language, or one matching neither item's code, drops the text without
        // any callback.
        if (detectedLang != null) {
            // The first item is tested first, so if both items share a code the speaker is always
            // Role A.
            if (AppUtils.textEquals(detectedLang, firstItem.code)) {
                // 繁体语言先做简繁转换
                if (firstLang.equals("zh-Hant")) {
                    text = ChineseConverter.a(AppUtils.appContext, 5, text);
                } else if (firstLang.equals("zh-TW")) {
                    text = ChineseConverter.a(AppUtils.appContext, 6, text);
                }
                String converted = text;
                RTASRData data = new RTASRData(Role.A.name(), tag, 2, firstLang, converted, 0, secondLang, "");
                // The untranslated result is sent before translation starts, and
                // TranslatedResultCallback receives the same data object.
                owner.notifyResult(data);
                translateModel.translateWithCallback(tag, firstLang, secondLang, converted,
                        new TranslatedResultCallback(owner, data, 0));
                return;
            }
            // Mirrors the first branch with the role, the language order and the callback's last
            // argument swapped to B, reversed and 1.
            if (AppUtils.textEquals(detectedLang, secondItem.code)) {
                if (secondLang.equals("zh-Hant")) {
                    text = ChineseConverter.a(AppUtils.appContext, 5, text);
                } else if (secondLang.equals("zh-TW")) {
                    text = ChineseConverter.a(AppUtils.appContext, 6, text);
                }
                String converted = text;
                RTASRData data = new RTASRData(Role.B.name(), tag, 2, secondLang, converted, 0, firstLang, "");
                owner.notifyResult(data);
                translateModel.translateWithCallback(tag, secondLang, firstLang, converted,
                        new TranslatedResultCallback(owner, data, 1));
            }
        }
    }

    @Override
    public synchronized void start(String tag, String language, String out) {
        // Being synchronized, this check keeps two concurrent calls from both queuing a
        // recognition task.
        if (running) return; // Check if running again

        this.language = language;
        outLanguage = out;
        this.tag = tag;
        running = true;

        errorCount = 0;
        executor.execute(new RecognitionTask(this, language, out, 1));
    }

    /**
     * Logs every record, then forwards it only if a result listener is set; with none the record
     * is dropped.
     */
    public void notifyResult(RTASRData data) {
        FileLogger.logDebug("FreeTalkModelImplIf", "notifyRTASRData " + data);

        if (resultListener != null)
            resultListener.handle(data);
    }
    @Override
    public void setResultListener(FreeTalkEventHandler listener) {
        this.resultListener = listener;
    }


    /**
     * Stored in finalListener; the error listener goes to eventHandler and the progress listener
     * to stateListener.
     */
    @Override
    public void setStateListener(FreeTalkEventHandler listener) {
        this.finalListener = listener;
    }
    @Override
    public void setErrorListener(FreeTalkEventHandler listener) {
        this.eventHandler = listener;
    }
    @Override
    public void release() {

        // Order matters: stop() queues its task while the executor still accepts work, and
        // shutdown() then lets that queued task finish before the thread ends.
        stop();
        if (scheduler != null && !scheduler.isShutdown()) scheduler.shutdown();
        executor.shutdown();

        // Unbinds only while bound and clears the flag, so a second release() skips the unbind.
        if (serviceBound) {
            AppUtils.unbindServiceSafely(context, serviceConnection);
            serviceBound = false;
        }
        // stopService is sent regardless of serviceBound.
        context.stopService(new Intent(context, AudioRecordService.class));
    }

    @Override
    public void setProgressListener(ActivityResultCallback listener) {
        this.stateListener = listener;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void stop() {
        // After release() the executor is shut down and the stop task was already queued.
        if (executor.isShutdown()) return;
        executor.execute(new StopRecordingTask(this, 0));
    }

}
