package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Microsoft Speech SDK's SpeechRecognizer (see CloudStandIn): the text heard in
 * the pushed audio, with its language picked among the auto-detect candidates.
 */
public final class SpeechRecognizer extends Recognizer {
    /** The SDK's set of live recognisers, kept by its callback registration. */
    public static final Set<SpeechRecognizer> e = Collections.synchronizedSet(new HashSet<>());

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>(new AtomicInteger());

    private final String language;
    private final List<String> candidates;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        super(audioConfig);
        this.language = speechConfig.getSpeechRecognitionLanguage();
        this.candidates = null;
    }

    public SpeechRecognizer(SpeechConfig speechConfig, AutoDetectSourceLanguageConfig languageConfig, AudioConfig audioConfig) {
        super(audioConfig);
        this.language = speechConfig.getSpeechRecognitionLanguage();
        this.candidates = languageConfig.languages;
    }

    @Override
    protected void onPhrase(String text, long offset, long duration, boolean isFinal) {
        String detected = CloudStandIn.detectLanguage(text, candidates, language);
        SpeechRecognitionResult result = new SpeechRecognitionResult(
                isFinal ? ResultReason.RecognizedSpeech : ResultReason.RecognizingSpeech, text, offset, duration, detected);
        (isFinal ? recognized : recognizing).fireEvent(this, new SpeechRecognitionEventArgs(sessionId, result));
    }

    public Future<Void> startContinuousRecognitionAsync() {
        return startRecognition();
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return stopRecognition();
    }

    /** Keyword recognition: the stand-in has no keyword spotter and listens as continuous recognition. */
    public Future<Void> startKeywordRecognitionAsync(KeywordRecognitionModel model) {
        return startRecognition();
    }

    public Future<Void> stopKeywordRecognitionAsync() {
        return stopRecognition();
    }

    /** The SDK's native one-shot recognition; the stand-in has no result handle to give. */
    public long recognize() {
        return 0L;
    }

    /**
     * Each callback setter registers nothing and returns 0 in this stub. The SDK's setters hook
     * its native events to the handlers. Here the results reach the recognizing and recognized
     * handlers only through onPhrase.
     */
    public long sessionStartedSetCallback(long handle) {
        return 0L;
    }

    public long sessionStoppedSetCallback(long handle) {
        return 0L;
    }

    public long tokenRefreshSetCallback(long handle) {
        return 0L;
    }

    public long speechStartDetectedSetCallback(long handle) {
        return 0L;
    }

    public long speechEndDetectedSetCallback(long handle) {
        return 0L;
    }

    public long recognizingSetCallback(long handle) {
        return 0L;
    }

    public long recognizedSetCallback(long handle) {
        return 0L;
    }

    public long canceledSetCallback(long handle) {
        return 0L;
    }
}
