/*
 * Declares the control surface of a speech component: lifecycle calls from start to close, an
 * enable switch, text translation, and adding, replacing, submitting and removing
 * ChatResultHandler events.
 */
package app.speech2;

import app.chat2.ChatResultHandler;

public interface SpeechController {
    void addEvent(ChatResultHandler handler);

    void clear();

    void close();

    void pause();

    void reset();

    void resume();

    void removeEvent(ChatResultHandler handler);

    void setEnabled(boolean value);

    void start();

    void stop();

    void submitEvent(ChatResultHandler handler);

    String translate(String src);

    void setEvent(ChatResultHandler handler);

    void updateEvent(ChatResultHandler handler);
}
