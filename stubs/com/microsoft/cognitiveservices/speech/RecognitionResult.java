package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.SafeHandle;
import com.microsoft.cognitiveservices.speech.util.SafeHandleType;

import java.math.BigInteger;

/** Stand-in for the Microsoft Speech SDK's RecognitionResult (see CloudStandIn). */
public class RecognitionResult implements AutoCloseable {
    /**
     * Ids come from a local random UUID, not the service.
     */
    private final String resultId = CloudStandIn.newId();
    private final ResultReason reason;
    private final String text;
    private final long offset;
    private final long duration;

    protected RecognitionResult(ResultReason reason, String text, long offset, long duration) {
        this.reason = reason;
        this.text = text;
        this.offset = offset;
        this.duration = duration;
    }

    /** A result behind a native handle; the stand-in has none, so it matched nothing. */
    protected RecognitionResult(long handle) {
        this(ResultReason.NoMatch, "", 0, 0);
    }

    public String getResultId() {
        return resultId;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }

    public BigInteger getDuration() {
        return BigInteger.valueOf(duration);
    }

    public BigInteger getOffset() {
        return BigInteger.valueOf(offset);
    }

    /**
     * Each call gives a new empty handle, unlike the SDK, which gives the result's own native
     * handle.
     */
    public SafeHandle getImpl() {
        return new SafeHandle(0, SafeHandleType.RecognitionResult);
    }

    @Override
    public void close() {
    }
}
