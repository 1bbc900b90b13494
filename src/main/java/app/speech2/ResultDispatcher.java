package app.speech2;

import app.chat2.ChatResultHandler;

/**
 * Hands a text string to a SparkVoiceAssistant's recognitionListener when run. Both kind branches
 * do the same thing, so kind does not change the result.
 */
public final class ResultDispatcher implements Runnable {

    public final int kind;

    public final SparkVoiceAssistant assistant;
    public final String text;

    public ResultDispatcher(SparkVoiceAssistant sparkVoiceAssistant, String str, int i) {
        this.kind = i;
        this.assistant = sparkVoiceAssistant;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SparkVoiceAssistant sparkVoiceAssistant = this.assistant;
                String str = this.text;
                // The listener is read when run executes, not when the task is built, so if it is
                // cleared in between the text is dropped silently.
                ChatResultHandler chatResultHandler = sparkVoiceAssistant.recognitionListener;
                if (chatResultHandler != null) {
                    chatResultHandler.dispatchResult(str);
                    break;
                }
                break;
            default:
                SparkVoiceAssistant sparkVoiceAssistant2 = this.assistant;
                String str2 = this.text;
                ChatResultHandler chatResultHandler2 = sparkVoiceAssistant2.recognitionListener;
                if (chatResultHandler2 != null) {
                    chatResultHandler2.dispatchResult(str2);
                    break;
                }
                break;
        }
    }
}
