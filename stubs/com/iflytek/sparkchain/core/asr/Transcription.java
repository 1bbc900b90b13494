package com.iflytek.sparkchain.core.asr;

import java.util.List;

/** Stand-in for the iFlytek SparkChain SDK's recognised phrase (see core.StandIn). */
public class Transcription {
    private final List<Segment> segments;

    public Transcription(List<Segment> segments) {
        this.segments = segments;
    }

    public List<Segment> getSegments() {
        return segments;
    }
}
