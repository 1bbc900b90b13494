package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.CloudStandIn;
import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Microsoft Speech SDK's TranslationRecognizer (see CloudStandIn): the text heard
 * in the pushed audio, its translation into each target language, and, with a voice set, the
 * spoken translation into the first target.
 */
public final class TranslationRecognizer extends Recognizer {
    /** The SDK's set of live translation recognisers, kept by its callback registration. */
    public static final Set<Recognizer> f = Collections.synchronizedSet(new HashSet<>());

    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognizing = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognized = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<TranslationRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<TranslationSynthesisEventArgs> synthesizing = new EventHandlerImpl<>(new AtomicInteger());

    private final SpeechTranslationConfig config;

    public TranslationRecognizer(SpeechTranslationConfig config, AudioConfig audioConfig) {
        super(audioConfig);
        this.config = config;
    }

    @Override
    protected void onPhrase(String text, long offset, long duration, boolean isFinal) {
        Map<String, String> translations = new LinkedHashMap<>();
        for (String target : config.targetLanguages) {
            translations.put(target, CloudStandIn.translate(text, target));
        }
        TranslationRecognitionResult result = new TranslationRecognitionResult(
                isFinal ? ResultReason.TranslatedSpeech : ResultReason.TranslatingSpeech, text, offset, duration, translations);
        (isFinal ? recognized : recognizing).fireEvent(this, new TranslationRecognitionEventArgs(sessionId, result));
        if (isFinal && config.voiceName != null && !config.targetLanguages.isEmpty()) {
            byte[] audio = CloudStandIn.speak(translations.get(config.targetLanguages.get(0)));
            synthesizing.fireEvent(this, new TranslationSynthesisEventArgs(sessionId,
                    new TranslationSynthesisResult(ResultReason.SynthesizingAudio, audio)));
            synthesizing.fireEvent(this, new TranslationSynthesisEventArgs(sessionId,
                    new TranslationSynthesisResult(ResultReason.SynthesizingAudioCompleted, new byte[0])));
        }
    }

    public Future<Void> startContinuousRecognitionAsync() {
        return startRecognition();
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return stopRecognition();
    }

    public static long a(TranslationRecognizer recognizer, long handle) {
        return 0L;
    }

    /**
     * Each callback setter here, like the static one above, registers nothing and returns 0.
     * Events reach the handlers only through onPhrase.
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
