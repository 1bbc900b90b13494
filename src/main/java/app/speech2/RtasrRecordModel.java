/*
 * Runs one real-time speech recognition session over a SparkChain AST instance and reports its
 * text, translations and errors to registered ResultCallback3 listeners. configure stores the
 * session settings, starts the PCM player, sets running and queues an RtasrStarter on the
 * single-thread worker. In live-service mode, audio then arrives through pushAudio and is both
 * appended to a PCM cache file and encoded in 1280-byte frames for the AST. RtasrAstCallback feeds
 * results back through notifyResult and finalData, and it clears running on error or end. start
 * tears the session down: it queues RecordingTask kind 0, shuts down the executors and stops the
 * recording services.
 */
package app.speech2;

import android.content.Context;
import android.media.AudioRecord;

import com.iflytek.sparkchain.core.ast.AST;
import com.sparkchain.audio.AudioEncoder;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.chat2.RecordServiceConnection;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.AudioRecorder;
import app.util3.AudioTrackPlayer;
import app.util3.FileLogger;
import app.logging.LogUtil;
import app.text.Base64Padder;

public final class RtasrRecordModel implements RtasrController {
    public String sessionLanguage;
    public String sessionScene;
    public boolean autoStart;
    public String tag;
    public AudioRecordService audioService;
    public ResultCallback3 textListener;
    public ResultCallback3 translateListener;
    public ResultCallback3 resultListener;
    public ResultCallback3 errorListener;
    /**
     * Volatile because RtasrAstCallback clears it from SDK callbacks while configure and pushAudio
     * read it; it gates both new sessions and incoming audio.
     */
    public volatile boolean running;
    /**
     * Set by pause and cleared by configure and flush; isTranslating reports this flag.
     */
    public volatile boolean stopRequested;
    public boolean useLiveService;
    public boolean liveStopped;
    public AST ast;
    public long startTime;
    public long recordedTime;
    public ScheduledExecutorService timer;
    public FileOutputStream pcmStream;
    /**
     * The latest segment whose AST status was 2; a trans result writes its translation into this
     * same object.
     */
    public RTASRData finalData;
    /**
     * The file openPcmStream opens, built by Base64Padder.pad from the cache directory, the file
     * separator and temp_record_audio.pcm; setLanguage replaces it.
     */
    public String pcmPath = Base64Padder.pad(new StringBuilder().append(AppUtils.appContext.getCacheDir()),
            File.separator, "temp_record_audio.pcm");
    /**
     * Checked by isRunning, configure and start; start clears it after unbinding stopAction.
     */
    public boolean recording = false;
    public final RecordServiceConnection stopAction = new RecordServiceConnection(9, this);
    public final Context context = AppUtils.appContext;
    public final TranslateModel translator = new TranslateModel(0);
    /**
     * Both executors are final and single-threaded, so once start shuts them down they cannot run
     * work again for this instance, and a later execute call on them throws
     * RejectedExecutionException.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    public final boolean encodeEnabled;
    public boolean ttsEnabled;
    public final AudioEncoder encoder;
    public final AudioTrackPlayer pcmBuffer;

    /**
     * The encoder and player last for the model's whole life; start calls finish and stop on them
     * rather than replacing them.
     */
    public RtasrRecordModel() {
        encodeEnabled = true;
        ttsEnabled = true;
        encoder = new AudioEncoder(3, 8);
        pcmBuffer = new AudioTrackPlayer();
    }

    /**
     * stop is called first so its RecordingTask is queued before worker.shutdown, which still lets
     * already queued tasks run. After that, the text listener is cleared, audio focus is
     * abandoned, and the encoder and player are stopped.
     */
    @Override
    public final void start() {
        stop();
        ExecutorService executorService = this.timer;
        if (executorService != null && !executorService.isShutdown()) {
            this.timer.shutdown();
        }
        this.worker.shutdown();
        this.callbackExecutor.shutdown();
        this.textListener = null;
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
        this.encoder.finish();
        this.pcmBuffer.stop();
        // In live mode, DeviceRecordLiveService is stopped unless release has set liveStopped, in
        // which case the method returns here. Otherwise a bound service is unbound first and
        // AudioRecordService is stopped.
        if (this.useLiveService) {
            if (this.liveStopped) {
                return;
            }
            LogUtil.stopServiceSafely(this.context, DeviceRecordLiveService.class);
        } else if (!this.useLiveService) {
            if (this.recording) {
                AppUtils.unbindServiceSafely(this.context, this.stopAction);
                this.recording = false;
            }
            LogUtil.stopServiceSafely(this.context, AudioRecordService.class);
        }
    }

