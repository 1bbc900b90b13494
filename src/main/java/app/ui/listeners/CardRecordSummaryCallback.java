/*
 * Receives dialog and share results for the card record summary screen. Errors surface as a result
 * dialog or a toast. Confirming starts a repository query for the current record id and closes the
 * screen, and a mind-map export success is only logged.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CardRecordSummaryActivity;
import app.task.DialogCallback;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.util3.FileLogger;
import app.util3.ShareCallback;
import app.util3.ToastUtil;
import app.chat2.RecordViewModel2;

import java.util.concurrent.ExecutorService;

public final class CardRecordSummaryCallback implements DialogCallback, ShareCallback {
    public final CardRecordSummaryActivity activity;

    public CardRecordSummaryCallback(CardRecordSummaryActivity cardRecordSummaryActivity) {
        this.activity = cardRecordSummaryActivity;
    }

    public void showError(String str) {
        CardRecordSummaryActivity.showResultDialog(this.activity, false, str);
    }

    @Override
    public void onError2(String str) {
        // The audio share shows no loading dialog; the mind map export does.
        if (this.activity.loadingDialog.isAdded()) {
            this.activity.loadingDialog.dismiss();
        }
        // The toast is shown whether or not a loading dialog was up.
        ToastUtil.show(this.activity, str);
    }

    @Override
    public void onConfirm() {
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        RecordViewModel2 recordViewModel = cardRecordSummaryActivity.viewModel;
        recordViewModel.getClass();
        ExecutorService executor = FeatureRepository.executor;
        // The query uses the shared repository with a callback of kind 6 on the view model;
        // finish() runs right after, without waiting for the query result.
        RepositoryHolder.repository.queryById(recordViewModel.recordId, new app.chat2.CardRecordSummaryCallback(recordViewModel, 6));
        cardRecordSummaryActivity.finish();
    }

    @Override
    public void onCancel() {}

    public void onSuccess() {
        FileLogger.logInfo("CardRecordSummaryActivity", "exportMindMap success");
    }
}
