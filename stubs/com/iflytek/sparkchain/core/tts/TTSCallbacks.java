package com.iflytek.sparkchain.core.tts;

/** Stand-in for the iFlytek SparkChain SDK's synthesis callbacks (see core.StandIn). */
public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrTag);

    void onError(TTS.TTSError error, Object usrTag);
}
