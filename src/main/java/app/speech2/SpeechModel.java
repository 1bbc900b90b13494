package app.speech2;

import viewmodels.AsrDataListener;

/**
 * An AI drawing model as the drawing screen drives it (AiDrawModelImpl draws images,
 * DrawChatModel chats about them): the screen's listener, a request by session id and text, the
 * item list kept in the preference cache.
 */
public interface SpeechModel {
    void setListener(AsrDataListener listener);

    boolean draw(String sid, String text);

    void cancel();

    boolean isBusy();

    void addItem(int type, String sid, String msg);

    void loadCache();

    void saveCache();

    void clearCache();
}
