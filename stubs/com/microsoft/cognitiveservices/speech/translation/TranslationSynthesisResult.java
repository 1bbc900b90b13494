/*
 * Holds a reason and audio bytes fixed at construction and returns them as given; close does
 * nothing in this stub, unlike the Speech SDK, where it releases the result's native resources.
 */
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.ResultReason;

/** Stand-in for the Microsoft Speech SDK's TranslationSynthesisResult (see CloudStandIn). */
public final class TranslationSynthesisResult {
    private final ResultReason reason;
    private final byte[] audio;

    TranslationSynthesisResult(ResultReason reason, byte[] audio) {
        this.reason = reason;
        this.audio = audio;
    }

    public ResultReason getReason() {
        return reason;
    }

    public byte[] getAudio() {
        return audio;
    }

    public void close() {
    }
}
