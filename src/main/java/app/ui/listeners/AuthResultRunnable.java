package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.ui.AuthPayActivity;

import app.callback.CallbackDispatcher;
import app.config2.UsageManagerHolder2;
import app.ai.callback.AiMultiplexHandler;

public final class AuthResultRunnable implements Runnable {
    public final int action;
    public final CallbackDispatcher payload;

    public AuthResultRunnable(CallbackDispatcher callbackDispatcher, int action) {
        this.action = action;
        this.payload = callbackDispatcher;
    }

    @Override
    public final void run() {
        int action = this.action;
        CallbackDispatcher payload = this.payload;
        // Action 0 is the payment-failed path, and any other action is the success path. Both hide
        // the loading dialog first. On success the device's usage limit is fetched again before the tip is shown with
        // AiMultiplexHandler(22, payload).
        switch (action) {
            case 0:
                AuthPayActivity authPayActivity = (AuthPayActivity) payload.target;
                authPayActivity.hideLoadingDialog();
                authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_payment_failed), null);
                return;
            default:
                AuthPayActivity authPayActivity2 = (AuthPayActivity) payload.target;
                authPayActivity2.hideLoadingDialog();
                UsageManagerHolder2.manager.fetchDeviceUsageLimit();
                authPayActivity2.showTipDialog(authPayActivity2.getString(R.string.ysai_auth_success), new AiMultiplexHandler(22, payload));
                return;
        }
    }
}
