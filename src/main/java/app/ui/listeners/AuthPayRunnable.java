package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.ui.AuthPayActivity;

/**
 * Runs on the payment screen to close the loading dialog and show a tip. Action 1 reports a
 * cancellation, and every other action reports a failure.
 */
public final class AuthPayRunnable implements Runnable {
    public final int action;
    public final AuthPayActivity activity;

    public AuthPayRunnable(AuthPayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        var activity = this.activity;
        switch (action) {
            case 0:
                // When the fragment manager has already saved its state, nothing happens:
                // payPending keeps its value and no dialog is attempted.
                if (!activity.getSupportFragmentManager().isStateSaved()) {
                    // Only this branch clears payPending.
                    activity.payPending = false;
                    activity.hideLoadingDialog();
                    activity.showTipDialog(activity.getString(R.string.ysai_payment_failed), null);
                }
                break;
            case 1:
                activity.hideLoadingDialog();
                activity.showTipDialog(activity.getString(R.string.ysai_pay_cancel), null);
                break;
            default:
                activity.hideLoadingDialog();
                activity.showTipDialog(activity.getString(R.string.ysai_payment_failed), null);
                break;
        }
    }
}
