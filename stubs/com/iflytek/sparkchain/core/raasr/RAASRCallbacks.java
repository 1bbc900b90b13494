package com.iflytek.sparkchain.core.raasr;

/** Stand-in for the iFlytek SparkChain SDK's file transcription callbacks (see core.StandIn). */
public interface RAASRCallbacks {
    void onResult(RAASR.RaAsrResult result, Object usrTag);

    void onError(RAASR.RaAsrError error, Object usrTag);

    void onProcess(double percent, double fileDuration, double sent, double remainTime, Object usrTag);
}
