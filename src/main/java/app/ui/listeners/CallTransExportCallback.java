/*
 * Receives the outcome of an export started from CallTransSummaryActivity. Success only writes an
 * info log line, while an error message is shown to the user as a toast on that activity.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CallTransSummaryActivity;

import app.util3.FileLogger;
import app.util3.ShareCallback;
import app.util3.ToastUtil;

public final class CallTransExportCallback implements ShareCallback {

    public final CallTransSummaryActivity activity;

    public CallTransExportCallback(CallTransSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FileLogger.logInfo("CallTransSummaryActivity", "exportPdf success");
    }

    @Override
    public void onError2(String message) {
        // The message is passed to the toast as received.
        ToastUtil.show(activity, message);
    }
}
