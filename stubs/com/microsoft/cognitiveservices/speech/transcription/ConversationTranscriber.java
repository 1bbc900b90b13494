package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Microsoft Speech SDK's ConversationTranscriber (see CloudStandIn): the text
 * heard in the pushed audio, all of it from one speaker, "Guest-1".
 */
public final class ConversationTranscriber extends Recognizer {
    public final EventHandlerImpl<ConversationTranscriptionEventArgs> transcribing = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<ConversationTranscriptionEventArgs> transcribed = new EventHandlerImpl<>(new AtomicInteger());
    public final EventHandlerImpl<ConversationTranscriptionCanceledEventArgs> canceled = new EventHandlerImpl<>(new AtomicInteger());

    /**
     * The speech config is ignored here, so its settings never reach the results. The SDK builds
     * the transcriber from it.
     */
    public ConversationTranscriber(SpeechConfig speechConfig, AudioConfig audioConfig) {
        super(audioConfig);
    }

    @Override
    protected void onPhrase(String text, long offset, long duration, boolean isFinal) {
        ConversationTranscriptionResult result = new ConversationTranscriptionResult(
                isFinal ? ResultReason.RecognizedSpeech : ResultReason.RecognizingSpeech, text, offset, duration, "Guest-1");
        (isFinal ? transcribed : transcribing).fireEvent(this, new ConversationTranscriptionEventArgs(sessionId, result));
    }

    public Future<Void> startTranscribingAsync() {
        return startRecognition();
    }

    public Future<Void> stopTranscribingAsync() {
        return stopRecognition();
    }
}
