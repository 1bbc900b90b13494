/*
 * Nothing reads these settings, since ASR.start ignores the attributes it is given.
 */
package com.iflytek.sparkchain.core.asr;

/** Stand-in for the iFlytek SparkChain SDK's audio format settings (see core.StandIn). */
public class AudioAttributes {
    private int sampleRate = 16000;
    private String encoding = "raw";
    private int channels = 1;
    private int bitdepth = 16;

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setBitdepth(int bitdepth) {
        this.bitdepth = bitdepth;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getEncoding() {
        return encoding;
    }
}
