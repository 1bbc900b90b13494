package com.iflytek.sparkchain.core.asr;

/** Stand-in for the iFlytek SparkChain SDK's recognised word (see core.StandIn). */
public class Segment {
    private final String text;
    private final String lg;

    public Segment(String text, String lg) {
        this.text = text;
        this.lg = lg;
    }

    public String getText() {
        return text;
    }

    /** The word's language tag ("cn" or "en"). */
    public String getLg() {
        return lg;
    }
}
