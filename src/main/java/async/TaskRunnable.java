/*
 * Blocks its thread while it registers a listener, starts recognition and waits on a latch, then
 * stops recognition and removes the listener.
 */
package async;

import com.microsoft.cognitiveservices.speech.h;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A translation recognizer's one-shot recognition (com.microsoft.cognitiveservices.speech.h kind 3,
 * kind 8 here): the recognizer listens until its first finished phrase, whose result with its
 * translations fills slot 0 of results; after 15 s without one the slot stays empty.
 */
public final class TaskRunnable implements Runnable {
    public final h task;
    public final int kind;
    public final TranslationRecognitionResult[] results;

    public TaskRunnable(h task, int kind, TranslationRecognitionResult[] results) {
        this.task = task;
        this.kind = kind;
        this.results = results;
    }

    @Override
    public void run() {
        TranslationRecognizer recognizer = (TranslationRecognizer) task.b;
        CountDownLatch done = new CountDownLatch(1);
        // Only the first recognized result is kept; later events leave the slot unchanged and
        // count down a latch that is already at zero.
        EventHandler<TranslationRecognitionEventArgs> listener = (sender, args) -> {
            if (results[0] == null) {
                results[0] = args.getResult();
            }
            done.countDown();
        };
        // Registered before recognition starts, so a phrase recognized right after the start is
        // not missed.
        recognizer.recognized.addEventListener(listener);
        try {
            recognizer.startContinuousRecognitionAsync().get();
            // await returns false on timeout without throwing, so a timed-out run falls through to
            // finally with results[0] still null.
            done.await(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // for the caller to see.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        } finally {
            try {
                recognizer.stopContinuousRecognitionAsync().get();
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
            }
            // Removed so this run's listener no longer writes into results after run returns.
            recognizer.recognized.removeEventListener(listener);
        }
    }
}
