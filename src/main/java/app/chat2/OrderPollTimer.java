/*
 * Polls an order every 3 seconds for 30 seconds with Android's CountDownTimer. Each tick requests
 * the order info and passes the response to a dispatcher that holds this timer. When the time runs
 * out, it reports to the callback unless the view model was cancelled.
 */
package app.chat2;

import android.os.CountDownTimer;

import app.callback.CallbackDispatcher;
import app.config2.ResultKey;
import app.network.ApiClient;
import app.task.ActionDispatcher;
import app.ui.listeners.AuthResultRunnable;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;
import app.wrapper.MultiTypeWrapper;

public final class OrderPollTimer extends CountDownTimer {
    public final AuthPayViewModel viewModel;
    public final String orderId;
    public final CallbackDispatcher callback;

    public OrderPollTimer(AuthPayViewModel viewModel, String orderId, CallbackDispatcher callback) {
        super(30000L, 3000L);
        this.viewModel = viewModel;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        // Setting isCancelled before the 30 seconds elapse suppresses the report, which is
        // otherwise posted 500 ms later on the main handler.
        if (!this.viewModel.isCancelled) {
            CallbackDispatcher callback = this.callback;
            ResultKey.first.G();
            MainHandlerHolder.mainHandler.postDelayed(new AuthResultRunnable(callback, 0), 500L);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ActionDispatcher dispatcher =
                new ActionDispatcher(16, this);
        String orderId = this.orderId;

        // A blank id skips the request for this tick only; the timer keeps running until onFinish.
        if (AppUtils.isBlank(orderId)) {
            FileLogger.logError("AuthPayViewModel", "getOrderInfo error");
            return;
        }
        ApiClient.getInstance().getOrderInfo(orderId).enqueue(new MultiTypeWrapper(19, dispatcher));
    }

}
