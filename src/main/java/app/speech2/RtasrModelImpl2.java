/*
 * Runs real-time speech recognition on the Microsoft Speech SDK. Pushed audio goes into a
 * PushAudioInputStream, and recognizer results become RTASRData sent to resultCallback. configure
 * stores the session settings, marks the session running and hands setup to the single-thread
 * executor. stop queues a session task of kind 0 on that same executor, so setup and stop tasks
 * run in submission order. Final results can be translated through sessionClient, and the last
 * final is held so onTranslationComplete can resend it closed. A recording service is started,
 * bound or stopped according to deviceMode and liveServiceMode. A scheduler runs a session task on
 * a one-second delay.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionResult;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;

import app.chat2.RecordServiceConnection;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.media.LanguageConstant;
import app.voice.LanguageItem;
import app.logging.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RtasrModelImpl2 implements RtasrController {
    /**
     * Maps script codes and "cn" to locale codes before resolveLanguage searches the language
     * tables.
     */
    public static final HashMap LANGUAGE_MAP;
    public SpeechRecognizer speechRecognizer;
    public ConversationTranscriber conversationTranscriber;
    public SpeechConfig speechConfig;
    public AudioConfig audioConfig;
    public PushAudioInputStream audioStream;

    public final MTModelImplMs sessionClient;
    public final ExecutorService executor;
    public final Context context;
    public final RecordServiceConnection serviceConnection = new RecordServiceConnection(14, this);
    public AudioRecordService recordService;

    public TranscriptionEventHandler resultTask;
    public TranscriptionEventHandler errorTask;
    public TranscriptionEventHandler finishCallback;
    public TranscriptionEventHandler timeoutTask;
    public TranscriptionEventHandler serviceTask;
    public TranscriptionEventHandler startCallback;
    public TranscriptionEventHandler stopTask;
    public TranscriptionEventHandler recordStateTask;
    public TranscriptionEventHandler bindTask;

    public SessionStartedHandler translator;
    public ScheduledExecutorService scheduler;
    public ResultCallback3 resultCallback;

    public String appId;
    public String sourceLanguage;
    public String targetLanguage;
    public boolean translateEnabled;
    public String sessionId;
    public String segmentId;
    public RTASRData lastData;
    public long startTime;
    public long duration;
    public long lastStartTime;
    public FileOutputStream pcmOutputStream;
    /**
     * Default file for the raw PCM written by openPcmStream. setLanguage replaces this path.
     */
    public String audioPath = AppUtils.appContext.getCacheDir() + File.separator + "temp_record_audio.pcm";
    public ResultCallback3 final_callback;
    public ResultCallback3 errorCallback;
    public ResultCallback3 partialCallback;
    public boolean speakerRoleEnabled;
    public boolean deviceMode;
    public boolean pcmOpened = false;
    /**
     * running marks a configured session and blocks a second configure. stopped makes pushAudio
     * drop audio and is what isTranslating reports.
     */
    public volatile boolean running;
    public volatile boolean stopped;
    public boolean liveServiceMode;
    public boolean paused;
    // A final result is waiting for its translation before it is closed (set by the session events).
    public boolean awaitingTranslation;

    static {
        HashMap Langs = new HashMap<>();
        LANGUAGE_MAP = Langs;
        Langs.put("zh-Hans", "zh-CN");
        Langs.put("zh-Hant", "zh-HK");
        Langs.put("cn", "zh-CN");
    }

    public RtasrModelImpl2() {
        Context appContext = AppUtils.appContext;
        this.context = appContext;
        this.sessionClient = new MTModelImplMs();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Null data is dropped. Every other result, partial, final or closed, goes to resultCallback
     * if one is set. setStopListener sets that callback and start clears it.
     */
    public final void notifyResult(RTASRData rtasrData) {
        if (rtasrData == null) {
            return;
        }
        FileLogger.logDebug("RTASRModelImplMs", "notifyRTASRData " + rtasrData);
        if (resultCallback != null) {
            resultCallback.onResult(rtasrData);
        }
    }

    /**
     * Three cases apply. Device mode without live mode starts only the device live service. Normal
     * mode starts and binds the audio record service. Device mode with live mode starts nothing.
     */
    public final void startRecordService() {
        if (deviceMode && !liveServiceMode) {
            context.startService(new Intent(context, DeviceRecordLiveService.class));
        } else if (!deviceMode) {
            Intent serviceIntent = new Intent(context, AudioRecordService.class);
            context.startService(serviceIntent);
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Recording is asked for here only when pcmOpened is set and a service instance is
            // already held. Right after a first bind recordService can still be null, and then
            // nothing is started.
            if (pcmOpened && recordService != null) {
                recordService.startRecording();
            }
        }
    }

    /**
     * Shuts any previous scheduler down before creating a new one, so repeated calls do not stack
     * timers. The task runs at once and then one second after each run ends.
     */
    public final void scheduleTimer() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        scheduler = Executors.newScheduledThreadPool(1);
        Runnable myTask = new RtasrSessionTask(this, 1);
        scheduler.scheduleWithFixedDelay(myTask, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Mirrors startRecordService. It first asks any held service to stop recording, then stops the
     * service that matches the mode. In normal mode the binding is dropped only when pcmOpened is
     * set, and the flag is cleared with it.
     */
    public final void stopRecordService() {
        if (recordService != null) {
            recordService.stopRecording();
        }
        if (deviceMode && !liveServiceMode) {
            LogUtil.stopServiceSafely(context, DeviceRecordLiveService.class);
        } else if (!deviceMode) {
            if (pcmOpened) {
                AppUtils.unbindServiceSafely(context, serviceConnection);
                pcmOpened = false;
            }
            LogUtil.stopServiceSafely(context, AudioRecordService.class);
        }
    }

    @Override
    public final void start() {
        stop();
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        this.resultCallback = null;
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
        stopRecordService();
    }

    /** A session that ended waiting for its last translation sends the closed result now. */
    @Override
    public final void onTranslationComplete() {
        // Acts only when a final result is being held for its translation. The flag is cleared
        // first, so a repeated completion sends nothing. The held final gets tranState 0 and
        // dataState 3 and is sent again.
        if (awaitingTranslation && lastData != null) {
            awaitingTranslation = false;
            lastData.setTranState(0);
            lastData.setDataState(3);
            notifyResult(lastData);
        }
    }

    @Override
    public final void stop() {
        // Once the executor is shut down, stop does nothing.
        if (executor == null || executor.isShutdown()) return;
        executor.execute(new RtasrSessionTask(this, 0));
    }

    @Override
    public final void pause() {
        // Setting stopped makes pushAudio discard audio, and shutting the scheduler ends the
        // timer. flush undoes both.
        stopped = true;
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    @Override
    public final void resume() {
        // Turns on speaker role parsing in handleResult.
        speakerRoleEnabled = true;
    }

    @Override
    public final void release() {
        // With deviceMode set, this makes start and stop of the record service do nothing.
        liveServiceMode = true;
    }

    @Override
    public final void reset() {
        // Switches startRecordService and stopRecordService away from the audio record service
        // toward the device live service.
        deviceMode = true;
    }

    @Override
    public final void setLanguage(String audioPath) {
        // Stores the path of the PCM file that openPcmStream writes.
        this.audioPath = audioPath;
    }

    @Override
    public final void setListener(ResultCallback3 errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public final void setStopListener(ResultCallback3 final_callback) {
        // The listener given here becomes resultCallback, which receives every RTASRData sent
        // through notifyResult.
        this.resultCallback = final_callback;
    }

    @Override
    public final void pushAudio(byte[] data) {
        // Empty buffers are skipped, as is any audio while stopped or before the stream exists.
        if (data.length != 0) {
            if (stopped) return;
            if (audioStream == null) return;
            audioStream.write(data);
        }
    }

    @Override
    public final void setErrorListener(ResultCallback3 errorCallback) {
        this.final_callback = errorCallback;
    }

    @Override
    public final void setResultListener(ResultCallback3 partialCallback) {
        this.partialCallback = partialCallback;
    }

    @Override
    public final synchronized void configure(String appId, String sourceLanguage, boolean translateEnabled, String targetLanguage) {
        if (running) {
            FileLogger.logDebug("RTASRModelImplMs", "ASR is already running");
            return;
        }
        AudioFocusHelper.playSilenceForFocus(AppUtils.appContext);
        this.appId = appId;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.translateEnabled = translateEnabled;
        this.sessionId = UUID.randomUUID().toString();
        this.segmentId = null;
        this.lastData = null;
        // Only zh-Hans is rewritten here, to zh-CN for both languages. LANGUAGE_MAP is not
        // consulted.
        if (this.sourceLanguage.equals("zh-Hans")) {
            this.sourceLanguage = "zh-CN";
        }
        if (this.targetLanguage.equals("zh-Hans")) {
            this.targetLanguage = "zh-CN";
        }
        running = true;
        stopped = false;
        // duration is reset only when lastStartTime is zero. Otherwise the elapsed total carries
        // over into the new session.
        if (lastStartTime == 0) {
            duration = 0;
        }
        // The setup task gets the source language and translate flag exactly as passed in, not the
        // rewritten field.
        executor.execute(new com.jieli.filebrowse.a_2(2, RtasrModelImpl2.this, sourceLanguage, translateEnabled));
    }

    /**
     * Creates or truncates the file at audioPath. On failure the error is logged and
     * pcmOutputStream keeps its previous value.
     */
    public final void openPcmStream() {
        File file = new File(audioPath);
        try {
            pcmOutputStream = new FileOutputStream(file);
            FileLogger.logDebug("RTASRModelImplMs", "initPcmOutputStream");
        } catch (IOException e) {
            LogUtil.logException(e, new StringBuilder("initPcmOutputStream error "), "RTASRModelImplMs");
        }
    }

    /**
     * The field is nulled only after a successful close. If close throws, the stream reference
     * stays set.
     */
    public final void closePcmStream() {
        if (pcmOutputStream == null) return;
        try {
            pcmOutputStream.close();
            this.pcmOutputStream = null;
            FileLogger.logDebug("RTASRModelImplMs", "closePcmOutputStream");
        } catch (IOException e) {
            FileLogger.logDebug("RTASRModelImplMs", "closePcmOutputStream error " + e.getMessage());
        }
    }

    @Override
    public final boolean isRunning() {
        // True only when pcmOpened is set and the held service reports that it is recording. With
        // no service held it is false.
        boolean recording = false;
        if (pcmOpened) {
            if (recordService != null && recordService.isRecording()) {
                recording = true;
            }
        }
        return recording;
    }

    @Override
    public final boolean isEnabled() {
        return running;
    }

    @Override
    public final boolean isTranslating() {
        return stopped;
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final long getElapsedMillis() {
        return duration;
    }

    @Override
    public final void setMuted(boolean muted) {

    }

    @Override
    public final void flush() {
        stopped = false;
        startTime = System.currentTimeMillis();
        if (running) {
            scheduleTimer();
        } else {
            configure(this.appId, this.sourceLanguage, this.translateEnabled, this.targetLanguage);
        }
    }

    @Override
    public final void setTargetLanguage(String targetLanguage) {
        // Starts a session with the given code as the source, translation off and an empty target.
        // Like any configure call, it is ignored while a session is running.
        this.configure("RecordViewModel", targetLanguage, false, "");
    }

    /**
     * Resolves a code in steps. It maps the code through LANGUAGE_MAP, returns the first table's
     * code if found, else maps the second table's code through toAsrLocale, else maps the code
     * itself. It returns null when the input is empty or nothing matches. Example: "cn" becomes
     * "zh-CN" from the map before the tables are searched. "pt" found in neither table gives
     * "pt-BR".
     */
    public static String resolveLanguage(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return null;
        }
        String resolved = null;
        if (!TextUtils.isEmpty(lang)) {
            String mapped = (String) LANGUAGE_MAP.get(lang);
            if (mapped != null) {
                FileLogger.logDebug("RTASRModelImplMs", "Mapped language code: " + lang + " -> " + mapped);
                resolved = mapped;
            } else {
                resolved = lang;
            }
        }
        // Try the first language table, whose code is used as is
        LanguageItem item = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageItems(), resolved);
        if (item != null && !TextUtils.isEmpty(item.code)) {
            return item.code;
        }
        // Then the second table, whose code is mapped to a recognizer locale
        LanguageItem item2 = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), resolved);
        if (item2 != null && !TextUtils.isEmpty(item2.code)) {
            String locale = toAsrLocale(item2.code);
            if (locale != null) {
                return locale;
            }
        }
        String normalized = toAsrLocale(resolved);
        if (normalized != null) {
            return normalized;
        }
        return null;
    }

    /**
     * The input is lowercased first, so "EN" and "en" both give "en-US". Full locales such as
     * "en-US" lower to "en-us", which is not a case, and give null.
     */
    public static String toAsrLocale(String raw) {
        if (TextUtils.isEmpty(raw)) return null;
        String v = raw.toLowerCase();
        switch (v) {
            case "zh":
            case "zh-hans":
                return "zh-CN";
            case "zh-hant":
                return "zh-TW";
            case "yue":
                return "zh-HK";
            case "en":
                return "en-US";
            case "ja":
                return "ja-JP";
            case "ko":
                return "ko-KR";
            case "fr":
                return "fr-FR";
            case "de":
                return "de-DE";
            case "es":
                return "es-ES";
            case "ru":
                return "ru-RU";
            case "ar":
                return "ar-SA";
            case "pt":
                return "pt-BR";          // maps to 巴西葡萄牙语
            case "it":
                return "it-IT";
            case "th":
                return "th-TH";
            case "vi":
                return "vi-VN";
            case "id":
                return "id-ID";
            case "hi":
                return "hi-IN";
            default:
                return null;
        }
    }

    /**
     * Empty texts are ignored. A segment id is created on the first result of an utterance and
     * shared by its partial results. A type 2 result uses that id and then clears it, so the next
     * result starts a new segment.
     */
    public final void handleResult(SpeechRecognitionResult speechRecognitionResult, int type) {
        String sourceText = speechRecognitionResult.getText();
        if (TextUtils.isEmpty(sourceText)) return;
        if (segmentId == null) {
            segmentId = UUID.randomUUID().toString();
        }
        String segId = segmentId;
        if (type == 2) {
            segmentId = null;
        }
        RTASRData data = new RTASRData(appId, sessionId, type, sourceLanguage, sourceText, 0, targetLanguage, "");
        // Roles are read only when role parsing is on and the result comes from the conversation
        // transcriber. Otherwise setRole is not called.
        if (speakerRoleEnabled && speechRecognitionResult instanceof ConversationTranscriptionResult) {
            ConversationTranscriptionResult transcriptionResult = (ConversationTranscriptionResult) speechRecognitionResult;
            String speakerId = transcriptionResult.getSpeakerId();
            int role = 0;
            if (!TextUtils.isEmpty(speakerId)) {
                try {
                    // The role is the number after the last '-' of the speaker id
                    if (speakerId.contains("-")) {
                        // Example: speaker id "Guest-2" gives role 2. An id that does not parse
                        // logs the error and sets role 0.
                        role = Integer.parseInt(speakerId.substring(speakerId.lastIndexOf("-") + 1));
                    } else {
                        role = Integer.parseInt(speakerId);
                    }
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("parseSpeakerId error: "), "RTASRModelImplMs");
                }
            }
            data.setRole(role);
        }
        data.setPid(segId);
        if (type == 2) {
            // Only type 2 results are kept as lastData for onTranslationComplete.
            lastData = data;
        }
        notifyResult(data);
        // Translation is requested only for type 2 results with non-blank text. The callback gets
        // the same data object, and the request gets the same segment id.
        if (translateEnabled && type == 2 && !AppUtils.isBlank(sourceText)) {
            sessionClient.translateWithCallback(segId, sourceLanguage, targetLanguage, sourceText, new RtasrTranslationCallback(this, 11, data));
        }
    }
}
