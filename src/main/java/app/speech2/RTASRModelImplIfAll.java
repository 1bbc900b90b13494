/*
 * Runs a speech recognition session with the SparkChain ASR engine and feeds it audio from one of
 * two recording services. configure, under the instance lock, records the languages and tag, gives
 * the session a new random id and queues an RtasrStarter on the single-thread executor; it does
 * nothing while running is true. startRecognition builds the ASR for the language found in the
 * recognition language list, registers RtAsrCallbacks and starts the engine, then starts a
 * once-a-second RTASRTask and the recording service. stop queues RTASRTask kind 0, and start shuts
 * everything down, stopping first when a session is running.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.chat2.RecordServiceConnection;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.logging.LogUtil;

public final class RTASRModelImplIfAll implements RtasrController {
    public String tag;
    /**
     * Read by isRunning and stopAudio; startAudioService starts recording directly only when this
     * is already true.
     */
    public boolean bound = false;
    public String language;
    public String translationLanguage;
    public String lastText;
    public String sessionId;

    /**
     * lastData and lastText are cleared by configure at the start of each session.
     */
    public RTASRData lastData;
    public final Context context;
    public ASR asr;
    /**
     * Set only when the engine starts successfully.
     */
    public long startTime;
    public long lastTime;


    public volatile boolean running;
    public final TranslateModel audioLock;
    public ResultCallback3 stopListener;
    public ResultCallback3 resultListener;
    public ResultCallback3 errorListener;
    public RTASR rtasr;
    public final ExecutorService executor;
    public ScheduledExecutorService scheduler;
    public AudioRecordService audioService;
    public final RecordServiceConnection serviceConnection;
    public ResultCallback3 startListener;
    /**
     * Chooses the recording source: true uses DeviceRecordLiveService, false uses the bound
     * AudioRecordService. reset sets it to true.
     */
    public boolean useDeviceRecord;
    /**
     * Once this is true (release sets it) while useDeviceRecord is also true, neither service is
     * started or stopped.
     */
    public boolean deviceRecordUnavailable;
    public boolean asrStarted;
    public String pcmPath;
    public FileOutputStream pcmStream;
    // The session has stopped with its last result waiting for its translation (see RTASRTask).
    public volatile boolean awaitingTranslation;

    @Override
    public void setListener(ResultCallback3 listener) {
        this.startListener = listener;

    }

    @Override
    public void setErrorListener(ResultCallback3 listener) {
        this.errorListener = listener;

    }

    /**
     * Starts a session whose recognition language is the given value, with tag RecordViewModel,
     * releaseFirst false and no translation language. It does nothing while a session is running.
     */
    @Override
    public void setTargetLanguage( String targetLang) {
        this.configure("RecordViewModel", targetLang, false, (String)null);
    }

    /**
     * The listener given here is stored in stopListener.
     */
    @Override
    public void setResultListener(ResultCallback3 listener) {
        this.stopListener = listener;

    }

    /**
     * Stored in resultListener, which is the field notifyResult delivers to.
     */
    @Override
    public void setStopListener(ResultCallback3 listener) {
        this.resultListener = listener;

    }

    @Override
    public void pushAudio(byte[] pcmData) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setMuted(boolean muted) {
    }

    /**
     * Only marks the device recorder unavailable; it neither stops a session nor shuts the
     * executor down.
     */
    @Override
    public void release() {
        this.deviceRecordUnavailable = true;
    }

    /**
     * Null data is skipped, and the listener is read once so clearing it at the same time cannot
     * cause a null call.
     */
    public void notifyResult(RTASRData data) {
        if (data != null) {
            FileLogger.logDebug("RTASRModelImplIfAll", "notifyRTASRData " + data);
            ResultCallback3 listener = this.resultListener;
            if (listener != null) {
                listener.onResult(data);
            }
        }

    }

    @Override
    public synchronized void configure(String tag, String language, boolean releaseFirst, String translationLanguage) {
        // A configure call made while a session runs is skipped, so the languages cannot change
        // mid-session.
        if (!this.running) {
            this.language = language;
            this.translationLanguage = translationLanguage;
            this.tag = tag;
            this.running = true;
            this.lastData = null;
            this.awaitingTranslation = false;
            this.lastText = null;
            // Each session gets a fresh UUID here, before the starter task runs.
            this.sessionId = UUID.randomUUID().toString();
            RtasrStarter starter = new RtasrStarter(this, language, translationLanguage, tag, releaseFirst, 2);
            this.executor.execute(starter);
        }
    }

    /**
     * A running session is stopped first so that its stop task is queued before the executor is
     * shut down; after this, stop returns at once.
     */
    @Override
    public void start() {
        if (this.running) {
            this.stop();
        }

        if (this.scheduler != null && !this.scheduler.isShutdown()) {
            this.scheduler.shutdown();
        }

        this.executor.shutdown();
        // stopAudio runs immediately on the calling thread, while the queued stop task may still
        // be pending.
        this.stopAudio();
    }

    @Override
    public void stop() {
        if (this.executor.isShutdown()) {
            return;
        }
        RTASRTask task = new RTASRTask(this, 0);
        this.executor.execute(task);
    }

    /**
     * Reflects only the AudioRecordService path: it needs a binding, a service reference and an
     * active recording.
     */
    @Override
    public boolean isRunning() {
        return this.bound && this.audioService != null && this.audioService.isRecording();
    }

    @Override
    public void reset() {
        this.useDeviceRecord = true;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /** The file the microphone's audio is kept in (VoiceCallbackHandler kind 9), as the other models' setLanguage sets it. */
    @Override
    public void setLanguage(String path) {
        this.pcmPath = path;
    }

    @Override
    public boolean isTranslating() {
        return false;
    }

    /**
     * Reports the session flag, whereas isRunning asks the recorder.
     */
    @Override
    public boolean isEnabled() {
        return this.running;
    }

    @Override
    public long getElapsedMillis() {
        return this.lastTime;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void startRecognition(String tag, String sessionId, String language, String translationLanguage) {
        // An unknown language ends the session at once: running is cleared and an ErrorMsg with
        // code 1 goes to errorListener, if one is set.
        LanguageItem lang = LanguageLists.findLanguage(language, LanguageLists.iatLanguages);
        if (lang == null) {
            this.running = false;

            ErrorMsg data = new ErrorMsg("RTASRModelImplIfAll", 1, "not find language");
            if (this.errorListener != null) {
                this.errorListener.onResult(data);
            }
        } else {

            // Reset here before the engine is created, so each session starts with the flag false.
            this.asrStarted = false;
            this.asr = new ASR(lang.asrLanguage, lang.asrDomain, lang.asrAccent);
            this.asr.registerCallbacks(new RtAsrCallbacks(this, sessionId, tag, language, translationLanguage));
            AudioAttributes audioAttributes = new AudioAttributes();
            // dwa is set to wpgs only for the zh_cn and en_us engines.
            if (lang.asrLanguage.equals("zh_cn") || lang.asrLanguage.equals("en_us")) {
                this.asr.dwa("wpgs");
            }

            this.asr.vgap(1000);
            this.asr.vadEos(60000);
            int ret = this.asr.start(audioAttributes, "RTASRModelImplIfAll");
            LogUtil.logWithCode(ret, "asr.arun ret:", "RTASRModelImplIfAll");
            // A return of 0 means the engine started, and only then do the timer and audio start;
            // otherwise running is cleared and the code is reported.
            if (ret == 0) {
                this.startTime = System.currentTimeMillis();
                this.startScheduler();
                this.startAudioService();
            } else {
                this.running = false;
                ErrorMsg data = new ErrorMsg("RTASRModelImplIfAll", 1, LogUtil.appendValue(ret, "run error:"));
                if (this.errorListener != null) {
                    this.errorListener.onResult(data);
                }
            }
        }

    }

    /**
     * With useDeviceRecord true and the device recorder available, the device service is started.
     * With it false, the app recorder is started and bound. With it true but the device recorder
     * unavailable, nothing starts.
     */
    public void startAudioService() {
        if (this.useDeviceRecord && !this.deviceRecordUnavailable) {
            this.context.startService(new Intent(this.context, DeviceRecordLiveService.class));
        } else if (!this.useDeviceRecord) {
            Intent serviceIntent = new Intent(this.context, AudioRecordService.class);
            this.context.startService(serviceIntent);
            this.context.bindService(serviceIntent, this.serviceConnection, 1);
            // bindService connects asynchronously, so this call starts recording only when the
            // service was already bound before it.
            if (this.bound && this.audioService != null) {
                this.audioService.startRecording();
            }
        }

    }

    /**
     * Any previous timer is shut down first, so only one RTASRTask kind 1 ticks. It runs
     * immediately and then one second after each run ends.
     */
    public void startScheduler() {
        if (this.scheduler != null && !this.scheduler.isShutdown()) {
            this.scheduler.shutdown();
        }

        this.scheduler = Executors.newScheduledThreadPool(1);
        RTASRTask task = new RTASRTask(this, 1);
        this.scheduler.scheduleWithFixedDelay(task, 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Recording is stopped on whichever service instance is held, then the same branch rule as
     * startAudioService picks which service to stop. An unbind error is logged and bound is still
     * cleared.
     */
    public void stopAudio() {
        if (this.audioService != null) {
            this.audioService.stopRecording();
        }

        if (this.useDeviceRecord && !this.deviceRecordUnavailable) {
            LogUtil.stopServiceSafely(this.context, DeviceRecordLiveService.class);
        } else if (!this.useDeviceRecord) {
            if (this.bound) {
                try {
                    AppUtils.unbindServiceSafely(this.context, this.serviceConnection);
                } catch (IllegalArgumentException e) {
                    FileLogger.logError("RTASRModelImplIfAll", "unbindService error");
                }

                this.bound = false;
            }

            LogUtil.stopServiceSafely(this.context, AudioRecordService.class);
        }

    }

    /**
     * The single-thread executor keeps starter and stop tasks in submission order, and the context
     * comes from AppUtils.appContext when the object is built.
     */
    public RTASRModelImplIfAll() {
        this.context = AppUtils.appContext;
        this.audioLock = new TranslateModel(0);
        this.executor = Executors.newSingleThreadExecutor();
        this.serviceConnection = new RecordServiceConnection(11, this);
    }
}
