/*
 * Cancel does nothing; confirm reads the activity held by the result and finishes it.
 */
package app.viewmodel;

import com.calralix.audio.ui.RegisterActivity;

import app.dialog.DialogCallback;
import app.ui.listeners.MultiCallback2;

/** The register-success dialog's buttons: confirming closes the register screen. */
public final class RegisterCallback implements DialogCallback {
    public final MultiCallback2 result;

    public RegisterCallback(MultiCallback2 result) {
        this.result = result;
    }

    /**
     * The target must be a RegisterActivity; any other type fails the cast with a
     * ClassCastException.
     */
    @Override
    public void onConfirm() {
        ((RegisterActivity) result.target).finish();
    }

    @Override
    public void onCancel() {
    }
}
