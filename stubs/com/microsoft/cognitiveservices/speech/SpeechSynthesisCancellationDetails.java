package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's SpeechSynthesisCancellationDetails (see CloudStandIn). */
public final class SpeechSynthesisCancellationDetails {
    private final CancellationReason reason;
    private final CancellationErrorCode errorCode;
    private final String errorDetails;

    private SpeechSynthesisCancellationDetails(CancellationReason reason, CancellationErrorCode errorCode, String errorDetails) {
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    /** A canceled result here is one with no text to speak. */
    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        if (result.getReason() != ResultReason.Canceled) {
            return new SpeechSynthesisCancellationDetails(CancellationReason.EndOfStream, CancellationErrorCode.NoError, "");
        }
        // Every canceled result gets Error, BadRequest and one fixed message, whatever stopped it.
        // The SDK reads the real reason from the result it was given.
        return new SpeechSynthesisCancellationDetails(CancellationReason.Error, CancellationErrorCode.BadRequest, "No text to synthesize");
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
