package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.IntRef;

/** Stand-in for the Microsoft Speech SDK's SpeechSynthesisResult (see CloudStandIn). */
public class SpeechSynthesisResult implements AutoCloseable {
    private final String resultId = CloudStandIn.newId();
    private final ResultReason reason;
    private final byte[] audioData;

    public SpeechSynthesisResult(ResultReason reason, byte[] audioData) {
        this.reason = reason;
        this.audioData = audioData;
    }

    /** A result behind a native handle; the stand-in has none, so it holds no audio. */
    public SpeechSynthesisResult(IntRef handle) {
        this(ResultReason.Canceled, new byte[0]);
    }

    public String getResultId() {
        return resultId;
    }

    public ResultReason getReason() {
        return reason;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public long getAudioLength() {
        return audioData.length;
    }

    /** Duration in 100-ns ticks of the 16 kHz 16-bit mono audio. */
    public long getAudioDuration() {
        return audioData.length / 2 * 10_000_000L / 16000;
    }

    @Override
    public void close() {
    }
}
