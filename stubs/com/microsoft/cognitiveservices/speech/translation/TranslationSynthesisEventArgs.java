/*
 * Pairs a session id with a synthesis result given at construction; getResult returns that same
 * result object.
 */
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;

/** Stand-in for the Microsoft Speech SDK's TranslationSynthesisEventArgs (see CloudStandIn). */
public final class TranslationSynthesisEventArgs extends SessionEventArgs {
    private final TranslationSynthesisResult result;

    TranslationSynthesisEventArgs(String sessionId, TranslationSynthesisResult result) {
        super(sessionId);
        this.result = result;
    }

    public TranslationSynthesisResult getResult() {
        return result;
    }
}
