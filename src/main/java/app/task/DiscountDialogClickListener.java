/*
 * Handles DiscountDialog clicks by mode: 0 dismisses and then, if binding is set, calls startPay
 * on the AuthPayActivity in binding.activity; any other mode only dismisses.
 */
package app.task;

import android.view.View;

import com.selviro.ai.ui.AuthPayActivity;

public final class DiscountDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final DiscountDialog dialog;

    public DiscountDialogClickListener(DiscountDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                if (dialog.binding != null) {
                    ((AuthPayActivity) dialog.binding.activity).startPay();
                }
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
