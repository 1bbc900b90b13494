/*
 * Receives the outcome of a record summary request for the record summary screen. Completion
 * closes the loading dialog and shows a toast; a result text closes the loading dialog, replaces
 * the title and, when not blank, is passed to the shared repository under the record's id.
 */
package app.ui.listeners;

import app.chat2.RecordDetailViewModel;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.util3.ResultSink;
import app.util3.ToastUtil;
import com.selviro.ai.ui.RecordSummaryActivity;
import ui.binding.RecordSummaryBinding;

import java.util.concurrent.ExecutorService;

public final class RecordSummaryCallback2 implements ResultSink {
    public final RecordSummaryActivity activity;

    public RecordSummaryCallback2(RecordSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        int defaultRefreshFlag = RecordSummaryActivity.DEFAULT_TAB;
        RecordSummaryActivity recordSummaryActivity = this.activity;
        recordSummaryActivity.dismissLoadingDialog();
        ToastUtil.show(recordSummaryActivity, "error");
    }

    public void showRecordSummary(String summary) {
        // Forwards the text to the activity's static showFailure helper.
        RecordSummaryActivity.showFailure(this.activity, summary);
    }

    @Override
    public void onError(String errorMessage) {
        int defaultRefreshFlag = RecordSummaryActivity.DEFAULT_TAB;
        RecordSummaryActivity recordSummaryActivity = this.activity;
        recordSummaryActivity.dismissLoadingDialog();
        RecordDetailViewModel viewModel = recordSummaryActivity.viewModel;
        // Blank text is not stored but still replaces the title below.
        if (!AppUtils.isBlank(errorMessage)) {
            ExecutorService executor = FeatureRepository.executor;
            FeatureRepository repository = RepositoryHolder.repository;
            long recordId = viewModel.recordId;
            // queryById receives the view model's current record id and a RecordFieldWriter built
            // from the repository, the text and 2.
            repository.queryById(recordId, new RecordFieldWriter(repository, errorMessage, 2));
        }
        ((RecordSummaryBinding) recordSummaryActivity.binding).titleText.setText(errorMessage);
    }
}
