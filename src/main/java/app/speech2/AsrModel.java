/*
 * Controls a Microsoft Speech SDK recognizer through a single-thread executor, so AsrStartStopTask
 * jobs run one at a time in the order they are queued. reset queues a kind-1 task only while
 * running is false. finish queues a kind-0 task, and start queues kind 0 too, then shuts the
 * executor down and drops the listener. The public fields are the state those tasks and
 * SpeechEventListener share.
 */
package app.speech2;

import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util3.AudioRecorder;
import app.util3.FileLogger;

public final class AsrModel implements TaskCallback {
    public AsrDataListener listener;
    public final AudioRecorder logBuffer = new AudioRecorder();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public PushAudioInputStream pushStream;
    public SpeechRecognizer recognizer;
    /**
     * Volatile because SpeechEventListener clears it from recognizer event callbacks while reset
     * reads it.
     */
    public volatile boolean running;
    public SpeechConfig speechConfig;
    public AudioConfig audioConfig;
    public AutoDetectSourceLanguageConfig languageConfig;

    @Override // app.speech2.TaskCallback
    public final void setCallback(AsrDataListener asrDataListener) {
        this.listener = asrDataListener;
    }

    @Override // app.speech2.TaskCallback
    public final void finish() {
        executor.execute(new AsrStartStopTask(this, 0));
    }

    @Override // app.speech2.TaskCallback
    public final void start() {
        finish();
        ExecutorService executorService = this.executor;
        if (executorService != null && !executorService.isShutdown()) {
            // Tasks already queued, including the one finish just added, still run after shutdown;
            // a later finish or reset is rejected by the executor.
            executor.shutdown();
        }
        this.listener = null;
    }

    @Override // app.speech2.TaskCallback
    public final void reset() {
        if (this.running) {
            FileLogger.logDebug("ASRModelImplMs", "ASR is already running");
        } else {
            executor.execute(new AsrStartStopTask(this, 1));
        }
    }
}
