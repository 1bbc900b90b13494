package app.speech2;

import app.ai.tasks.FreeTalkEventHandler;
import app.task3.ActivityResultCallback;

/**
 * Event-based model contract. FreeTalkEventHandler entries can be added, updated, removed or
 * cleared together.
 */
public interface ModelCallback {
    void addEvent(FreeTalkEventHandler freeTalkEventHandler);

    void clear();

    void removeEvent(FreeTalkEventHandler freeTalkEventHandler);

    void setCallback(ActivityResultCallback activityResultCallback);

    void start();

    void stop();

    void translate(String str, String str2, String str3);

    void updateEvent(FreeTalkEventHandler freeTalkEventHandler);
}
