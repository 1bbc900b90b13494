/*
 * Runs a two-language free-talk session on top of the Azure Speech SDK objects it holds, turning
 * recognized text into RTASRData for a result listener. start and stop do no SDK work themselves:
 * each queues a task object on one single-thread executor, so setup and teardown run off the
 * caller's thread and in the order they were requested. handleRecognitionResult gives the partial
 * results of one sentence a shared id, decides which of the two session languages the text is in,
 * emits it, and sends final results for translation. release must come last: it stops, shuts the
 * executors down, and unbinds and stops AudioRecordService.
 */
package model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageResult;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.AudioRecordService;

import app.ai.tasks.FreeTalkEventHandler;
import app.chat2.RecordServiceConnection;
import app.speech2.FreeTalkStopTask;
import app.speech2.TranslateResultCallback2;
import app.speech2.LanguageIdCallback;
import app.speech2.MTModelImplMs;
import app.speech2.ModelCallback;
import app.speech2.RecognitionTask;
import app.speech2.SessionStartedHandler;
import app.logging.LogUtil;
import app.media.LanguageConstant;
import app.task3.ActivityResultCallback;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 微软语音识别模型实现
 * 基于 Microsoft Cognitive Services Speech SDK
 */
public final class FreeTalkModel implements ModelCallback {
    private static final String LOG_TAG = "FreeTalkModelImplMs";

    /**
     * resolveMsLanguage checks this map before its hyphen check, so "zh-Hans" becomes "zh-CN"
     * instead of being returned unchanged because it contains a hyphen.
     */
    public static final HashMap LANGUAGE_MAP = new HashMap<>();
    static {
        LANGUAGE_MAP.put("zh-Hans", "zh-CN");  // 简体中文
        LANGUAGE_MAP.put("zh-Hant", "zh-HK");  // 繁体中文
        LANGUAGE_MAP.put("cn", "zh-CN");
    }

    public final Context context;
    /**
     * handleRecognitionResult uses this for translateWithCallback on final results only.
     */
    public final MTModelImplMs textBuffer;
    /**
     * Created once in the constructor and never replaced, so after release shuts it down, start
     * and stop return without doing anything and the instance cannot be started again.
     */
    public final ExecutorService executor;

    // Azure Speech SDK 实例
    public SpeechConfig speechConfig;
    public SpeechRecognizer recognizer;
    public AutoDetectSourceLanguageConfig autoDetectConfig;
    public AudioConfig audioConfig;

    public PushAudioInputStream pushStream;

    public FreeTalkEventHandler resultListener;
    public ActivityResultCallback languageListener;
    public FreeTalkEventHandler translationListener;
    public FreeTalkEventHandler eventHandler;
    public SessionStartedHandler ttsListener;

    public String inLanguage;
    public String outLanguage;
    /**
     * Volatile so a value written on one thread is seen by the check in start on another; start
     * returns early while it is true.
     */
    public volatile boolean running;
    public ScheduledExecutorService scheduler;
    /**
     * release unbinds only while this is true and then clears it, so a second release does not
     * unbind again.
     */
    public boolean serviceBound = false;

    /**
     * Passed to unbindServiceSafely; Android unbinds by ServiceConnection instance, so binding
     * must use this same object.
     */
    public final RecordServiceConnection stopRunnable = new RecordServiceConnection(8, this);
    public AudioRecordService audioRecordService;
    /**
     * Id shared by the partial results of the sentence in progress; null means no sentence is
     * open, and the next result then creates a fresh UUID.
     */
    public volatile String currentSentenceId; // 当前识别结果的UUID
    public app.speech2.FreeTalkEventHandler recognizingListener;
    public app.speech2.FreeTalkEventHandler recognizedListener;
    public app.speech2.FreeTalkEventHandler canceledListener;
    public app.speech2.FreeTalkEventHandler sessionListener;

