/*
 * Streams recorded audio into a RTASR session and manages the timer, executors and recording
 * services around it. configure stores the session settings, marks the model running and runs a
 * TaskRunner on the single-thread executor. pushAudio writes audio only after reset has enabled
 * it: raw in device mode, or encoded in 1280-byte chunks otherwise. flush restarts a
 * once-per-second RtasrTimerTask(1) while running, or reconfigures with the last settings. start
 * queues RtasrTimerTask(0), then shuts down both executors and drops the result listener, audio
 * focus, encoder and recording services.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.sparkchain.audio.AudioEncoder;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import app.chat2.RecordServiceConnection;
import app.config2.AppStateHolder;
import constants.AppConstants;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.work.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 实时转写模型：把录音数据（按需编码后）写入 RTASR。
 */
public final class RealtimeRecordModel implements RtasrController {

    public RTASR rtasr;

    public ScheduledExecutorService timerExecutor;
    public long duration;
    public long lastStartTime;
    public String language;
    public String translateLang;
    public ResultCallback3 finishListener;
    public ResultCallback3 stateListener;
    public ResultCallback3 resultListener;
    public boolean audioEnabled;
    public boolean liveMode;
    public volatile boolean running;
    /**
     * Set by pause and cleared by configure and flush; isTranslating returns it.
     */
    public volatile boolean cancelled;
    public String sessionName;
    public FileOutputStream pcmStream;

    public final Context context = AppUtils.appContext;
    public final TranslateModel queue = new TranslateModel(1);
    /**
     * Final and never recreated, so once start shuts it down no later configure or stop can run a
     * task on it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public String pcmPath = AppUtils.appContext.getCacheDir()
            + File.separator + "temp_record_audio.pcm";

    public boolean useTranslate;
    public final AudioEncoder encoder = new AudioEncoder(5, 7);
    public AudioRecordService recordService;
    public boolean hasService = false;
    public RTASRData currentData;

    public ResultCallback3 sessionListener;

    /**
     * Service connection that stopService unbinds when a record service was bound.
     */
    public final RecordServiceConnection stopAction = new RecordServiceConnection(13, this);

    /**
     * 通知结果监听器。
     */
    public static void notifyRTASRData(RealtimeRecordModel model, RTASRData data) {
        if (data != null) {
            FileLogger.logDebug("RTASRModelImplIfOversea", "notifyRTASRData " + data);
            ResultCallback3 listener = model.resultListener;
            if (listener != null) {
                listener.onResult(data);
            }
        }
    }

    // region 生命周期管理 (start / stop / pause / resume)

    @Override
    public void start() {
        // The stop task is queued before shutdown, and shutdown still runs tasks already
        // submitted, so it is not lost.
        stop();

        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
        }
        executor.shutdown();

        resultListener = null;
        AudioFocusHelper.abandonFocus(AppUtils.appContext);

