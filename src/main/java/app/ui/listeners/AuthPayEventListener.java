/*
 * Handles the payment result event for an AuthPayActivity order, acting only on request code 100
 * and removing itself from the shared pool on the first such event so it fires once. Pending state
 * and the pay timeout are cleared first. A success code then starts polling the order state, while
 * any other code schedules a follow-up runnable on the main thread.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.bumptech.glide.manager.r_2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.selviro.ai.ui.AuthPayActivity;

import java.util.concurrent.ConcurrentHashMap;

import app.callback.CallbackDispatcher;
import app.chat2.AuthPayViewModel;
import app.chat2.OrderPollTimer;
import app.config2.ListenerCallback;
import app.config2.PoolHolder;
import app.config2.ResultKey;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;

public final class AuthPayEventListener implements ListenerCallback {
    public final AuthPayActivity activity;
    public final String orderId;

    public AuthPayEventListener(AuthPayActivity authPayActivity, String str) {
        this.activity = authPayActivity;
        this.orderId = str;
    }

    @Override // app.config2.ListenerCallback
    public final void onMessage(MultiCallback2 multiCallback2) {
        r_2 tracker = ResultKey.first;
        AuthPayActivity authPayActivity = this.activity;
        String str = authPayActivity.tag;
        int requestCode = multiCallback2.getRequestCode();
        if (requestCode != 100) {
            return;
        }
        ((ConcurrentHashMap) PoolHolder.pool.listeners).remove(str);
        int i = ((BaseResp) multiCallback2.target).errCode;
        String errorString = (String) multiCallback2.getErrorString();
        FileLogger.logInfo(str, "onEvent: type = " + requestCode + ", code = " + i + ", msg = " + errorString);
        authPayActivity.payPending = false;
        // Removing the timeout task here stops it from firing after a real result has arrived.
        MainHandlerHolder.mainHandler.removeCallbacks(authPayActivity.payTimeoutTask);
        if (i == 0) {
            AuthPayViewModel authPayViewModel = authPayActivity.viewModel;
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(23, authPayActivity);
            String str2 = this.orderId;
            // Without an order id there is nothing to poll, so the success is only logged.
            if (AppUtils.isBlank(str2)) {
                FileLogger.logError("AuthPayViewModel", "checkOrderPayState error");
                return;
            }
            CountDownTimer countDownTimer = authPayViewModel.orderTimer;
            // Cancelling any running timer first keeps a single poll per view model; the new timer
            // reports through CallbackDispatcher kind 23.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            authPayViewModel.isCancelled = false;
            OrderPollTimer orderPollTimer = new OrderPollTimer(authPayViewModel, str2, callbackDispatcher);
            authPayViewModel.orderTimer = orderPollTimer;
            orderPollTimer.start();
            return;
        }
        // In the SDK's BaseResp codes, -2 means the user cancelled. Both that and every other
        // failure call tracker.G() and post AuthPayRunnable kind 1 or 2, respectively, after 500
        // ms.
        if (i == -2) {
            tracker.G();
            MainHandlerHolder.mainHandler.postDelayed(new AuthPayRunnable(authPayActivity, 1), 500L);
        } else {
            tracker.G();
            MainHandlerHolder.mainHandler.postDelayed(new AuthPayRunnable(authPayActivity, 2), 500L);
        }
    }
}
