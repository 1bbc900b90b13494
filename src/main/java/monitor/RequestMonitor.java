package monitor;

import com.selviro.ai.ui.AuthProxyActivity;

import app.assistant.AuthCallback;

/**
 * The auth proxy screen's answer to its authorisation request. Success needs nothing here, as the
 * granted action already answered; a refusal reports false to a waiting callback, or just closes
 * the screen when it was only to open another one.
 */
public final class RequestMonitor implements AuthCallback {
    public final AuthProxyActivity activity;
    public final boolean hasCallback;
    /** As a camera session's request monitor (RecognitionTask kind 12): the requests still in flight. */
    public final java.util.List listeners = new java.util.ArrayList();

    public RequestMonitor(AuthProxyActivity activity, boolean hasCallback) {
        this.activity = activity;
        this.hasCallback = hasCallback;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onCancel() {
        if (hasCallback) {
            AuthProxyActivity.finishWithResult(activity, false);
        } else {
            activity.finish();
        }
    }
}
