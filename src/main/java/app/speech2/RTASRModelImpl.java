/*
 * Controls a real-time transcription session and its audio sources. configure() stores the
 * recognition settings, marks the session running and queues an RtasrStarter on a single-thread
 * executor. pushAudio() queues copies of pushed audio on that same executor, and stop() queues the
 * stopping RecordTimerTask there. flush() restarts the one-second timer, or configures again if no
 * session runs, while pause() stops the timer. start() tears everything down: it queues a stop,
 * shuts both executors, clears the stop listener and stops the recording service that matches
 * recordMode.
 */
package app.speech2;

import android.content.Context;

import app.chat2.RecordServiceConnection;
import app.ai.dispatch.TaskDispatcher;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import app.logging.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RTASRModelImpl  implements RtasrController {
    public final Context context;
    public AudioRecordService recordService;
    public volatile boolean running;
    /**
     * When true, audio arrives through pushAudio(); reset() sets it and nothing in this class
     * clears it.
     */
    public boolean recordMode;
    public long elapsedTime;
    public String language;
    public RTASR rtasr;
    public FileOutputStream pcmStream;
    /**
     * Defaults to a file in the app cache dir; setLanguage() replaces it, and
     * initPcmOutputStream() opens whatever path is set at that moment.
     */
    public String pcmPath = AppUtils.appContext.getCacheDir() + File.separator
            + "temp_record_audio.pcm";
    public String appId;
    public String domain;
    public boolean punctuation;
    public long pausedTime;
    public long startTime;
    public ScheduledExecutorService scheduler;
    public boolean recordLive;
    public boolean finishing;
    /**
     * Acts as the bound-service flag: isRunning() needs it together with the service, and start()
     * unbinds only while it is set, then clears it.
     */
    public boolean cacheFlag = false;
    public String lastText;
    public final ExecutorService executor;
    public final TranslateModel translateModel;
    public int retryCount = 0;
    public RTASRData lastData;
    public ResultCallback3 resultListener;
    public ResultCallback3 partialListener;
    public ResultCallback3 finalListener;
    public ResultCallback3 errorListener;
    public final RecordServiceConnection serviceConnection;
    /**
     * pause() sets it, configure() and flush() clear it, and isTranslating() reports it.
     */
    public volatile boolean stopping;

    @Override
    public boolean isConnected() {
        // Reports false in every state.
        return false;
    }

    public RTASRModelImpl(){
        serviceConnection = new RecordServiceConnection(10, this);
        executor = Executors.newSingleThreadExecutor();
        translateModel = new TranslateModel(0);
        context = AppUtils.appContext;
    }

    /**
     * Sends to the listener set by setStopListener(), which start() clears, so results after
     * start() are only logged.
     */
    public static void notifyResult(RTASRModelImpl owner, RTASRData data) {
        FileLogger.logDebug("RTASRModelImplIf", "notifyRTASRData " + data);
        if (owner.resultListener != null)
            owner.resultListener.onResult(data);
    }
    @Override
    public void start(){
        // stop() must come before shutdown so its RecordTimerTask is still accepted; that queued
        // task runs before the worker thread ends.
        stop();
        if (scheduler != null && !scheduler.isShutdown()) scheduler.shutdown();
        // The executor is final and can't be replaced, so after this call no further configure(),
        // stop() or pushAudio() work runs on this instance.
        executor.shutdown();

        resultListener = null;
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
        retryCount = 0;

        // With pushed audio, the live-record service is stopped unless release() set finishing.
        // With microphone recording, the record service is unbound if bound, then stopped.
        if (recordMode && !finishing){
            LogUtil.stopServiceSafely(context, DeviceRecordLiveService.class);
        }else{
            if (!recordMode){
                if (cacheFlag){
                    AppUtils.unbindServiceSafely(context, serviceConnection);
                    cacheFlag = false;
                }
                LogUtil.stopServiceSafely(context, AudioRecordService.class);
            }
        }
    }

    @Override
    public void stop(){
        // Skipped once the executor is shut down, so stop calls after start() do nothing.
        if (executor != null && !executor.isShutdown()){
            executor.execute(new RecordTimerTask(this, 0));
        }
    }

    @Override
    public void pause(){
        // Marks the session paused for isTranslating() and stops the elapsed-time timer; running
        // stays true.
        stopping = true;
        if (scheduler != null && !scheduler.isShutdown()) scheduler.shutdown();
    }

    @Override
    public void setListener(ResultCallback3 listener) {
        this.partialListener = listener;
    }

    @Override
    public boolean isRunning() {
        // Pushed audio: while the session runs; else while cacheFlag is set and the bound service
        // reports recording.
        return recordMode ? running : cacheFlag && recordService != null && recordService.isRecording();
    }

    @Override
    public long getElapsedMillis() {
        return elapsedTime;
    }

    @Override
    public void resume(){
        recordLive = true;
    }


    @Override
    public synchronized void configure(String language, String appId, boolean punctuation, String domain) {
        // A running session ignores new settings; flush() calls configure() only when not running.
        if (running) return;

        // Silent playback takes audio focus before recognition; start() abandons it.
        AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
        this.appId = appId;
        this.domain = domain;
        this.punctuation = punctuation;
        this.language = language;
        retryCount = 0;

        running = true;
        stopping = false;
        lastText = null;
        // Elapsed time is kept while pausedTime is non-zero and zeroed only when it is 0.
        if (pausedTime == 0) elapsedTime = 0;
        executor.execute(new RtasrStarter(this, appId,
                domain, punctuation, language));
    }

    @Override
    public void reset() {
        recordMode = true;
    }

    @Override
    public void setResultListener(ResultCallback3 listener) {
        this.finalListener = listener;
    }
    @Override
    public void pushAudio(byte[] audioData) {
        // Audio is dropped unless in push mode, running and non-empty. The copy lets the caller
        // reuse its buffer while the task waits in the queue.
        if (recordMode && audioData.length > 0 && running){
            byte[] data = new byte[audioData.length];
            System.arraycopy(audioData, 0, data, 0, audioData.length);
            executor.execute(new TaskDispatcher(this, 28, data));
        }
    }

    @Override
    public void setStopListener(ResultCallback3 listener) {
        this.resultListener = listener;
    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public void release(){
        // Only marks finishing, which makes start() skip stopping the live-record service.
        finishing = true;
    }

    @Override
    public boolean isTranslating() {
        return stopping;
    }


    @Override
    public boolean isEnabled() {
        return running;
    }


    public void initPcmOutputStream() {
        File pcmFile =  new File(pcmPath);
        try {
            // FileOutputStream truncates an existing file; on failure the error is logged and
            // pcmStream keeps its old value.
            pcmStream = new FileOutputStream(pcmFile);
            FileLogger.logDebug("RTASRModelImplIf", "initPcmOutputStream");
        } catch (IOException e) {
            LogUtil.logException(e, new StringBuilder("initPcmOutputStream error "), "RTASRModelImplIf");
        }
    }


    public void closePcmOutputStream() {
        if (pcmStream == null) return;

        try {
            pcmStream.close();
            // Cleared only after a successful close, so a failed close leaves pcmStream set.
            pcmStream = null;
            FileLogger.logDebug("RTASRModelImplIf", "closePcmOutputStream");
        } catch (IOException e) {
            FileLogger.logDebug("RTASRModelImplIf", "closePcmOutputStream error " + e.getMessage());
        }
    }

    @Override
    public void flush() {
        stopping = false;
        lastText = null;
        // Elapsed timing restarts from now; each timer tick measures from startTime.
        startTime = System.currentTimeMillis();

        if (running){
            scheduleTimer();
        }else{
            // Without a running session, this starts one with the settings stored by an earlier
            // configure().
            configure(language, appId, punctuation, domain);
        }
    }

    @Override
    public void setLanguage(String path) {
        // Stores the given path as the PCM output path used by initPcmOutputStream().
        this.pcmPath = path;
    }

    public void scheduleTimer() {
        // Shutting the old scheduler first keeps one timer; the new RecordTimerTask type 1 runs at
        // once and then one second after each run.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        // 创建新的调度器
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new RecordTimerTask(this, 1),
                0,1,TimeUnit.SECONDS);
    }


    @Override
    public void setTargetLanguage(String target) {
        // Passes the target in the appId position, with a fixed language string, no punctuation
        // and an empty domain; ignored while running.
        configure("RecordViewModel", target, false, "");
    }

    @Override
    public void setErrorListener(ResultCallback3 listener) {
        this.errorListener = listener;
    }
}
