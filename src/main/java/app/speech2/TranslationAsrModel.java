/*
 * Drives real-time speech recognition, with optional translation, through the Azure speech
 * translation SDK, fed with PCM pushed in from outside. configure stores the session settings,
 * marks the model running and queues a StartRecognitionTask on a single-thread executor. stop and
 * recognizer release are queued on the same executor as RtasrMsAstTask jobs, so setup and teardown
 * run one after another in submission order. notifyRTASRData turns recognizer events into
 * RTASRData that carry a paragraph id and, when enabled, the translation. Depending on
 * liveServiceMode, recording goes through an AudioRecordService that this class starts and binds,
 * or through a device live service.
 */
package app.speech2;

import model.AudioFocusHandler;
import model.StartRecognitionTask;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.util3.AudioTrackPlayer;
import app.chat2.RecordServiceConnection;
import app.logging.LogUtil;
import app.media.LanguageConstant;
import app.text.Base64Padder;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.AudioRecorder;
import app.voice.LanguageItem;
import app.voice.LanguageTag;

public final class TranslationAsrModel implements RtasrController {
    /**
     * Aliases consulted by mapLanguageCode; any code not listed passes through unchanged.
     */
    public static final HashMap LANGUAGE_MAP;
    public String pid;
    public AudioFocusRequest audioFocusRequest;
    public RecognitionEventHandler startRecognizerTask;
    public RecognitionEventHandler stopRecognizerTask;
    public RecognitionEventHandler canceledHandler;
    public RecognitionEventHandler sessionStartedHandler;
    public RecognitionEventHandler sessionStoppedHandler;
    public RecognitionEventHandler synthesizingHandler;
    public AudioRecordService audioRecordService;
    public ResultCallback3 resultListener;
    public ResultCallback3 statusListener;
    public ResultCallback3 finalResultListener;
    public ResultCallback3 translationListener;
    /**
     * Set by configure before the start task runs. pushAudio writes only while this is true and
     * stopping is false.
     */
    public volatile boolean running;
    /**
     * Set by pause and cleared by configure and flush; isTranslating reports it.
     */
    public volatile boolean stopping;
    public boolean liveServiceMode;
    public boolean liveServiceBound;
    public TranslationRecognizer translationRecognizer;
    public SpeechTranslationConfig translationConfig;
    public PushAudioInputStream pushStream;
    public AudioConfig audioConfig;
    /**
     * restartTimeMillis is stamped by flush; durationMillis is what getElapsedMillis returns.
     */
    public long restartTimeMillis;
    public long durationMillis;
    public ScheduledExecutorService timerExecutor;
    public FileOutputStream pcmOutputStream;
    public String sessionTag;
    public String recognitionLanguage;
    public String translationLanguage;
    public boolean translationEnabled;
    public String sessionId;
    public String pcmFilePath;
    public boolean recording;
    public volatile boolean keepAlive;
    public volatile boolean interrupted;
    public final RecordServiceConnection serviceConnection;
    public final Context context;
    /**
     * A single thread, so start, stop and release jobs never overlap and run in the order they
     * were submitted.
     */
    public final ExecutorService executor;
    public final AudioRecorder logBuffer;
    public final AudioTrackPlayer audioBuffer = new AudioTrackPlayer();
    public boolean audioPlayerStarted;
    public AudioManager audioManager;

