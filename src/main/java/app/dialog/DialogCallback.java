/*
 * Callback that MessageDialogFragment's two buttons notify after dismissing the dialog.
 */
package app.dialog;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