    /**
     * The context comes from AppUtils.appContext rather than a caller, so no Activity is held.
     */
    public FreeTalkModel() {
        this.context = AppUtils.appContext;
        this.textBuffer = new MTModelImplMs();
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void setStateListener(FreeTalkEventHandler listener) {
        this.translationListener = listener;
    }

    @Override
    public final void setErrorListener(FreeTalkEventHandler handler) {
        this.eventHandler = handler;
    }

    @Override
    public final void setResultListener(FreeTalkEventHandler listener) {
        this.resultListener = listener;
    }

    @Override
    public final void setProgressListener(ActivityResultCallback listener) {
        this.languageListener = listener;
    }

    /**
     * Nothing to prepare; all SDK setup happens in the task that start queues.
     */
    @Override
    public final void prepare() {

    }

    @Override
    public final synchronized void start(String tag, String language, String tranLanguage) {
        FileLogger.logDebug(LOG_TAG, "startRTASR");

        if (running) {
            FileLogger.logDebug(LOG_TAG, "ASR is already running");
            return;
        }

        FileLogger.logDebug(LOG_TAG, "tag: FreeTalkBgService, language: " + language + ", tranLanguage: " + tranLanguage);

        this.inLanguage = language;
        this.outLanguage = tranLanguage;
        this.currentSentenceId = null;

        // Once release has shut the executor down, a start is dropped silently instead of throwing
        // RejectedExecutionException.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new RecognitionTask(this, language, tranLanguage, 3));
    }

    @Override
    public final void stop() {
        if (executor.isShutdown()) {
            return;
        }
        // Queued on the same executor as the start task, so it runs after any start that is still
        // pending.
        executor.execute(new FreeTalkStopTask(this, 1));
    }

    /**
     * 释放资源
     */
    @Override
    public final void release() {
        // stop comes before shutdown on purpose: shutdown still runs tasks already queued, so the
        // stop task queued here executes before the executor ends.
        stop();

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        // notifyRTASRData checks this for null, so results arriving after release are dropped.
        resultListener = null;

        if (serviceBound) {
            AppUtils.unbindServiceSafely(context, stopRunnable);
            serviceBound = false;
        }
        // The service is stopped even when it was never bound.
        Intent intent = new Intent(context, AudioRecordService.class);
        context.stopService(intent);
    }

    /**
     * 识别结果处理
     *
     * @param resultReason    识别结果原因
     * @param text            识别文本
     * @param detectedLanguage 检测到的语言
     * @param sentenceId      句子ID
     */
    public final void handleRecognitionResult(int resultReason, String text, String detectedLanguage, String sentenceId, boolean isAutoDetect) {
        // Null or empty text is dropped before any id is made, so it never opens a sentence.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Reason 1 is a partial result: it reuses the open id or creates one and leaves it open.
        // Example: partial "hel" creates id X, partial "hello" reuses X, a final "hello." with no
        // id also gets X and closes it, and the next partial gets a new id Y.
        if (sentenceId == null && resultReason == 1) {
            if (currentSentenceId == null) {
                currentSentenceId = UUID.randomUUID().toString();
                FileLogger.logDebug(LOG_TAG, "New sentence UUID created: " + currentSentenceId + " for text: " + text);
            }
            sentenceId = currentSentenceId;

        } else if (sentenceId == null) {
            // 最终结果但没有sentenceId，尝试使用当前sentenceId（可能没有中间结果）
            if (currentSentenceId == null) {
                currentSentenceId = UUID.randomUUID().toString();
                FileLogger.logDebug(LOG_TAG, "Final result without intermediate, new UUID: " + currentSentenceId + " for text: " + text);
            } else {
                FileLogger.logDebug(LOG_TAG, "Final result using UUID: " + currentSentenceId + " for text: " + text);
            }
            sentenceId = currentSentenceId;

            currentSentenceId = null;
        }

        // This branch hands the text to ML Kit language identification and returns, so the routing
        // below does not run here. Success listeners run on the main thread and failure listeners
        // on the task's default executor; both get a LanguageIdCallback with the same arguments.
        if (isAutoDetect && AppUtils.isEmptyLanguagePair(inLanguage, outLanguage)) {
            Task task = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(text);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LanguageIdCallback(
                    this, text, detectedLanguage, resultReason, sentenceId));
            task.addOnFailureListener(new LanguageIdCallback(
                    this, text, detectedLanguage, resultReason, sentenceId));
            return;
        }

        // Both items come from the filtered language list; if either code is missing there, the
        // result is logged and dropped, and nothing is emitted.
        LanguageItem inLanguageItem = LanguageConstant.findLanguageItem(
                LanguageConstant.getFilteredLanguages(), inLanguage);
        LanguageItem outLanguageItem = LanguageConstant.findLanguageItem(
                LanguageConstant.getFilteredLanguages(), outLanguage);

        if (inLanguageItem == null || outLanguageItem == null) {
            FileLogger.logWarn(LOG_TAG, "Language item not found: inLang=" + inLanguage + ", outLang=" + outLanguage);
            return;
        }

        // The detected tag is brought to msLang form so it can be compared with the items' msLang
        // values.
        String detectedMsLang = resolveMsLanguage(detectedLanguage);
        String inMsLang = inLanguageItem.msLang;
        String outMsLang = outLanguageItem.msLang;

        FileLogger.logDebug(LOG_TAG, "handleRecognitionResult: " + text
                + ", detectedMsLang=" + detectedMsLang + ", inMsLang=" + inMsLang + ", outMsLang=" + outMsLang);

        // A match with the input language emits role A and translates input to output; a match
        // with the output language emits role B and translates the other way; anything else falls
        // back to role A. Example: input msLang "en-US", output "ja-JP", detected "ja-JP", which
        // contains a hyphen and comes back unchanged, so the result is role B, translated from the
        // output code to the input code.
        if (!TextUtils.isEmpty(detectedMsLang) && detectedMsLang.equals(inMsLang)) {
            RTASRData data = new RTASRData(Role.A.name(), sentenceId, resultReason,
                    inLanguage, text, 0, outLanguage, "");
            // Partial and final results are both emitted, but only a final one (reason 2) is sent
            // for translation.
            notifyRTASRData(data);
            if (resultReason == 2) {
                textBuffer.translateWithCallback(sentenceId, inLanguage, outLanguage, text,
                        new TranslateResultCallback2(this, data, 2));
            }
        } else if (!TextUtils.isEmpty(detectedMsLang) && detectedMsLang.equals(outMsLang)) {
            RTASRData data = new RTASRData(Role.B.name(), sentenceId, resultReason,
                    outLanguage, text, 0, inLanguage, "");
            notifyRTASRData(data);
            if (resultReason == 2) {
                textBuffer.translateWithCallback(sentenceId, outLanguage, inLanguage, text,
                        new TranslateResultCallback2(this, data, 0));
            }
        } else {
            FileLogger.logWarn(LOG_TAG, "Cannot determine language, using input language. detected=" + detectedMsLang
                    + ", inLang=" + inMsLang + ", outLang=" + outMsLang);
            RTASRData data = new RTASRData(Role.A.name(), sentenceId, resultReason,
                    inLanguage, text, 0, outLanguage, "");
            notifyRTASRData(data);
            if (resultReason == 2) {
                textBuffer.translateWithCallback(sentenceId, inLanguage, outLanguage, text,
                        new TranslateResultCallback2(this, data, 1));
            }
        }
    }

