package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;

/** Stand-in for the Microsoft Speech SDK's ConversationTranscriptionCanceledEventArgs (see CloudStandIn). */
public final class ConversationTranscriptionCanceledEventArgs extends ConversationTranscriptionEventArgs {
    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;
    private final String errorDetails;

    ConversationTranscriptionCanceledEventArgs(String sessionId, CancellationReason reason,
                                               CancellationErrorCode errorCode, String errorDetails) {
        // This stub builds a blank canceled result with an empty speaker, while the SDK reads the
        // event from a native one.
        super(sessionId, new ConversationTranscriptionResult(ResultReason.Canceled, "", 0, 0, ""));
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public CancellationReason getReason() {
        return reason;
    }

    public CancellationErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