    public TranslationAsrModel() {
        // Temporary PCM file in the cache directory, or null when the application context isn't
        // set yet; setLanguage can replace it.
        this.pcmFilePath = AppUtils.appContext != null ? Base64Padder.join(new StringBuilder().append(AppUtils.appContext.getCacheDir()), File.separator, "temp_record_audio.pcm") : null;
        this.recording = false;
        this.keepAlive = false;
        this.interrupted = false;
        // The connection used both to bind the record service in startRecordService and to unbind
        // it in start.
        this.serviceConnection = new RecordServiceConnection(15, this);
        this.context = AppUtils.appContext;
        this.executor = Executors.newSingleThreadExecutor();
        this.logBuffer = new AudioRecorder();
        // The audio manager stays null without a context; requestAudioFocus looks it up again
        // later.
        if (this.context != null) {
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Expands a bare or script-tagged language code to a full locale, ignoring case. For example,
     * "ZH-Hans" lowercases to "zh-hans" and yields "zh-CN", and "yue" yields "zh-HK". Null, empty
     * or unlisted input gives null.
     */
    public static String toLocaleCode(String language) {
        if (!TextUtils.isEmpty(language)) {
            String lowerCase = language.toLowerCase();
            switch (lowerCase) {
                case "zh-hans":
                case "zh":
                    return "zh-CN";
                case "zh-hant":
                    return "zh-TW";
                case "ar":
                    return "ar-SA";
                case "de":
                    return "de-DE";
                case "en":
                    return "en-US";
                case "es":
                    return "es-ES";
                case "fr":
                    return "fr-FR";
                case "hi":
                    return "hi-IN";
                case "id":
                    return "id-ID";
                case "it":
                    return "it-IT";
                case "ja":
                    return "ja-JP";
                case "ko":
                    return "ko-KR";
                case "pt":
                    return "pt-BR";
                case "ru":
                    return "ru-RU";
                case "th":
                    return "th-TH";
                case "vi":
                    return "vi-VN";
                case "yue":
                    return "zh-HK";
                default:
                    break;
            }
        }
        return null;
    }

    public static String toTranslationCode(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        // Traditional Chinese locales are translated under a single code
        if (!"zh-HK".equals(language) && !"zh-TW".equals(language)) {
            // Other languages go through the alias map and then the LanguageConstant table. A
            // non-empty tag code found there replaces the mapped value; otherwise the mapped value
            // is returned as is.
            String mappedLanguage = mapLanguageCode(language);
            LanguageItem languageItem = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), mappedLanguage);
            if (languageItem != null) {
                LanguageTag languageTag = languageItem.tag;
                if (!TextUtils.isEmpty(languageTag.code)) {
                    mappedLanguage = languageTag.code;
                }
            }
            return mappedLanguage;
        }
        return "zh-hant";
    }

    /**
     * Returns the alias from LANGUAGE_MAP and logs the change, or returns the input itself. For
     * example, "cn" gives "zh-CN", while "en-US" comes back unchanged. Null or empty input gives
     * null.
     */
    public static String mapLanguageCode(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        String mappedLanguage = (String) LANGUAGE_MAP.get(language);
        if (mappedLanguage != null) {
            FileLogger.logDebug("RTASRModelImplMsAST", "Mapped language code: " + language + " -> " + mappedLanguage);
            return mappedLanguage;
        }
        return language;
    }

