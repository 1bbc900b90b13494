package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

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

    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisStarted = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechSynthesisEventArgs> Synthesizing = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCanceled = new EventHandlerImpl<>(new AtomicInteger());

    private volatile boolean closed;

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        return speak(text);
    }

    public Future<SpeechSynthesisResult> SpeakSsmlAsync(String ssml) {
        return speak(CloudStandIn.ssmlText(ssml));
    }

    private Future<SpeechSynthesisResult> speak(String text) {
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
            for (int from = 0; from < audio.length && !closed; from += CHUNK) {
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

    @Override
    public void close() {
        closed = true;
    }
}
