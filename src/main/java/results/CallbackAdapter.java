package results;

import java.util.List;

import ai.feature.db.FeatureRecordHolder;
import app.ai.callback.AiMultiplexHandler;
import app.assistant.AiAuthHelper;

/**
 * Hears a permission request's result for its owner. Kind 29 (the voice assistant's permissions):
 * the hint shown while they are asked closes; once all are granted, the assistant's handler
 * checks the rest and starts, and a refusal cancels the request.
 */
public final class CallbackAdapter {
    public final Object owner;
    public final int kind;
    public final Object handler;

    public CallbackAdapter(Object owner, int kind, Object handler) {
        this.owner = owner;
        this.kind = kind;
        this.handler = handler;
    }

    public void onResult(List<String> granted, List<String> denied) {
        if (kind == 29 && ((AiAuthHelper) ((FeatureRecordHolder) owner).data).hintDialog.isAdded()) {
            ((AiAuthHelper) ((FeatureRecordHolder) owner).data).hintDialog.dismiss();
        }
        if (kind == 29 && denied.isEmpty()) {
            ((AiMultiplexHandler) handler).checkAndStart();
        } else if (kind == 29) {
            // Refused in the system's prompt: as Cancel on the microphone prompt (FeatureRecordHolder.onCancel).
            ((AiMultiplexHandler) handler).cancelPending();
        } else if (kind == 18) {
            // A request asked with PermissionRequest.callback: its listener hears the granted ones.
            ((app.speech2.ResultCallback2) handler).onResult(granted);
        }
    }
}
