package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.SafeHandle;
import com.microsoft.cognitiveservices.speech.util.SafeHandleType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for the Microsoft Speech SDK's KeywordRecognizer (see CloudStandIn), whose keyword
 * spotter is the SDK's native library: as SpeechRecognizer's keyword recognition, the stand-in has
 * no keyword spotter, so a recognition matches no keyword. The SDK makes one from an audio config;
 * nothing in the app does.
 */
public final class KeywordRecognizer implements AutoCloseable {
    /** The SDK's set of live keyword recognizers, kept by its callback registration (f_2). */
    public static final Set<KeywordRecognizer> d = Collections.synchronizedSet(new HashSet<>());

    /** The SDK's native recognizer handle; the stand-in has none. */
    public final SafeHandle a = new SafeHandle(0, SafeHandleType.KeywordRecognizer);

    private KeywordRecognizer() {
    }

    /** One keyword recognition with the model: no keyword is spotted (a NoMatch result). */
    public Future<KeywordRecognitionResult> recognizeOnceAsync(KeywordRecognitionModel model) {
        return CompletableFuture.completedFuture(new KeywordRecognitionResult(0L));
    }

    /*
     * The SDK's native setters of the recognized (f) and canceled (g) callbacks: the stand-in has
     * no native side, so each registration succeeds.
     */
    public static long f(KeywordRecognizer recognizer, long handle) {
        return 0L;
    }

    public static long g(KeywordRecognizer recognizer, long handle) {
        return 0L;
    }

    @Override
    public void close() {
        d.remove(this);
    }
}