    /**
     * Queues RecordingTask kind 0 on the worker; once the worker is shut down the call does
     * nothing.
     */
    @Override
    public final void stop() {
        ExecutorService executorService = this.worker;
        if (executorService != null && !executorService.isShutdown()) {
            executorService.execute(new RecordingTask(this, 0));
        }
    }

    /**
     * Raises stopRequested and stops the per-second timer without touching running, so flush only
     * needs to restart the timer for a running session.
     */
    @Override
    public final void pause() {
        this.stopRequested = true;
        ExecutorService executorService = this.timer;
        if (executorService != null && !executorService.isShutdown()) {
            this.timer.shutdown();
        }
    }

    /**
     * Stores translateListener; notifyResult delivers to textListener instead, which
     * setStopListener sets.
     */
    @Override
    public final void setListener(ResultCallback3 resultCallback) {
        this.translateListener = resultCallback;
    }

    @Override
    public final void resume() {
    }

    /**
     * Marks the live service as already stopped, so start returns before stopping it.
     */
    @Override
    public final void release() {
        this.liveStopped = true;
    }

    /**
     * Accepts audio only in live mode (after reset), while running, once ast exists and for
     * non-empty data; any other buffer is ignored.
     */
    @Override
    public final void pushAudio(byte[] data) {
        if (this.useLiveService && this.running && this.ast != null && data.length > 0) {
            writePcmData(data.length, data);
            writeEncodedData(data.length, data);
        }
    }

    /**
     * Controls whether RtasrAstCallback plays TTS audio; true means playback is on.
     */
    @Override
    public final void setMuted(boolean enabled) {
        this.ttsEnabled = enabled;
    }

    /** setMuted keeps its flag in ttsEnabled. */
    @Override
    public final boolean isMuted() {
        return ttsEnabled;
    }

    /**
     * True only when the service is marked bound, is present and itself reports recording.
     */
    @Override
    public final boolean isRunning() {
        AudioRecordService audioRecordService;
        return this.recording && (audioRecordService = this.audioService) != null && audioRecordService.isRecording();
    }

    @Override
    public final long getElapsedMillis() {
        return this.recordedTime;
    }

    /**
     * Synchronized together with the running check, so two concurrent calls cannot both start a
     * session; while running, the call is ignored. The settings are saved for flush to reuse.
     */
    @Override
    public final synchronized void configure(String tag, String language, boolean autoStart, String scene) {
        if (this.running) {
            return;
        }
        AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
        AudioTrackPlayer player = this.pcmBuffer;
        player.useVoiceCall = true;
        // When recording through a bound service, the player is given the recorder's audio session
        // id, or 0 if the recorder or its AudioRecord is missing.
        if (this.recording) {
            AudioRecordService audioRecordService = this.audioService;
            if (audioRecordService != null) {
                AudioRecorder recorder = audioRecordService.recorder;
                AudioRecord audioRecord;
                int audioSessionId;
                if (recorder != null && (audioRecord = recorder.audioRecord) != null) {
                    audioSessionId = audioRecord.getAudioSessionId();
                } else {
                    audioSessionId = 0;
                }
                player.sessionId = audioSessionId;
            }
        }
        this.pcmBuffer.start();
        this.sessionLanguage = language;
        this.sessionScene = scene;
        this.autoStart = autoStart;
        this.tag = tag;
        // running is set before the starter is queued, so pushAudio and repeat configure calls see
        // the session as active at once.
        this.running = true;
        this.stopRequested = false;
        this.worker.execute(new RtasrStarter(this, tag, language, scene, autoStart, 0));
    }

