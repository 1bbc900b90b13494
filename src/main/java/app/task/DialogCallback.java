package app.task;

/**
 * The confirm / cancel callback of CommonDialog and the screens' tip dialogs. It is the same type as
 * app.dialog.DialogCallback (MessageDialogFragment's), under the name these callers import.
 */
public interface DialogCallback extends app.dialog.DialogCallback {
}
