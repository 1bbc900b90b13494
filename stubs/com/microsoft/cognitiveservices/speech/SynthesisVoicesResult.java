package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.IntRef;

/**
 * Stand-in for the Microsoft Speech SDK's SynthesisVoicesResult (see CloudStandIn): the voice list
 * behind a native result handle; the stand-in has no voices.
 */
public class SynthesisVoicesResult implements AutoCloseable {
    public SynthesisVoicesResult(IntRef handle) {
    }

    @Override
    public void close() {
    }
}
