/*
 * Serves one of two roles chosen by mode. Mode 1 holds an AudioRecorder and a single-thread
 * executor, which finish and reset use. Other modes hold a one-thread scheduler, a LinkedList of
 * TTSRequest and a set of playback callbacks. The fields are typed Object and cast per mode, so
 * each method works only in the mode whose objects it casts to. playTts runs one synthesis at a
 * time, guarded by busy. On a failed start it notifies the end, clears busy and calls playNext,
 * which takes the head of the queue.
 */
package app.speech2;

import android.text.TextUtils;

import app.util3.AppUtils;
import app.util3.AudioRecorder;
import app.util3.FileLogger;
import app.ai.dispatch.TaskDispatcher;
import app.media.LanguageConstant;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.config2.TtsModelCallback;
import app.task3.TaskRunnable;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TTSRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TtsModelImpl3 implements TtsEngine, TaskCallback {
    public final int mode;

    /**
     * Set only outside mode 1.
     */
    public Object scheduler;
    /**
     * Executor in mode 1, request queue otherwise; each constructor branch assigns it once.
     */
    public final Object pending;
    public Object listeners;
    /**
     * Set while a synthesis or a language setup is running. playTts, playNext and reset refuse to
     * start anything while it is true.
     */
    public volatile boolean busy;
    public AsrDataListener asrListener;
    /**
     * Holds the recorder in mode 1; each playTts call replaces it with the new OnlineTTS.
     */
    public Object activeTts;

    public TtsModelImpl3(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                activeTts = new AudioRecorder();
                pending = Executors.newSingleThreadExecutor();
                break;
            default:
                scheduler = Executors.newScheduledThreadPool(1);
                pending = new LinkedList<>();
                listeners = new CopyOnWriteArraySet<>();
                break;
        }
    }

    @Override
    public final void start() {
        switch (mode) {
            case 0:
                // stop queues its task before shutdown, and shutdown still runs queued tasks. The
                // queue is cleared under the same lock playNext uses, and all callbacks are
                // dropped.
                stop();
                ((ScheduledExecutorService) scheduler).shutdown();
                synchronized (this) {
                    ((LinkedList<?>) pending).clear();
                }
                ((CopyOnWriteArraySet<?>) listeners).clear();
                break;
            default:
                ((ExecutorService) pending).shutdown();
                break;
        }
    }

    @Override
    public void addListener(TtsModelCallback callback) {
        ((CopyOnWriteArraySet<TtsModelCallback>) listeners).add(callback);
    }

    @Override
    public void finish() {
        ((ExecutorService) pending).execute(new TaskRunnable(19, this));
    }

    @Override
    public void reset() {
        // A second reset while one is running returns at once.
        if (busy) {
            return;
        }
        busy = true;
        String languageParam = "";
        // The candidate-language block runs only when AppUtils.isBlank("") is true; otherwise
        // languageParam stays empty.
        if (AppUtils.isBlank("")) {
            ArrayList<LanguageItem> availableLanguages = LanguageConstant.getAvailableLanguages();
            ArrayList<LanguageItem> iatLanguages = LanguageLists.basicLanguages;
            ArrayList<String> iflyLanguages = new ArrayList<>();

            try {
                Locale locale = AppUtils.getLocale(AppUtils.appContext);
                if (locale != null) {
                    String langCode = locale.getLanguage();
                    // The device language "zh" is mapped to "cn" before the lookup.
                    if ("zh".equals(langCode)) {
                        langCode = "cn";
                    }
                    LanguageItem item = LanguageLists.findLanguage(langCode, availableLanguages);
                    if (item != null) {
                        iflyLanguages.add(item.iflyCode);
                    }
                }
            } catch (Exception e) {
            }

            // Falls back to "cn" when there is no locale, no match or the lookup threw. The list
            // then holds exactly one code, so the join below adds no commas.
            if (iflyLanguages.isEmpty()) {
                iflyLanguages.add("cn");
            }
            StringBuilder langBuilder = new StringBuilder();
            for (int i = 0; i < iflyLanguages.size(); i++) {
                langBuilder.append(iflyLanguages.get(i));
                if (i < iflyLanguages.size() - 1) {
                    langBuilder.append(",");
                }
            }
            FileLogger.logInfo("IflyLanguageConstant", "getCandidateLanguages: " + langBuilder);
            languageParam = langBuilder.toString();
        }
        LanguageItem langItem = LanguageLists.findLanguage(languageParam, LanguageLists.iatLanguages);
        // On a miss, busy is cleared so a later reset can try again.
        if (langItem == null) {
            new ErrorMsg("ASRModelImplIf", 1, "not find language");
            FileLogger.logError("ASRModelImplIf", "not find language");
            busy = false;
            return;
        }
        ((ExecutorService) pending).execute(new TaskDispatcher(this, 26, langItem));
    }


    @Override
    public synchronized void submit(TTSRequest request) {
        ((ScheduledExecutorService) scheduler).execute(new DispatchRunnable(this, 1, request));
    }


    @Override
    public void play(TTSRequest request) {
        // Plays at once and bypasses the queue; the request's speed is passed as the level.
        String tag = request.getTag();
        String text = request.getText();
        String speaker = request.getSpokenMan();
        int speed = request.getSpeed();
        playTts(speed, tag, text, speaker);
    }

    @Override
    public void stop() {
        // scheduler is null in mode 1, so nothing is posted there.
        ExecutorService executor = (ScheduledExecutorService) scheduler;
        if (executor != null && !executor.isShutdown()) {
            executor.execute(new TaskRunnable(22, this));
        }
    }

    @Override
    public void setCallback(AsrDataListener listener) {
        asrListener = listener;
    }

    public synchronized void notifyPlayEnd(String tag) {
        FileLogger.logDebug("TTSModelImpl", "notifyPlayEnd tag = " + tag);
        // Iterating a copy-on-write set lets callbacks be added while the loop runs.
        for (TtsModelCallback callback : (CopyOnWriteArraySet<TtsModelCallback>) listeners) {
            callback.onPlaybackDone(tag);
        }
    }

    public synchronized void notifyPlayStart(String tag) {
        FileLogger.logDebug("TTSModelImpl", "notifyPlayStart tag = " + tag);
        for (TtsModelCallback callback : (CopyOnWriteArraySet<TtsModelCallback>) listeners) {
            callback.onPlaybackStart(tag);
        }
    }

    public synchronized void playTts(int level, String tag, String text, String speaker) {
        // A request refused here is dropped, not queued.
        if (busy || TextUtils.isEmpty(text)) {
            FileLogger.logError("TTSModelImpl", "is TTS or text is null");
            return;
        }
        if (TextUtils.isEmpty(speaker)) {
            FileLogger.logDebug("TTSModelImpl", "languageSpokesman is null");
            return;
        }
        FileLogger.logDebug("TTSModelImpl", "playTTS text = " + text + " languageSpokesman = " + speaker);
        busy = true;
        // Each utterance gets its own engine, stored in activeTts.
        OnlineTTS tts = new OnlineTTS(speaker);
        activeTts = tts;
        FileLogger.logInfo("TTSModelImpl", "TTS = " + tts);
        // Start is reported before synthesis begins, so when aRun fails listeners see start and
        // then end.
        notifyPlayStart(tag);
        // Callbacks are registered before aRun so no event from the run is missed.
        tts.registerCallbacks(new TtsCallbackHandler(this, tts, tag));
        // Output is raw 16-bit linear PCM at 16 kHz.
        tts.auf("audio/L16;rate=16000");
        tts.aue("raw");
        tts.pitch(50);
        tts.speed(level);
        tts.bgs(0);
        FileLogger.logDebug("TTSModelImpl", "tts.arun start");
        int ret = tts.aRun(text, tag);
        FileLogger.logDebug("TTSModelImpl", "tts.arun ret:" + ret);
        // Any non-zero return counts as a failure: the engine is stopped, busy is cleared and the
        // next queued request is tried.
        if (ret != 0) {
            tts.stop();
            notifyPlayEnd(tag);
            busy = false;
            playNext();
        }
    }

    public synchronized void playNext() {
        // Does nothing while busy or when the queue is empty.
        if (busy || ((LinkedList<TTSRequest>) pending).isEmpty()) {
            FileLogger.logError("TTSModelImpl", "is TTS");
            return;
        }
        // The head is removed first. If playTts then drops it for empty text or speaker, this call
        // tries no further request.
        TTSRequest request = ((LinkedList<TTSRequest>) pending).poll();
        if (request != null) {
            String tag = request.getTag();
            String text = request.getText();
            String speaker = request.getSpokenMan();
            int speed = request.getSpeed();
            playTts(speed, tag, text, speaker);
        }
    }
}
