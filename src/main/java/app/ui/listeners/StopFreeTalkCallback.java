/*
 * Success callback that shuts down FreeTalkBgService through the application context. Both kinds
 * run identical steps, so the value passed to the constructor does not change the outcome.
 */
package app.ui.listeners;

import ai.core.CardRecordServiceController;
import ai.core.SharedConfig;
import android.content.Context;
import android.content.Intent;

import app.config2.SuccessCallback;
import app.util3.AppUtils;
import app.util3.FileLogger;
import com.selviro.ai.service.FreeTalkBgService;

public final class StopFreeTalkCallback implements SuccessCallback {
    public final int kind;

    public StopFreeTalkCallback(int i) {
        this.kind = i;
    }

    @Override // app.config2.SuccessCallback
    public final void onSuccess() {
        // Stops the free-talk background service if it is running
        switch (this.kind) {
            case 0:
                // getInstance() is fetched only for getClass(), which discards the result but
                // throws NullPointerException if it is null.
                CardRecordServiceController.getInstance().getClass();
                // A non-null static instance is taken to mean the service is running; when it is
                // null, nothing is stopped.
                if (FreeTalkBgService.instance != null) {
                    CardRecordServiceController.getInstance().getClass();
                    Context context = AppUtils.appContext;
                    // Without an application context the stop request is skipped, and the branch
                    // still completes normally.
                    if (context != null) {
                        FileLogger.log("AiService", "Stopping FreeTalkBgService");
                        context.stopService(new Intent(context, FreeTalkBgService.class));
                    }
                    CardRecordServiceController.getInstance().getClass();
                    SharedConfig.sharedConfig.getClass();
                    break;
                }
                break;
            default:
                CardRecordServiceController.getInstance().getClass();
                if (FreeTalkBgService.instance != null) {
                    CardRecordServiceController.getInstance().getClass();
                    Context context = AppUtils.appContext;
                    if (context != null) {
                        FileLogger.log("AiService", "Stopping FreeTalkBgService");
                        context.stopService(new Intent(context, FreeTalkBgService.class));
                    }
                    CardRecordServiceController.getInstance().getClass();
                    SharedConfig.sharedConfig.getClass();
                    break;
                }
                break;
        }
    }
}
