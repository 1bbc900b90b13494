package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.CancellationErrorCode;
import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;

import java.util.HashMap;

/** Stand-in for the Microsoft Speech SDK's TranslationRecognitionCanceledEventArgs (see CloudStandIn). */
public final class TranslationRecognitionCanceledEventArgs extends TranslationRecognitionEventArgs {
    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;
    private final String errorDetails;

    public TranslationRecognitionCanceledEventArgs(String sessionId, CancellationReason reason,
                                                   CancellationErrorCode errorCode, String errorDetails) {
        // This stub builds a blank canceled result with no translations, while the SDK reads the
        // event from a native one.
        super(sessionId, new TranslationRecognitionResult(ResultReason.Canceled, "", 0, 0, new HashMap<>()));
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
