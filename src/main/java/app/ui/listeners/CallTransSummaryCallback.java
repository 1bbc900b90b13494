/*
 * Handles outcomes on the call summary screen: a successful mind-map export is only logged, an
 * error closes the loading indicator and toasts the message unchanged, and confirming hands the
 * call's id and a CallTransSummaryResultHandler built around the view model to the shared
 * repository before closing the activity.
 */
package app.ui.listeners;

import app.chat2.CallTransSummaryResultHandler;
import app.chat2.CallTransSummaryViewModel;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.task.DialogCallback;
import app.util3.FileLogger;
import app.util3.ShareCallback;
import app.util3.ToastUtil;
import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.concurrent.ExecutorService;

public final class CallTransSummaryCallback implements DialogCallback, ShareCallback {

    public final CallTransSummaryActivity activity;

    public CallTransSummaryCallback(CallTransSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FileLogger.logInfo("CallTransSummaryActivity", "exportMindMap success");
    }

    public void showSummary(String summary) {
        // Passes false and the summary text to the activity's static result-dialog helper.
        CallTransSummaryActivity.showResultDialog(this.activity, false, summary);
    }

    @Override
    public void onError2(String error) {
        // The loading indicator is closed first so the toast is not shown over it.
        this.activity.dismissLoading();
        ToastUtil.show(this.activity, error);
    }

    @Override
    public void onConfirm() {
        CallTransSummaryActivity self = this.activity;
        CallTransSummaryViewModel viewModel = self.viewModel;
        ExecutorService executor = FeatureRepository.executor;
        RepositoryHolder.repository.deleteRecordById(viewModel.callId, new CallTransSummaryResultHandler(viewModel, 6));
        self.finish();
    }

    @Override
    public void onCancel() {
    }
}
