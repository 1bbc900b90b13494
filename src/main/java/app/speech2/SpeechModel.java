package app.speech2;


/**
 * Common contract for speech recognition backends. start takes a speech type plus source and
 * target languages.
 */
public interface SpeechModel {
    /** 设置监听器 */
    void setAsrListener(AsrDataListener listener);
    /** 启动语音识别 */
    void start(int speechType, String srcLang, String tgtLang);

    void stop();
    /** 释放资源 */
    void release();
    void pause();
    void resume();
    boolean isRunning();
    boolean isLanguageSupported(String tag, String language);
}
