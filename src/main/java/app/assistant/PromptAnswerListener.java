package app.assistant;

/**
 * Hears the answer to one of AiAuthHelper's permission prompts (the confirm callbacks
 * AiMessageBinding kind 18 and CallTransMsgBinding kind 19 hand it on with their argument).
 */
public interface PromptAnswerListener {
    void onPromptAnswer(int kind, Object argument, boolean confirmed);
}
