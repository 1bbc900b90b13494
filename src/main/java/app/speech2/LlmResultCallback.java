/*
 * Handles LLM output for a SpeechRecognizer2: mode 0 takes reply data and any other mode takes
 * errors, and both act on the owner's pendingId.
 */
package app.speech2;

import app.logging.LogUtil;
import app.util3.FileLogger;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;

public final class LlmResultCallback implements ResultCallback2 {

    public final int mode;
    public final SpeechRecognizer2 owner;

    public LlmResultCallback(SpeechRecognizer2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        switch (mode) {
            case 0: {
                LLMData data = (LLMData) obj;
                // Only state 2 is acted on; a reply is stored once, and then pendingId is cleared,
                // so later state-2 data is ignored until a new id is set.
                if (data.getState() == 2) {
                    String replyText = data.getText();
                    LogUtil.logJoined("LLM reply: ", replyText, "AIChatModelImplIfApi");
                    if (replyText != null && owner.pendingId != null) {
                        owner.history.remove(owner.pendingId);
                        owner.addMessage(1, owner.pendingId, replyText);
                        // The id is copied before the field is cleared so the listener still
                        // receives it.
                        String lastSid = owner.pendingId;
                        if (owner.completeListener != null) {
                            owner.completeListener.dispatch(lastSid);
                        }
                        owner.pendingId = null;
                    }
                }
                break;
            }
            default: {
                ErrorMsg error = (ErrorMsg) obj;
                FileLogger.logError("AIChatModelImplIfApi", "LLM error: " + error.getMessage());
                if (owner.pendingId != null) {
                    // Dropping the pending id keeps a reply that arrives after the error from
                    // being filed under it.
                    owner.pendingId = null;
                }
                break;
            }
        }
    }
}
