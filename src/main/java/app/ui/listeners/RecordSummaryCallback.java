/*
 * Serves as both the dialog callback and the share callback for the record summary screen, with
 * the action code choosing what a confirm does. Code 0 starts a new summary. Any other code
 * queries the record by id with a SummaryResultCallback and finishes the activity without waiting
 * for the query's result. Cancel does nothing for any code. A share error hides the loading dialog
 * and shows the error text, and a share success only writes a log line.
 */
package app.ui.listeners;

import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.concurrent.ExecutorService;

import app.task.DialogCallback;
import app.util3.ShareCallback;
import app.util3.ToastUtil;
import app.util3.FileLogger;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.chat2.RecordDetailViewModel;
import app.chat2.SummaryResultCallback;

public final class RecordSummaryCallback implements DialogCallback, ShareCallback {
    public final int action;
    public final RecordSummaryActivity activity;

    public RecordSummaryCallback(RecordSummaryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        switch (this.action) {
            case 0:
            case 1:
            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        switch (this.action) {
            case 0:
                RecordSummaryActivity.summarize(this.activity);
                break;
            default:
                RecordDetailViewModel recordViewModel = this.activity.viewModel;
                recordViewModel.getClass();
                ExecutorService executor = FeatureRepository.executor;
                // The query result goes to SummaryResultCallback with code 5. finish runs right
                // after the query is issued, not when its result arrives.
                RepositoryHolder.repository.queryById(recordViewModel.recordId, new SummaryResultCallback(recordViewModel, 5));
                this.activity.finish();
                break;
        }
    }

    @Override
    public void onError2(String error2) {
        // The loading dialog is hidden before the toast, so the error message is not left behind a
        // spinner.
        this.activity.dismissLoadingDialog();
        ToastUtil.show(this.activity, error2);
    }

    @Override
    public void onSuccess() {
        FileLogger.log("RecordSummaryActivity", "exportMindMap success");
    }
}