        encoder.finish();
        stopService();
    }

    /**
     * 把 RtasrTimerTask(0) 提交到单线程执行器。
     */
    @Override
    public void stop() {
        if (executor != null && !executor.isShutdown()) {
            executor.execute(new RtasrTimerTask(this,0));
        }
    }

    @Override
    public void pause() {
        // The timer is shut down, not paused; flush later builds a new one.
        cancelled = true;
        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
        }
    }

    @Override
    public void resume() {
    }

    // endregion

    /**
     * 设置结果监听器。
     */
    @Override
    public void setListener(ResultCallback3 l) {
        sessionListener = l;
    }

    @Override
    public void release() {
        liveMode = true;
    }

    /**
     * 把音频数据写入 RTASR。
     *
     * @param bytes 录制到的原始音频（采样）
     */
    @Override
    public void pushAudio(byte[] bytes) {
        // Audio is dropped until reset sets audioEnabled; empty arrays are skipped and a null
        // array throws NullPointerException.
        if (audioEnabled && bytes.length > 0) {
            writeAudio(bytes);
        }
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public boolean isRunning() {
        // True only while a service is bound and reports that it is recording.
        return hasService && recordService != null && recordService.isRecording();
    }

    @Override
    public long getElapsedMillis() {
        return duration;
    }

    @Override
    public synchronized void configure(String sessionName, String language, boolean useTranslate, String translateLang) {
        // A second call while running is ignored, so settings cannot change mid-session; running
        // is set before the task is queued.
        if (running) return;
        AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
        this.language = language;
        this.translateLang = translateLang;
        this.useTranslate = useTranslate;
        this.sessionName = sessionName;
        running = true;
        cancelled = false;

        TaskRunner task = new TaskRunner(this, language, translateLang, sessionName,2);
        executor.execute(task);
    }

    @Override
    public void setResultListener(ResultCallback3 l) {
        stateListener = l;
    }

    @Override
    public boolean isEnabled() {
        return running;
    }

    @Override
    public void setLanguage(String path) {
        pcmPath = path;
    }

    @Override
    public void setErrorListener(ResultCallback3 l) {
        finishListener = l;
    }

    @Override
    public void setStopListener(ResultCallback3 l) {
        resultListener = l;
    }

    @Override
    public void reset() {
        audioEnabled = true;
    }

    @Override
    public boolean isTranslating() {
        return cancelled;
    }

    @Override
    public void setTargetLanguage(String newTarget) {
        // Uses the argument as the recognition language with translation off; ignored while a
        // session is running.
        configure("RecordViewModel", newTarget, false, "");
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /**
     * 会话已在运行时重启计时器，否则用上次的参数重新配置。
     */
    @Override
    public void flush() {
        cancelled = false;
        // Records a new start time and clears cancelled before either branch runs.
        lastStartTime = System.currentTimeMillis();
        if (running) {
            restartTimer();
        } else {
            configure(sessionName, language, useTranslate, translateLang);
        }
    }

    public void openPcmStream() {
        // FileOutputStream truncates an existing file; on failure pcmStream keeps its previous
        // value.
        File file = new File(pcmPath);
        try {
            pcmStream = new FileOutputStream(file);
            FileLogger.logDebug("RTASRModelImplIfOversea", "initPcmOutputStream");
        } catch (IOException e) {
            LogUtil.logException(e, new StringBuilder("initPcmOutputStream error "), "RTASRModelImplIfOversea");
        }
    }

    public void restartTimer() {
        if (timerExecutor != null && !timerExecutor.isShutdown()) {
            timerExecutor.shutdown();
        }
        // The old timer is shut down; the fresh one runs the task at once and then one second
        // after each run ends.
        timerExecutor = Executors.newScheduledThreadPool(1);
        RtasrTimerTask timerTask = new RtasrTimerTask(this,1);
        timerExecutor.scheduleWithFixedDelay(timerTask, 0, 1, TimeUnit.SECONDS);
    }

    public void stopService() {
        // Recording is stopped first, then the service that recorded it is stopped.
        if (recordService != null)
            recordService.stopRecording();
        // audioEnabled selects the device service path; otherwise the bound AudioRecordService is
        // unbound and stopped.
        if (audioEnabled) {
            // release() sets liveMode, which leaves the device service alone.
            if (liveMode) {
                return;
            }
            context.stopService(new Intent(context, DeviceRecordLiveService.class));
            return;
        }
        // Unbinds only if bound and clears the flag, so a second call does not unbind twice.
        if (hasService) {
            AppUtils.unbindServiceSafely(context, stopAction);
            hasService = false;
        }
        context.stopService(new Intent(context, AudioRecordService.class));
    }

    // 设备模式下直接写入，否则按 1280 字节分片编码后写入
    public void writeAudio(byte[] bytes) {
        // Device-mode audio goes to RTASR unencoded and in one piece.
        if (AppStateHolder.state.mode == AppConstants.DEVICE_MODE) {
            rtasr.write(bytes);
            return;
        }
        int offset = 0;
        while (offset < bytes.length) {

            // A 3000-byte buffer becomes chunks of 1280, 1280 and 440 bytes.
            int chunkSize = Math.min(1280, bytes.length - offset);
            byte[] pcmChunk = new byte[chunkSize];
            System.arraycopy(bytes, offset, pcmChunk, 0, chunkSize);

            byte[] encoded = encoder.encode(pcmChunk);
            // A null result writes nothing for that chunk; the encoded bytes are cloned before
            // being written.
            if (encoded != null) {
                byte[] copy = encoded.clone();
                rtasr.write(copy);
            }
            offset += chunkSize;
        }
    }

}
