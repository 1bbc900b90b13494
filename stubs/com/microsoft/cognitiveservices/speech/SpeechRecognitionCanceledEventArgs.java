package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's SpeechRecognitionCanceledEventArgs (see CloudStandIn). */
public final class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {
    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;
    private final String errorDetails;

    /**
     * This stub builds the event from plain values with a blank canceled result, while the SDK
     * reads it from a native event.
     */
    public SpeechRecognitionCanceledEventArgs(String sessionId, CancellationReason reason,
                                              CancellationErrorCode errorCode, String errorDetails) {
        super(sessionId, new SpeechRecognitionResult(ResultReason.Canceled, "", 0, 0, null));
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
