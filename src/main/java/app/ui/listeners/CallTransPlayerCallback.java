/*
 * Routes player, dialog and result events back to the summary activity it holds. Player callbacks
 * keep the play button, seek bar and time labels in step with the activity's player, and a
 * finished seek restarts playback. Result callbacks first close the loading indicator, then show
 * either a toast or the returned text; non-blank text is also handed to the shared repository with
 * the current call's id. Confirming opens the template dialog with a new CallTransSummaryCallbacks
 * listener unless that dialog is already added. All state lives in the activity; this object keeps
 * only the reference.
 */
package app.ui.listeners;

import app.chat2.CallTransSummaryViewModel;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.log.LogUtil;
import app.task.DialogCallback;
import app.task.TemplateSelectDialog;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.PlaybackListener;
import app.util3.ResultSink;
import app.util3.ToastUtil;
import com.selviro.ai.ui.CallTransSummaryActivity;
import ui.binding.ActivityBinding;

import java.util.concurrent.ExecutorService;

public final class CallTransPlayerCallback implements DialogCallback, PlaybackListener, ResultSink {

    /**
     * The activity whose binding, player, view model and dialogs every callback reads and updates;
     * it is set once in the constructor.
     */
    public final CallTransSummaryActivity activity;

    public CallTransPlayerCallback(CallTransSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        CallTransSummaryActivity self = this.activity;
        // The loading indicator is closed before the toast, so a finished request never leaves it
        // showing behind the message.
        self.dismissLoading();
        ToastUtil.show(self, "error");
    }

    @Override
    public void onPrepared() {
        FileLogger.logDebug("CallTransSummaryActivity", "onPrepared");
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        // The player's duration is only read once it reports prepared, so the total time label is
        // filled here and not earlier.
        CallTransSummaryActivity self = this.activity;
        ((ActivityBinding) self.binding).totalTimeText.setText(AppUtils.formatDuration(self.player.getDuration()));
    }

    @Override
    public void onComplete2() {
        // Reaching the end only deselects the play button; the seek bar and the current time label
        // keep their last values.
        FileLogger.logDebug("CallTransSummaryActivity", "onCompletion");
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        ((ActivityBinding) this.activity.binding).playButton.setSelected(false);
    }

    @Override
    public void onProgress(int progress) {
        LogUtil.logWithValue(progress, "onProgressUpdate ", "CallTransSummaryActivity");
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        // The seek bar takes the reported progress value, while the time label reads the player's
        // own position, so the two come from separate sources.
        CallTransSummaryActivity self = this.activity;
        ((ActivityBinding) self.binding).seekBar.setProgress(progress);
        ((ActivityBinding) self.binding).currentTimeText.setText(AppUtils.formatDuration(self.player.getPosition()));
    }

    @Override
    public void onSeekComplete() {
        FileLogger.logDebug("CallTransSummaryActivity", "onSeekComplete");
        // Playback restarts after every finished seek, including a seek made while paused.
        this.activity.player.start();
    }

    @Override
    public void onError(String errorMessage) {
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        CallTransSummaryActivity self = this.activity;
        self.dismissLoading();
        CallTransSummaryViewModel viewModel = self.viewModel;
        // Blank text skips the repository write but is still placed in the result label below.
        if (!AppUtils.isBlank(errorMessage)) {
            ExecutorService executor = FeatureRepository.executor;
            FeatureRepository repository = RepositoryHolder.repository;
            // The call id is read from the view model at this moment, so the write targets the
            // call the screen currently shows.
            long callId = viewModel.callId;
            repository.deleteRecordById(callId, new RecordFieldWriter(repository, errorMessage, 3));
        }
        ((ActivityBinding) self.binding).resultText.setText(errorMessage);
    }

    @Override
    public void onConfirm() {
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        CallTransSummaryActivity self = this.activity;
        TemplateSelectDialog templateSelectDialog = self.templateDialog;
        // Returning when the dialog is already added stops the same fragment from being shown
        // twice, which the fragment manager rejects with an exception.
        if (templateSelectDialog.isAdded()) {
            return;
        }
        // A fresh listener is attached on each show, so the dialog always reports back to this
        // activity.
        templateSelectDialog.listener = new CallTransSummaryCallbacks(self);
        templateSelectDialog.show(self.getSupportFragmentManager(), "CallTransSummaryActivity");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPause() {
        FileLogger.logDebug("CallTransSummaryActivity", "onPause");
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        ((ActivityBinding) this.activity.binding).playButton.setSelected(false);
    }

    @Override
    public void onStart() {
        FileLogger.logDebug("CallTransSummaryActivity", "onStart");
        int defaultRefreshFlag = CallTransSummaryActivity.DEFAULT_INDEX;
        // Starting selects the play button and resets the current time label to 0; the seek bar
        // keeps its value until the next progress update.
        CallTransSummaryActivity self = this.activity;
        ((ActivityBinding) self.binding).playButton.setSelected(true);
        ((ActivityBinding) self.binding).currentTimeText.setText(AppUtils.formatDuration(0L));
    }

    @Override
    public void onStop() {
        FileLogger.logDebug("CallTransSummaryActivity", "onStop");
    }
}
