package json;

import app.task.DialogCallback;

/**
 * The buttons of a dialog that only reports a result: confirming or cancelling just closes it.
 */
public final class JsonParser implements DialogCallback {

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
