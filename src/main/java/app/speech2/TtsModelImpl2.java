/*
 * Plays text-to-speech through Azure speech synthesis, one utterance at a time, on a
 * single-threaded scheduled executor. Requests enter through submit and play as TtsRunnable tasks,
 * waiting requests sit in requestQueue, and playNext takes the next one whenever speaking is
 * false. playTts builds a fresh config and synthesizer for each utterance, tells the registered
 * callbacks it started, attaches the synthesis event handlers and speaks SSML asynchronously. Its
 * failure paths reset speaking, report the end and move on to the next request. scheduleEndCheck
 * queues a once-only cleanup 100 ms later, and start shuts the whole engine down.
 */
package app.speech2;

import android.text.TextUtils;

import app.config2.TtsModelCallback;
import app.task3.TaskRunnable;
import app.util3.FileLogger;
import app.work.TaskRunner;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.TTSRequest;

import app.logging.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TtsModelImpl2 implements TtsEngine {
    /**
     * With one thread, tasks given to this executor run one after another in submission order.
     */
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    public final ConcurrentLinkedQueue requestQueue = new ConcurrentLinkedQueue<>();
    /**
     * A concurrent set, so callbacks can be added while the notify loops iterate over it, and each
     * callback is held only once.
     */
    public final ConcurrentHashMap.KeySetView<TtsModelCallback, Boolean> callbacks = ConcurrentHashMap.newKeySet();

    /**
     * Marks an utterance in progress; volatile so a value written on one thread is seen by the
     * others.
     */
    public volatile boolean speaking;
    public volatile SpeechSynthesizer synthesizer;
    public SpeechEventHandler startListener;
    public SynthesisAudioHandler synthesizingListener;
    public SynthesisEventHandler completedListener;
    public SynthesisEventHandler canceledListener;

    @Override
    public void addListener(TtsModelCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void submit(TTSRequest request) {
        TtsRunnable task = new TtsRunnable(this, request, 0);

        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            FileLogger.logDebug("TTSModelImplMs", "TTS executor is shutting down");
        }
    }

    @Override
    public void play(TTSRequest request) {
        TtsRunnable task = new TtsRunnable(this, request, 1);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            FileLogger.logDebug("TTSModelImplMs", "TTS executor is shutting down");
        }
    }

    @Override
    public void stop() {
        ScheduledExecutorService scheduledExecutorService = this.executor;
        // Once the executor is shut down no stop task is queued; a shutdown racing this check is
        // caught below.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            TaskRunnable task = new TaskRunnable(24, this);
            try {
                this.executor.execute(task);
            } catch (RejectedExecutionException e) {
                FileLogger.logDebug("TTSModelImplMs", "TTS executor is shutting down");
            }
        }
    }

    @Override
    public void start() {
        // The stop task is queued before shutdown, and shutdown still runs tasks already queued,
        // so the stop task runs. After that every submit, play and stop is rejected, and queued
        // requests and all callbacks are dropped.
        stop();
        ScheduledExecutorService scheduledExecutorService = executor;
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        requestQueue.clear();
        callbacks.clear();
    }

    public void scheduleEndCheck(String tag, SpeechSynthesizer synthesizer, SpeechConfig speechConfig, AtomicBoolean closed) {
        // The shared flag lets only the first caller schedule the cleanup
        if (closed.compareAndSet(Boolean.FALSE, Boolean.TRUE)) {
            TaskRunner runner = new TaskRunner(this, synthesizer, speechConfig, tag, 3);
            try {
                // If the executor has shut down, the cleanup is skipped and only logged.
                this.executor.schedule(runner, 100, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                FileLogger.logDebug("TTSModelImplMs", "TTS executor is shutting down");
            }
        }
    }

    public void notifyPlayEnd(String tag) {
        LogUtil.log("notifyPlayEnd tag = ", tag, "TTSModelImplMs");
        for (TtsModelCallback callback : (ConcurrentHashMap.KeySetView<TtsModelCallback, ?>) callbacks) {
            // Each callback has its own try, so one failure does not keep the others from being
            // told.
            try {
                callback.onPlaybackDone(tag);
            } catch (Exception e) {
                LogUtil.logException(e, new StringBuilder("Error in onPlayEnd callback: "), "TTSModelImplMs");
            }
        }
    }

    public void playNext() {
        // Does nothing while an utterance plays or the queue is empty; a waiting request stays
        // queued until a later call finds speaking false.
        if (speaking || requestQueue.isEmpty()) {
            FileLogger.logDebug("TTSModelImplMs", "isTts: " + speaking + ", queueEmpty: " + requestQueue.isEmpty());
        } else {
            TTSRequest request = (TTSRequest) requestQueue.poll();
            // poll returns null if another thread emptied the queue after the check above.
            if (request != null) {
                String tag = request.getTag();
                String text = request.getText();
                String spokenMan = request.getSpokenMan();
                playTts(request.getSpeed(), tag, text, spokenMan);
            }
        }
    }

    /**
     * Builds the SSML document for one utterance. Voice and text are HTML-escaped so characters
     * such as < or & cannot break the markup; for example "a<b" becomes "a&lt;b".
     */
    public static String buildSsml(final int speed, final String text, final String voice) {
        // Speed 30 slows speech down, speed 70 speeds it up, anything else is normal
        String rate = "0%";
        if (speed == 30) {
            rate = "-20%";
        } else if (speed == 70) {
            rate = "+20%";
        }
        return "<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\" xml:lang=\"en-US\"><voice name=\""
                + TextUtils.htmlEncode(voice)
                + "\"><prosody rate=\""
                + rate
                + "\">"
                + TextUtils.htmlEncode(text)
                + "</prosody></voice></speak>";
    }

    public void playTts(final int speed, final String tag, final String text, final String spokenMan) {
        // These checks run before speaking is set, so a rejected request leaves the flag as it
        // was. Empty text or an empty voice drops the request without any start or end
        // notification.
        if (speaking || TextUtils.isEmpty(text)) {
            FileLogger.logError("TTSModelImplMs", "isTts: " + speaking + ", text empty: " + TextUtils.isEmpty(text));
            return;
        }
        if (TextUtils.isEmpty(spokenMan)) {
            FileLogger.logDebug("TTSModelImplMs", "spokenMan is null");
            return;
        }
        FileLogger.logDebug("TTSModelImplMs", "playTTS text = " + text + " spokenMan = " + spokenMan);
        speaking = true;
        SpeechSynthesizer synth = null;
        SpeechConfig speechConfig = null;
        try {
            final String apiKey = Key.getAzureApiKey();
            if (TextUtils.isEmpty(apiKey)) {
                FileLogger.logError("TTSModelImplMs", "Azure subscription key is empty");
                // The key check comes after speaking is set, so the flag is reset by hand;
                // reporting the end and calling playNext keeps the queue moving.
                speaking = false;
                notifyPlayEnd(tag);
                playNext();
                return;
            }
            speechConfig = SpeechConfig.fromSubscription(apiKey, Key.getAzureRegion());
            speechConfig.setSpeechSynthesisVoiceName(spokenMan);
            speechConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw16Khz16BitMonoPcm);

            // With a null AudioConfig the SDK does not play to a device; the audio is left to the
            // event handlers attached below.
            synth = new SpeechSynthesizer(speechConfig, null);
            this.synthesizer = synth;
            // One flag per utterance, handed together with this synthesizer and config to both the
            // canceled handler and the completed handler.
            final AtomicBoolean closed = new AtomicBoolean(false);
            LogUtil.log("notifyPlayStart tag = ", tag, "TTSModelImplMs");
            for (TtsModelCallback callback : (ConcurrentHashMap.KeySetView<TtsModelCallback, ?>) callbacks) {
                try {
                    callback.onPlaybackStart(tag);
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("Error in onPlayStart callback: "), "TTSModelImplMs");
                }
            }
            SpeechEventHandler startListener = new SpeechEventHandler(3, this);
            final SpeechSynthesizer finalSynth = synth;
            final SpeechConfig finalConfig = speechConfig;
            SynthesisEventHandler canceledListener = new SynthesisEventHandler(
                this, tag, finalSynth, finalConfig, closed, 0);
            SynthesisAudioHandler synthesizingListener = new SynthesisAudioHandler(this, tag);
            SynthesisEventHandler completedListener = new SynthesisEventHandler(
                this, tag, finalSynth, finalConfig, closed, 1);
            this.startListener = startListener;
            this.synthesizingListener = synthesizingListener;
            this.completedListener = completedListener;
            this.canceledListener = canceledListener;
            // Handlers are attached before speaking starts so the first events are not missed.
            finalSynth.SynthesisStarted.addEventListener(startListener);
            finalSynth.Synthesizing.addEventListener(synthesizingListener);
            finalSynth.SynthesisCompleted.addEventListener(completedListener);
            finalSynth.SynthesisCanceled.addEventListener(canceledListener);
            String ssml = buildSsml(speed, text, spokenMan);
            // Does not wait for synthesis. speaking stays true when this method returns, and this
            // method resets it only on its failure paths.
            finalSynth.SpeakSsmlAsync(ssml);
        } catch (Exception e) {
            LogUtil.logException(e, new StringBuilder("Error in playTTS: "), "TTSModelImplMs");
            if (synth != null) {
                try {
                    synth.close();
                } catch (Exception e2) {
                    LogUtil.logException(e2, new StringBuilder("Error closing synthesizer on error: "), "TTSModelImplMs");
                }
                // Cleared so the field does not point at a closed synthesizer.
                this.synthesizer = null;
            }
            if (speechConfig != null) {
                try {
                    speechConfig.close();
                } catch (Exception e2) {
                    LogUtil.logException(e2, new StringBuilder("Error closing speechConfig on error: "), "TTSModelImplMs");
                }
            }
            notifyPlayEnd(tag);
            // speaking must be false before playNext is called, because playNext does nothing
            // while it is set.
            speaking = false;
            playNext();
        }
    }
}
