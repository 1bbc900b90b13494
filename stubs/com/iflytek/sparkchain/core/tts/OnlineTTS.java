package com.iflytek.sparkchain.core.tts;

/** Stand-in for the iFlytek SparkChain SDK's online synthesis with a named voice (see TTS). */
public class OnlineTTS extends TTS {
    private final String vcn;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

}
