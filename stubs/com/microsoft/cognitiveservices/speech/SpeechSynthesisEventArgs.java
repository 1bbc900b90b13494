package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's SpeechSynthesisEventArgs (see CloudStandIn). */
public final class SpeechSynthesisEventArgs {
    private final SpeechSynthesisResult result;

    SpeechSynthesisEventArgs(SpeechSynthesisResult result) {
        this.result = result;
    }

    public SpeechSynthesisResult getResult() {
        return result;
    }
}
