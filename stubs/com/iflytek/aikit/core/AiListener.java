package com.iflytek.aikit.core;

import java.util.List;

/** Stand-in for the iFlytek AIKit SDK's engine listener (see AiHelper). */
public interface AiListener {
    void onResult(int handleId, List<AiResponse> outputData, Object usrContext);

    void onEvent(int handleId, int event, List<AiResponse> eventData, Object usrContext);

    void onError(int handleId, int err, String msg, Object usrContext);
}
