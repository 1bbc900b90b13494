package app.speech2;

import com.selviro.ai.data.ErrorMsg;

import app.util3.FileLogger;

/**
 * Error listener of a chat model's LLM client. The error is logged under the owning model's tag
 * (kind 1 the Microsoft AI call, 3 the AI call, 5 the Microsoft voice assistant); for the voice
 * assistant over the iFlytek API the "generating" placeholder is also taken away, as no reply
 * will replace it.
 */
public final class VoiceCallbacks implements ResultCallback2 {
    public final int kind;
    public final VoiceAssistantModelImpl assistant;

    public VoiceCallbacks(int kind) {
        this.kind = kind;
        this.assistant = null;
    }

    public VoiceCallbacks(VoiceAssistantModelImpl assistant) {
        this.kind = 0;
        this.assistant = assistant;
    }

    @Override
    public void onResult(Object payload) {
        ErrorMsg error = (ErrorMsg) payload;
        String tag;
        switch (kind) {
            case 1:
                tag = "AIChatCallModelImplMs";
                break;
            case 3:
                tag = "AIChatCallModelImpl";
                break;
            case 5:
                tag = "VoiceAssistantModelImplMs";
                break;
            default:
                tag = "VoiceAssistantModelImplIfApi";
                break;
        }
        FileLogger.logError(tag, "LLM error: " + error.getMessage());
        if (assistant != null) {
            assistant.removeGeneratingPlaceholder();
        }
    }
}