    /**
     * The listener is read once into a local, so if release clears the field between the check and
     * the call, this cannot throw a NullPointerException.
     */
    public final void notifyRTASRData(RTASRData data) {
        FileLogger.logDebug(LOG_TAG, "notifyRTASRData " + data);
        FreeTalkEventHandler listener = resultListener;
        if (listener != null) {
            listener.handle(data);
        }
    }

    /**
     * 规范化语言代码为微软 Azure 标准格式（BCP-47）
     */
    public static String normalizeLanguageTag(String language) {
        if (!TextUtils.isEmpty(language)) {
            switch (language.toLowerCase()) {
                case "en":
                    return "en-US";
                case "zh":
                case "zh-hans":
                    return "zh-CN";
                case "zh-hant":
                    return "zh-TW";
                case "yue":
                    return "zh-HK";
                case "ja":
                    return "ja-JP";
                case "ko":
                    return "ko-KR";
                case "fr":
                    return "fr-FR";
                case "es":
                    return "es-ES";
                case "pt":
                    return "pt-BR";
                case "de":
                    return "de-DE";
                case "it":
                    return "it-IT";
                case "ru":
                    return "ru-RU";
                case "hi":
                    return "hi-IN";
                case "ar":
                    return "ar-SA";
                case "th":
                    return "th-TH";
                case "vi":
                    return "vi-VN";
                case "id":
                    return "id-ID";
            }
        }
        return null;
    }

    /**
     * Order: the map, then any hyphenated tag returned as is, then msLang from the language items
     * as is, then msLang from the language codes normalized, and last the input normalized. A
     * hyphenated msLang from the code list such as "en-US" normalizes to null, so the input itself
     * is normalized instead.
     */
    public static String resolveMsLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }

        String mapped = (String) LANGUAGE_MAP.get(language);
        if (mapped != null) {
            FileLogger.logDebug(LOG_TAG, "Mapped language code: " + language + " -> " + mapped);
            return mapped;
        }

        if (language.contains("-")) {
            return language;
        }

        LanguageItem item = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageItems(), language);
        if (item != null) {
            String azureLang = item.msLang;
            if (!TextUtils.isEmpty(azureLang)) {
                return azureLang;
            }
        }

        item = LanguageConstant.findLanguageItem(LanguageConstant.getLanguageCodes(), language);
        if (item != null) {
            String azureLang = item.msLang;
            if (!TextUtils.isEmpty(azureLang)) {
                String normalized = normalizeLanguageTag(azureLang);
                if (normalized != null) {
                    return normalized;
                }
            }
        }

        return normalizeLanguageTag(language);
    }

    /**
     * Any exception gives null, which resolveMsLanguage also turns into null, so
     * handleRecognitionResult takes its role A fallback.
     */
    public static String getDetectedLanguage(SpeechRecognitionEventArgs event) {
        try {
            AutoDetectSourceLanguageResult langResult = AutoDetectSourceLanguageResult.fromResult(event.getResult());
            String detectedLanguage = langResult.getLanguage();
            FileLogger.logDebug(LOG_TAG, "Detected language: " + detectedLanguage);
            return detectedLanguage;
        } catch (Exception e) {
            LogUtil.logError(e, new StringBuilder("Error getting detected language: "), LOG_TAG);
            return null;
        }
    }
}