    public void requestAudioFocus() {
        // The manager is looked up again in case the context was missing at construction; without
        // it no focus is requested.
        if (this.audioManager == null) {
            Context appContext = AppUtils.appContext;
            if (appContext != null) {
                this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            }
        }
        if (this.audioManager == null) {
            return;
        }
        // Requests AUDIOFOCUS_GAIN with media usage and music content type. Focus changes are
        // delivered to an AudioFocusHandler bound to this model.
        this.audioFocusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).setOnAudioFocusChangeListener(new AudioFocusHandler(1, this)).build();
        int requestAudioFocus = this.audioManager.requestAudioFocus(this.audioFocusRequest);
        // 1 is AUDIOFOCUS_REQUEST_GRANTED; any other result is only logged, and startup continues
        // either way.
        if (requestAudioFocus == 1) {
            FileLogger.logDebug("RTASRModelImplMsAST", "Audio focus granted");
        } else {
            FileLogger.logWarn("RTASRModelImplMsAST", "Audio focus request denied: " + requestAudioFocus);
        }
    }

    /**
     * In live mode the device live service is started only while liveServiceBound is false, a flag
     * that resume sets. Otherwise the audio record service is started and bound with
     * BIND_AUTO_CREATE (flag 1). Recording begins immediately only if a service instance is
     * already held.
     */
    public void startRecordService() {
        if (this.liveServiceMode && !this.liveServiceBound) {
            this.context.startService(new Intent(this.context, DeviceRecordLiveService.class));
        } else if (!this.liveServiceMode) {
            Intent intent = new Intent(this.context, AudioRecordService.class);
            this.context.startService(intent);
            this.context.bindService(intent, this.serviceConnection, 1);
            if (this.recording && this.audioRecordService != null) {
                this.audioRecordService.startRecording();
            }
        }
    }

    /**
     * Replaces any existing timer with a fresh one-thread scheduler. It runs RtasrMsAstTask job 1
     * at once and then one second after each run finishes. The old timer's shutdown lets a run
     * already in progress finish.
     */
    public void startTimer() {
        if (this.timerExecutor != null && !this.timerExecutor.isShutdown()) {
            this.timerExecutor.shutdown();
        }
        this.timerExecutor = Executors.newScheduledThreadPool(1);
        this.timerExecutor.scheduleWithFixedDelay(new RtasrMsAstTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Queues job 0 behind whatever is already on the executor; does nothing once the executor has
     * been shut down.
     */
    public void releaseRecognizer() {
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.execute(new RtasrMsAstTask(this, 0));
        }
    }

    @Override
    public void start() {
        // Stop and recognizer teardown are queued before the executor shuts down. shutdown() still
        // runs tasks already queued, so both execute in order. After this, configure() has its task
        // rejected by the executor.
        stop();
        // The timer is cut off at once rather than drained.
        if (this.timerExecutor != null && !this.timerExecutor.isShutdown()) {
            this.timerExecutor.shutdownNow();
        }
        releaseRecognizer();
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdown();
        }
        // With the listener cleared, notifyRTASRData stops delivering results from events that
        // still arrive.
        this.resultListener = null;
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
        if (this.liveServiceMode && !this.liveServiceBound) {
            LogUtil.stopServiceSafely(this.context, DeviceRecordLiveService.class);
        } else if (!this.liveServiceMode) {
            // The connection is unbound only while recording is set, and the flag is then cleared
            // so a second call does not unbind again.
            if (this.recording) {
                AppUtils.unbindServiceSafely(this.context, this.serviceConnection);
                this.recording = false;
            }
            LogUtil.stopServiceSafely(this.context, AudioRecordService.class);
        }
    }

    @Override
    public void stop() {
        // Queues RtasrMsAstTask job 2; ignored once the executor is shut down.
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.execute(new RtasrMsAstTask(this, 2));
        }
    }

    @Override
    public void pause() {
        // pushAudio now drops incoming audio, and the timer stops. running stays true, so flush
        // can restart the timer without opening a new recognition session.
        this.stopping = true;
        if (this.timerExecutor != null && !this.timerExecutor.isShutdown()) {
            this.timerExecutor.shutdownNow();
        }
    }

    @Override
    public void setListener(ResultCallback3 callback) {
        this.statusListener = callback;
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
        // Marks the live service as bound, so startRecordService no longer starts it and start no
        // longer stops it.
        this.liveServiceBound = true;
    }

    @Override
    public void pushAudio(byte[] pcmData) {
        // Audio reaches the SDK only while a session runs, is not paused and has a push stream;
        // empty buffers are dropped.
        if (this.running && !this.stopping && pcmData.length > 0 && this.pushStream != null) {
            this.pushStream.write(pcmData);
        }
    }

    @Override
    public void setMuted(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** setMuted keeps its flag in keepAlive. */
    @Override
    public boolean isMuted() {
        return keepAlive;
    }

    @Override
    public boolean isEnabled() {
        // True only when recording is flagged and the bound service confirms that it is recording.
        return this.recording && this.audioRecordService != null && this.audioRecordService.isRecording();
    }

    @Override
    public long getElapsedMillis() {
        return this.durationMillis;
    }

    @Override
    public synchronized void configure(String sessionTag, String recognitionLanguage, boolean translationEnabled, String translationLanguage) {
        if (this.running) {
            FileLogger.logDebug("RTASRModelImplMsAST", "ASR is already running");
        } else {
            AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
            this.sessionTag = sessionTag;
            this.recognitionLanguage = recognitionLanguage;
            this.translationLanguage = translationLanguage;
            this.translationEnabled = translationEnabled;
            // Each configure opens a new session id and clears the paragraph id, so no paragraph
            // carries over from an earlier session.
            this.sessionId = UUID.randomUUID().toString();
            this.pid = null;
            // Only the stored fields are rewritten from zh-Hans to zh-CN. Both languages must be
            // non-null, because equals is called on them.
            if (this.recognitionLanguage.equals("zh-Hans")) {
                this.recognitionLanguage = "zh-CN";
            }
            if (this.translationLanguage.equals("zh-Hans")) {
                this.translationLanguage = "zh-CN";
            }
            // Set before the task is queued, so a second configure is refused even while setup is
            // still pending.
            this.running = true;
            this.stopping = false;
            // The task receives the arguments as passed, not the rewritten fields above.
            this.executor.execute(new StartRecognitionTask(this, recognitionLanguage, translationEnabled, translationLanguage));
        }
    }

    @Override
    public void setErrorListener(ResultCallback3 callback) {
        this.finalResultListener = callback;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void setLanguage(String path) {
        // The argument becomes the PCM file path; no language setting changes.
        this.pcmFilePath = path;
    }

    @Override
    public void setStopListener(ResultCallback3 callback) {
        this.translationListener = callback;
    }

    @Override
    public void setResultListener(ResultCallback3 callback) {
        this.resultListener = callback;
    }

    @Override
    public void release() {
        // Only switches to live-service mode; nothing is released here.
        this.liveServiceMode = true;
    }

    @Override
    public boolean isTranslating() {
        return this.stopping;
    }

    @Override
    public void setTargetLanguage(String language) {
        // Recognition only. The empty target language keeps the non-null requirement of configure().
        configure("RecordViewModel", language, false, "");
    }

    @Override
    public boolean isConnected() {
        // Always true, whatever the recognizer's state.
        return true;
    }

    @Override
    public void flush() {
        // Resumes after pause with a new session id and paragraph id. While the recognizer is
        // still running only the timer restarts; otherwise configure runs again with the settings
        // stored by the last configure.
        this.stopping = false;
        this.restartTimeMillis = System.currentTimeMillis();
        this.sessionId = UUID.randomUUID().toString();
        this.pid = null;
        if (this.running) {
            startTimer();
        } else {
            configure(this.sessionTag, this.recognitionLanguage, this.translationEnabled, this.translationLanguage);
        }
    }

    public void closePcmOutputStream() {
        if (this.pcmOutputStream == null) {
            return;
        }
        try {
            this.pcmOutputStream.close();
            // The field is nulled only after a successful close; if close throws, it keeps the
            // stream.
            this.pcmOutputStream = null;
            FileLogger.logDebug("RTASRModelImplMsAST", "closePcmOutputStream");
        } catch (IOException e) {
            FileLogger.logDebug("RTASRModelImplMsAST", "closePcmOutputStream error " + e.getMessage());
        }
    }

    public void notifyRTASRData(TranslationRecognitionEventArgs eventArgs, int state) {
        // Events with empty text are ignored.
        String text = eventArgs.getResult().getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The paragraph id is created on the first event of an utterance and reused for each
        // update. State 2 uses it one last time and clears it. For example, states 1, 1, 2, 1
        // produce ids A, A, A, B.
        if (this.pid == null) {
            this.pid = UUID.randomUUID().toString();
        }
        String str = this.pid;
        if (state == 2) {
            this.pid = null;
        }
        // The translation defaults to an empty string with state 0. It takes the event's state
        // only when translation is enabled and the result holds a non-empty entry under the
        // resolved code; for example, target "zh-TW" is looked up as "zh-hant".
        String str2 = "";
        int i = 0;
        if (this.translationEnabled && eventArgs.getResult().getTranslations() != null && !eventArgs.getResult().getTranslations().isEmpty()) {
            String resolvedLocale = toTranslationCode(this.translationLanguage);
            if (!TextUtils.isEmpty(resolvedLocale)) {
                str2 = (String) eventArgs.getResult().getTranslations().get(resolvedLocale);
                if (!TextUtils.isEmpty(str2)) {
                    i = state;
                }
            }
        }
        RTASRData rtasrData = new RTASRData(this.sessionTag, this.sessionId, state, this.recognitionLanguage, text, i, this.translationLanguage, str2);
        rtasrData.setPid(str);
        FileLogger.logDebug("RTASRModelImplMsAST", "notifyRTASRData " + rtasrData.toString());
        if (this.resultListener != null) {
            this.resultListener.onResult(rtasrData);
        }
        // Logged only for state 2 with a non-empty translation.
        if (state == 2 && this.translationEnabled && !TextUtils.isEmpty(str2)) {
            LogUtil.log("Translation completed: ", str2, "RTASRModelImplMsAST");
        }
    }

    static {
        // zh-Hant maps to zh-HK, which toTranslationCode then turns into zh-hant; zh-CN maps to
        // itself, so it is logged as mapped as well.
        HashMap hashMap = new HashMap();
        LANGUAGE_MAP = hashMap;
        hashMap.put("zh-CN", "zh-CN");
        LANGUAGE_MAP.put("zh-Hans", "zh-CN");
        LANGUAGE_MAP.put("zh-Hant", "zh-HK");
        LANGUAGE_MAP.put("cn", "zh-CN");
    }
}
