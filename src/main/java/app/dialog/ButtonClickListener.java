package app.dialog;

import android.view.View;

/**
 * Handles both buttons of a MessageDialogFragment. Both branches call dismiss() before
 * telling the listener. With a null listener the click does nothing more.
 */
public final class ButtonClickListener implements View.OnClickListener {

    // 0 confirms the dialog, any other value cancels it
    public final int type;

    public final MessageDialogFragment dialogFragment;

    public ButtonClickListener(MessageDialogFragment messageDialogFragment, int type) {
        this.type = type;
        this.dialogFragment = messageDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                MessageDialogFragment mfd = this.dialogFragment;
                mfd.dismiss();
                if (mfd.listener != null) {
                    mfd.listener.onConfirm();
                    break;
                }
                break;
            default:
                MessageDialogFragment mfd1 = this.dialogFragment;
                mfd1.dismiss();
                if (mfd1.listener != null) {
                    mfd1.listener.onCancel();
                    break;
                }
                break;
        }
    }
}
