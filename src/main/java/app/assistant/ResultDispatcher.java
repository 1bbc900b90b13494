/*
 * Finishes a successful authorization by hiding the helper's loading dialog, refreshing the device
 * usage limit, and then resuming whoever started it. The ActivityResultCallback's kind decides
 * where the owning AiAuthHelper is found. That owner's pendingAction runs first, then its
 * AuthCallback.onSuccess.
 */
package app.assistant;

import app.ai.callback.AiMultiplexHandler;
import app.config2.SuccessCallback;
import app.config2.UsageManagerHolder2;
import app.task3.ActivityResultCallback;

public final class ResultDispatcher implements SuccessCallback {
    public final AiAuthHelper helper;
    public final ActivityResultCallback resultCallback;

    public ResultDispatcher(AiAuthHelper aiAuthHelper, ActivityResultCallback activityResultCallback) {
        this.helper = aiAuthHelper;
        this.resultCallback = activityResultCallback;
    }

    @Override
    public final void onSuccess() {
        // Runs even when resultCallback is null, so the dialog is hidden and usage is refreshed in
        // every success case.
        this.helper.hideLoadingDialog();
        UsageManagerHolder2.manager.fetchDeviceUsageLimit();
        ActivityResultCallback activityResultCallback = this.resultCallback;
        if (activityResultCallback != null) {
            int kind = activityResultCallback.kind;
            Object target = activityResultCallback.target;
            switch (kind) {
                // Kind 4 is built by TaskCallback.onConfirm with itself as target, so the helper
                // is that TaskCallback's owner. pendingAction is not cleared here, so it runs
                // again on each success.
                case 4:
                    {
                        AiAuthHelper aiAuthHelper = ((TaskCallback) target).owner;
                        Runnable pendingAction = aiAuthHelper.pendingAction;
                        if (pendingAction != null) {
                            pendingAction.run();
                        }
                        AuthCallback callback = aiAuthHelper.callback;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        break;
                    }
                default:
                    {
                        // Any other kind expects an AiMultiplexHandler target that holds the
                        // AiAuthHelper. It follows the same order: the pending action first, then
                        // the success callback.
                        AiAuthHelper aiAuthHelper2 = (AiAuthHelper) ((AiMultiplexHandler) target).target;
                        Runnable pendingAction = aiAuthHelper2.pendingAction;
                        if (pendingAction != null) {
                            pendingAction.run();
                        }
                        AuthCallback callback = aiAuthHelper2.callback;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        break;
                    }
            }
        }
    }
}
