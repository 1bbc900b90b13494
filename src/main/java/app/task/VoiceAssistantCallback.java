/*
 * Told when the voice assistant dialog closes or has produced a task.
 */
package app.task;

import com.selviro.ai.data.VoiceAssistantTask;

public interface VoiceAssistantCallback {
    void onDismiss();

    void onTaskReady(VoiceAssistantTask voiceAssistantTask);
}
