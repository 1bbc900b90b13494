package app.speech2;

/**
 * An AI call model as AIChatBgService drives it. The error callback gets an ErrorMsg when a call
 * fails to start, the state callback each StateInfo, the result callback the chat list, the status
 * callback the listening flag (Boolean).
 */
public interface ModelController {

    void startCall();

    void stopCall();

    void pauseCall();

    void resumeCall();

    void saveHistory();

    void release();

    void setErrorCallback(ResultCallback resultCallback);

    void setStateCallback(ResultCallback resultCallback);

    void setResultCallback(ResultCallback resultCallback);

    void setStatusCallback(ResultCallback resultCallback);
}
