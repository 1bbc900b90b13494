package app.assistant;

import app.task.DialogCallback;

/**
 * The button of the authorization error dialog (it has only the confirm one): the helper's
 * caller learns that authorization did not go through.
 */
public final class ClickHandler implements DialogCallback {
    public final int kind;
    public final AiAuthHelper helper;

    public ClickHandler(int kind, AiAuthHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onConfirm() {
        AuthCallback callback = helper.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onCancel() {
        onConfirm();
    }
}
