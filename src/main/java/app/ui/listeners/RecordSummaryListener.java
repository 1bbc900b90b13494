/*
 * Implements three callback interfaces on behalf of RecordSummaryActivity. Player events toggle
 * the play button, move the seek bar, show the duration and re-highlight the transcript part at
 * the current position. A dialog confirmation opens the activity's confirm dialog. Confirmed edit
 * text becomes the record's title, both in storage and on screen. Each player callback logs under
 * the activity's tag.
 */
package app.ui.listeners;

import com.selviro.ai.ui.RecordSummaryActivity;

import binding.RecordSummaryBinding;
import app.task.DialogCallback;
import app.task.EditDialogListener;
import app.logging.LogUtil;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.PlaybackListener;
import app.chat2.RecordDetailViewModel;

import java.util.concurrent.ExecutorService;

public final class RecordSummaryListener implements DialogCallback, PlaybackListener, EditDialogListener {
    public final int mode;
    public final RecordSummaryActivity activity;

    public RecordSummaryListener(RecordSummaryActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    private final void reset() {
    }

    private final void release() {
    }

    @Override
    public void onSeekComplete() {
        FileLogger.logDebug("RecordSummaryActivity", "onSeekComplete");
        RecordSummaryActivity activity = this.activity;
        // Playback resumes after every seek, then the highlight is recomputed for the new
        // position.
        activity.playbackTimer.start();
        RecordSummaryActivity.highlightCurrentPart(activity);
    }

    @Override
    public void onComplete2() {
        FileLogger.logDebug("RecordSummaryActivity", "onCompletion");
        int i = RecordSummaryActivity.DEFAULT_TAB;
        ((RecordSummaryBinding)this.activity.binding).ivPlay.setSelected(false);
    }

    @Override
    public void onProgress(int i) {
        LogUtil.logValue(i, "onProgressUpdate ", "RecordSummaryActivity");
        int i2 = RecordSummaryActivity.DEFAULT_TAB;
        RecordSummaryActivity activity = this.activity;
        ((RecordSummaryBinding)activity.binding).seekBar.setProgress(i);
        // The highlight is recomputed on every progress tick, so it follows playback continuously.
        RecordSummaryActivity.highlightCurrentPart(activity);
    }

    @Override
    public void onPrepared() {
        FileLogger.logDebug("RecordSummaryActivity", "onPrepared");
        int i = RecordSummaryActivity.DEFAULT_TAB;
        RecordSummaryActivity activity = this.activity;
        ((RecordSummaryBinding)activity.binding).tvDuration.setText(AppUtils.formatDuration(activity.playbackTimer.getDuration()));
    }

    @Override
    public void onConfirm() {
        // A confirmation here opens another dialog rather than acting directly.
        RecordSummaryActivity.showConfirmDialog(this.activity);
    }

    @Override
    public void onCancel() {
        int mode = this.mode;
    }

    @Override
    public void onPause() {
        FileLogger.logDebug("RecordSummaryActivity", "onPause");
        int i = RecordSummaryActivity.DEFAULT_TAB;
        ((RecordSummaryBinding)this.activity.binding).ivPlay.setSelected(false);
    }

    @Override
    public void onStart() {
        FileLogger.logDebug("RecordSummaryActivity", "onStart");
        int i = RecordSummaryActivity.DEFAULT_TAB;
        RecordSummaryActivity activity = this.activity;
        ((RecordSummaryBinding)activity.binding).ivPlay.setSelected(true);
        RecordSummaryActivity.highlightCurrentPart(activity);
    }

    @Override
    public void onStop() {
        FileLogger.logDebug("RecordSummaryActivity", "onStop");
    }

    @Override
    public void onTextConfirmed(String str) {
        // Blank text is ignored: nothing is stored and the title stays as it was.
        if (AppUtils.isBlank(str)) {
            return;
        }
        RecordSummaryActivity activity = this.activity;
        RecordDetailViewModel viewModel = activity.viewModel;
        viewModel.getClass();
        if (!AppUtils.isBlank(str)) {
            ExecutorService executorService = FeatureRepository.executor;
            FeatureRepository repository = RepositoryHolder.repository;
            long recordId = viewModel.recordId;
            // Loads the record by recordId and passes it to a RecordFieldWriter built with the new
            // text and selector 2, which performs the write.
            repository.queryById(recordId, new RecordFieldWriter(repository, str, 2));
        }
        ((RecordSummaryBinding)activity.binding).tvTitle.setText(str);
    }
}
