/*
 * Wraps one recognition result, and takes the event's offset from that result's offset.
 */
package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's SpeechRecognitionEventArgs (see CloudStandIn). */
public class SpeechRecognitionEventArgs extends RecognitionEventArgs {
    private final SpeechRecognitionResult result;

    public SpeechRecognitionEventArgs(String sessionId, SpeechRecognitionResult result) {
        super(sessionId, result.getOffset().longValue());
        this.result = result;
    }

    public SpeechRecognitionResult getResult() {
        return result;
    }
}
