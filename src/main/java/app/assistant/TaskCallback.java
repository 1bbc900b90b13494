/*
 * Connects a two-button dialog to an AiAuthHelper. On confirm, kind 0 starts authorization and
 * every other kind launches a QR scan for the owner. Cancel forwards to the owner's
 * AuthCallback.onCancel for every kind.
 */
package app.assistant;

import app.task.DialogCallback;
import app.task3.ActivityResultCallback;

public final class TaskCallback implements DialogCallback {
    public final int kind;
    public final AiAuthHelper owner;

    public TaskCallback(AiAuthHelper aiAuthHelper, int kind) {
        this.kind = kind;
        this.owner = aiAuthHelper;
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 0:
                {
                    ActivityResultCallback activityResultCallback = new ActivityResultCallback(4, this);
                    // Passing this in an ActivityResultCallback of kind 4 lets ResultDispatcher
                    // find this owner again after success, and then run its pendingAction and
                    // callback.
                    this.owner.requestAuth(activityResultCallback);
                    return;
                }
            default:
                AiAuthHelper.launchQrScan(this.owner);
                return;
        }
    }

    @Override
    public final void onCancel() {
        // The two branches are identical. When the owner has no callback set, the cancel is
        // ignored.
        switch (this.kind) {
            case 0:
                {
                    AuthCallback callback = this.owner.callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
            default:
                {
                    AuthCallback callback = this.owner.callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
        }
    }
}
