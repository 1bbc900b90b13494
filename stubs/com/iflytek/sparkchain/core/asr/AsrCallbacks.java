package com.iflytek.sparkchain.core.asr;

/** Stand-in for the iFlytek SparkChain SDK's recognition callbacks (see core.StandIn). */
public interface AsrCallbacks {
    void onResult(ASR.ASRResult result, Object usrTag);

    void onError(ASR.ASRError error, Object usrTag);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onRecordVolume(double volume, int percent);
}
