package com.iflytek.sparkchain.core.rtasr;

/** Stand-in for the iFlytek SparkChain SDK's real-time transcription callbacks (see core.StandIn). */
public interface RTASRCallbacks {
    void onResult(RTASR.RtAsrResult result, Object usrTag);

    void onError(RTASR.RtAsrError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
