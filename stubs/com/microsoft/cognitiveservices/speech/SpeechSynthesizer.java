package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;
import com.microsoft.cognitiveservices.speech.util.IntRef;
import com.microsoft.cognitiveservices.speech.util.SafeHandle;
import com.microsoft.cognitiveservices.speech.util.SafeHandleType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Microsoft Speech SDK's SpeechSynthesizer (see CloudStandIn): speaks text or
 * SSML as 16 kHz 16-bit mono PCM whose length follows the text, delivered through Synthesizing
 * in 100 ms chunks, then SynthesisCompleted with the whole audio. Empty text is canceled.
 */
public final class SpeechSynthesizer implements AutoCloseable {
    private static final int CHUNK = 3200;

    /** The SDK's set of live synthesizers, kept by its callback registration. */
    public static final Set<SpeechSynthesizer> g = Collections.synchronizedSet(new HashSet<>());

    /** The SDK's native synthesizer handle; the stand-in has none. */
    public final SafeHandle b = new SafeHandle(0, SafeHandleType.Synthesizer);

    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisStarted = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechSynthesisEventArgs> Synthesizing = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCanceled = new EventHandlerImpl<>(new AtomicInteger());

    private volatile boolean closed;
    private volatile boolean stopped;

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        return speak(text);
    }

    public Future<SpeechSynthesisResult> SpeakSsmlAsync(String ssml) {
        return speak(CloudStandIn.ssmlText(ssml));
    }

    /** Stops the speech in progress: its remaining audio is not sent. */
    public Future<Void> StopSpeakingAsync() {
        stopped = true;
        return CompletableFuture.completedFuture(null);
    }

    private Future<SpeechSynthesisResult> speak(String text) {
        stopped = false;
        CompletableFuture<SpeechSynthesisResult> future = new CompletableFuture<>();
        CloudStandIn.post(() -> {
            if (closed || text.isEmpty()) {
                SpeechSynthesisResult canceled = new SpeechSynthesisResult(ResultReason.Canceled, new byte[0]);
                SynthesisCanceled.fireEvent(this, new SpeechSynthesisEventArgs(canceled));
                future.complete(canceled);
                return;
            }
            SynthesisStarted.fireEvent(this, new SpeechSynthesisEventArgs(
                    new SpeechSynthesisResult(ResultReason.SynthesizingAudioStarted, new byte[0])));
            byte[] audio = CloudStandIn.speak(text);
            for (int from = 0; from < audio.length && !closed && !stopped; from += CHUNK) {
                byte[] chunk = java.util.Arrays.copyOfRange(audio, from, Math.min(audio.length, from + CHUNK));
                Synthesizing.fireEvent(this, new SpeechSynthesisEventArgs(
                        new SpeechSynthesisResult(ResultReason.SynthesizingAudio, chunk)));
            }
            SpeechSynthesisResult done = new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, audio);
            SynthesisCompleted.fireEvent(this, new SpeechSynthesisEventArgs(done));
            future.complete(done);
        });
        return future;
    }

    /** Runs an action of the SDK's own synthesis thread; here, at once. */
    public static void O(SpeechSynthesizer synthesizer, Runnable action) {
        action.run();
    }

    /*
     * The SDK's native event callback setters: the stand-in fires its events itself, so each
     * registration succeeds.
     */
    public static long f(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long g(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long q(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long r(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long D(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long F(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long K(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    public static long M(SpeechSynthesizer synthesizer, SafeHandle handle) {
        return 0L;
    }

    /*
     * The SDK's native request synthesis (R speaks, Y starts speaking) and voice list (a0): a
     * stand-in request carries no text and there is no voice list, so each call succeeds with an
     * empty result handle (a canceled result, no voices).
     */
    public static long R(SpeechSynthesizer synthesizer, SafeHandle handle, SafeHandle request, IntRef result) {
        return 0L;
    }

    public static long Y(SpeechSynthesizer synthesizer, SafeHandle handle, SafeHandle request, IntRef result) {
        return 0L;
    }

    public static long a0(SpeechSynthesizer synthesizer, SafeHandle handle, String locale, IntRef result) {
        return 0L;
    }

    @Override
    public void close() {
        closed = true;
    }
}
