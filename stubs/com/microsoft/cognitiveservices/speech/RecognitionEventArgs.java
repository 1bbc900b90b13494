package com.microsoft.cognitiveservices.speech;

import java.math.BigInteger;

/** Stand-in for the Microsoft Speech SDK's RecognitionEventArgs (see CloudStandIn). */
public class RecognitionEventArgs extends SessionEventArgs {
    private final long offset;

    public RecognitionEventArgs(String sessionId, long offset) {
        super(sessionId);
        this.offset = offset;
    }

    public BigInteger getOffset() {
        return BigInteger.valueOf(offset);
    }
}
