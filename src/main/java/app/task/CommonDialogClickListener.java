package app.task;

import android.view.View;

/**
 * Handles both buttons of a CommonDialog: 0 is OK (confirm), any other value cancel. Each closes
 * the dialog first, then tells its confirmListener when one is set.
 */
public final class CommonDialogClickListener implements View.OnClickListener {

    public final CommonDialog dialog;

    public final int type;

    public CommonDialogClickListener(CommonDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        CommonDialog d = this.dialog;
        d.dismiss();
        DialogCallback listener = d.confirmListener;
        if (listener == null) {
            return;
        }
        if (this.type == 0) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
