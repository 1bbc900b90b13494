package app.speech2;

/**
 * Common contract of the real-time recognition models. RtasrStarter casts it to the concrete model
 * its kind selects, so the owner's type and the kind must agree.
 */
public interface RtasrController {
    void configure(String str, String str2, boolean z, String str3);

    void flush();

    long getElapsedMillis();

    boolean isConnected();

    boolean isEnabled();

    boolean isRunning();

    boolean isTranslating();

    void pause();

    void pushAudio(byte[] bArr);

    void release();

    void reset();

    void resume();

    void setErrorListener(ResultCallback3 resultCallback3);

    void setLanguage(String str);

    void setListener(ResultCallback3 resultCallback3);

    void setMuted(boolean z);

    void setResultListener(ResultCallback3 resultCallback3);

    void setStopListener(ResultCallback3 resultCallback3);

    void setTargetLanguage(String str);

    void start();

    void stop();

    /**
     * The listener has applied a final translation. Only a model that holds its last result back
     * until its translation arrives (RtasrModelImpl2) has anything to close.
     */
    default void onTranslationComplete() {
    }

    /** The flag setMuted last stored; a model whose setMuted keeps nothing is never muted. */
    default boolean isMuted() {
        return false;
    }
}
