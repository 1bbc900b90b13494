package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.RecognitionEventArgs;

/** Stand-in for the Microsoft Speech SDK's ConversationTranscriptionEventArgs (see CloudStandIn). */
public class ConversationTranscriptionEventArgs extends RecognitionEventArgs {
    private final ConversationTranscriptionResult result;

    ConversationTranscriptionEventArgs(String sessionId, ConversationTranscriptionResult result) {
        super(sessionId, result.getOffset().longValue());
        this.result = result;
    }

    public final ConversationTranscriptionResult getResult() {
        return result;
    }
}
