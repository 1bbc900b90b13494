package app.ui.listeners;

import com.selviro.ai.ui.RecordSummaryActivity;

/**
 * The record summary screen's pending summary request (RecordDetailViewModel.recordRepository):
 * the result handler reaches the screen through owner, and a failure is shown there.
 */
public final class StartRecognitionTask {
    public final RecordSummaryActivity owner;

    public StartRecognitionTask(RecordSummaryActivity owner) {
        this.owner = owner;
    }

    public void onError(String message) {
        RecordSummaryActivity.showFailure(owner, message);
    }
}
