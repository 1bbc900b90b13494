package com.microsoft.cognitiveservices.speech;

/**
 * Stand-in for the Microsoft Speech SDK's SpeechSynthesisRequest (a text-streaming synthesis
 * request, absent from the 1.34.0 jar; see CloudStandIn): named by the SDK's synthesis callables,
 * which hand its native handle to the synthesizer (the stand-in has none: an empty handle).
 */
public final class SpeechSynthesisRequest {
    private final com.microsoft.cognitiveservices.speech.util.SafeHandle handle =
            new com.microsoft.cognitiveservices.speech.util.SafeHandle(0, com.microsoft.cognitiveservices.speech.util.SafeHandleType.UnInitialized);

    public com.microsoft.cognitiveservices.speech.util.SafeHandle getRequestHandle() {
        return handle;
    }
}
