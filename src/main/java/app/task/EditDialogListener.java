/*
 * Receives the outcome of a text-edit dialog: the confirmed text, or a cancel.
 */
package app.task;

public interface EditDialogListener {
    void onCancel();

    void onTextConfirmed(String str);
}
