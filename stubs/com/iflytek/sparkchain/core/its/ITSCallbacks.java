package com.iflytek.sparkchain.core.its;

/** Stand-in for the iFlytek SparkChain SDK's text translation callbacks (see core.StandIn). */
public interface ITSCallbacks {
    void onResult(ITS.ITSResult result, Object usrTag);

    void onError(ITS.ITSError error, Object usrTag);
}