    @Override
    public final void setResultListener(ResultCallback3 resultCallback) {
        this.resultListener = resultCallback;
    }

    @Override
    public final boolean isEnabled() {
        return this.running;
    }

    /**
     * Sets pcmPath, the file the next openPcmStream opens.
     */
    @Override
    public final void setLanguage(String path) {
        this.pcmPath = path;
    }

    @Override
    public final void setErrorListener(ResultCallback3 resultCallback) {
        this.errorListener = resultCallback;
    }

    /**
     * Sets textListener, which notifyResult calls and start clears.
     */
    @Override
    public final void setStopListener(ResultCallback3 resultCallback) {
        this.textListener = resultCallback;
    }

    /**
     * Switches to live-service mode: audio comes through pushAudio, and start stops
     * DeviceRecordLiveService.
     */
    @Override
    public final void reset() {
        this.useLiveService = true;
    }

    @Override
    public final boolean isTranslating() {
        return this.stopRequested;
    }

    /**
     * Starts a session with tag RecordViewModel, no auto start and an empty scene; ignored while
     * running.
     */
    @Override
    public final void setTargetLanguage(String language) {
        configure("RecordViewModel", language, false, "");
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    /**
     * Clears the pause and resets startTime. It then either restarts the timer for a running
     * session or starts a new one with the saved tag, language, autoStart and scene.
     */
    @Override
    public final void flush() {
        this.stopRequested = false;
        this.startTime = System.currentTimeMillis();
        if (this.running) {
            restartTimer();
            return;
        }
        configure(this.tag, this.sessionLanguage, this.autoStart, this.sessionScene);
    }

    /**
     * Splits data into frames of at most 1280 bytes; for example, 3000 bytes become 1280, 1280 and
     * 440. A null from the encoder writes nothing for that frame, and each non-null result goes to
     * ast as a copy.
     */
    public final void writeEncodedData(int length, byte[] data) {
        int offset = 0;
        while (offset < length) {
            int min = Math.min(1280, length - offset);
            byte[] frame = new byte[min];
            System.arraycopy(data, offset, frame, 0, min);
            byte[] encode = this.encoder.encode(frame);
            if (encode != null) {
                this.ast.write((byte[]) encode.clone());
            }
            offset += min;
        }
    }

    /**
     * Creates or truncates the cache file. On failure the error is logged and pcmStream keeps its
     * previous value, null at first, so writePcmData then skips writing.
     */
    public final void openPcmStream() {
        File file = new File(this.pcmPath);
        try {
            this.pcmStream = new FileOutputStream(file);
            FileLogger.logDebug("RTASRModelImplAST", "initPcmOutputStream");
        } catch (IOException e) {
            LogUtil.logException(e, new StringBuilder("initPcmOutputStream error "), "RTASRModelImplAST");
        }
    }

    /**
     * Null data is ignored; delivery runs synchronously on the caller's thread.
     */
    public final void notifyResult(RTASRData data) {
        if (data != null) {
            FileLogger.logDebug("RTASRModelImplAST", "notifyRTASRData " + data);
            ResultCallback3 resultCallback = this.textListener;
            if (resultCallback != null) {
                resultCallback.onResult(data);
            }
        }
    }

    /**
     * Replaces any timer with a new single-thread scheduler that runs RecordingTask kind 1 at once
     * and then one second after each run ends.
     */
    public final void restartTimer() {
        ExecutorService executorService = this.timer;
        if (executorService != null && !executorService.isShutdown()) {
            this.timer.shutdown();
        }
        this.timer = Executors.newScheduledThreadPool(1);
        this.timer.scheduleWithFixedDelay(new RecordingTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * A no-op until openPcmStream has succeeded; write failures are logged, and pushAudio still
     * passes the audio on to the encoder.
     */
    public final void writePcmData(int length, byte[] data) {
        OutputStream outputStream = this.pcmStream;
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.write(data, 0, length);
        } catch (IOException e) {
            LogUtil.logException(e, new StringBuilder("writePcmData error "), "RTASRModelImplAST");
        }
    }
}
