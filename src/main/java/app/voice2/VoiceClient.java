package app.voice2;

import com.selviro.ai.data.VoiceAssistantTask;

import java.util.HashMap;
import java.util.Map;

/**
 * The voice assistant's command table: FeatureAi.init puts each spoken command (a localized
 * string) with its task, and the recognizers look the recognized text up here. A text matches a
 * command it equals or begins with, so "call ..." followed by a name still finds the call task.
 */
public final class VoiceClient {
    public final int kind;
    public final HashMap commands = new HashMap<>();

    public VoiceClient(int kind) {
        this.kind = kind;
    }

    public VoiceAssistantTask matchTask(String text) {
        if (text == null) {
            return null;
        }
        VoiceAssistantTask exact = (VoiceAssistantTask) commands.get(text);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, VoiceAssistantTask> entry : ((HashMap<String, VoiceAssistantTask>) commands).entrySet()) {
            if (text.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public VoiceAssistantTask matchCommand(String text) {
        return matchTask(text);
    }
}
