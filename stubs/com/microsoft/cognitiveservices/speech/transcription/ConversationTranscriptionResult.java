package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;

/** Stand-in for the Microsoft Speech SDK's ConversationTranscriptionResult (see CloudStandIn). */
public final class ConversationTranscriptionResult extends SpeechRecognitionResult {
    private final String speakerId;

    ConversationTranscriptionResult(ResultReason reason, String text, long offset, long duration, String speakerId) {
        super(reason, text, offset, duration, null);
        this.speakerId = speakerId;
    }

    public String getSpeakerId() {
        return speakerId;
    }
}
