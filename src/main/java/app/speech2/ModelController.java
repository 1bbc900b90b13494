package app.speech2;

public interface ModelController {

    void start();

    void stop();

    void pause();

    void resume();

    void setErrorCallback(ResultCallback resultCallback);

    void setStateCallback(ResultCallback resultCallback);

    void setResultCallback(ResultCallback resultCallback);

    void release();

    void setTextCallback(ResultCallback resultCallback);

    void reset();
}
