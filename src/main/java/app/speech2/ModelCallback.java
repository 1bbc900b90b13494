package app.speech2;

import app.ai.tasks.FreeTalkEventHandler;
import app.task3.ActivityResultCallback;

/**
 * A free-talk engine as FreeTalkBgService drives it: prepare, start with the session tag and its
 * two languages, stop, release. The state listener gets the running flag (Boolean), the error
 * listener an ErrorMsg, the result listener each RTASRData, the progress listener levels.
 */
public interface ModelCallback {
    void prepare();

    void start(String tag, String language, String translationLanguage);

    void stop();

    void release();

    void setStateListener(FreeTalkEventHandler listener);

    void setErrorListener(FreeTalkEventHandler listener);

    void setResultListener(FreeTalkEventHandler listener);

    void setProgressListener(ActivityResultCallback listener);
}
