/*
 * Drives the buttons on the record summary screen, with each click arriving through
 * DebouncedClickListener's onClicked. Mode 0 toggles audio playback and mode 1 switches the
 * summary between read and edit states. Mode 2 opens the summary tab, and mode 3 or higher opens
 * the mind map tab. The tab branches read completion flags and task ids on the
 * RecordDetailViewModel to decide whether to resume polling, ask for confirmation, start work or
 * render what is already there.
 */
package app.ui.listeners;

import android.view.View;
import com.calralix.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.chat2.RecordDetailViewModel;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.PlayerController;
import ui.binding.RecordSummaryBinding;

import java.util.concurrent.ExecutorService;

public final class RecordSummaryActionTask extends DebouncedClickListener {
    public final int mode;
    public final RecordSummaryActivity activity;

    /**
     * This constructor uses DebouncedClickListener's no-argument constructor. The single-argument
     * constructor below passes 300 instead and always fixes mode 1.
     */
    public RecordSummaryActionTask(RecordSummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public RecordSummaryActionTask(RecordSummaryActivity activity) {
        super(300);
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        switch (mode) {
            case 0:
                PlayerController playerController = activity.playbackTimer;
                // Playback toggles on the PlayerController's current state, so each click flips
                // between pause and start.
                if (playerController.isPlaying()) {
                    playerController.pause();
                } else {
                    playerController.start();
                }
                break;
            case 1:
                // When isEditing is true, the EditText is visible and this click saves. When it is
                // false, the read-only text is visible and this click enters editing.
                if (activity.isEditing) {
                    ((RecordSummaryBinding) activity.binding).ivEdit.setImageResource(R.drawable.ai_ic_edit);
                    ((RecordSummaryBinding) activity.binding).tvSummary.setVisibility(View.VISIBLE);
                    ((RecordSummaryBinding) activity.binding).etSummary.setVisibility(View.INVISIBLE);
                    RecordDetailViewModel viewModel = activity.viewModel;
                    // The EditText content is posted to the summary LiveData and written to the
                    // repository under recordId, so the screen and storage receive the same
                    // string. postValue allows this update from any thread.
                    String content = ((RecordSummaryBinding) activity.binding).etSummary.getText().toString();
                    viewModel.getSummaryText().postValue(content);
                    ExecutorService executor = FeatureRepository.executor;
                    RepositoryHolder.repository.setData(viewModel.recordId, content);
                    activity.isEditing = false;
                } else {
                    ((RecordSummaryBinding) activity.binding).ivEdit.setImageResource(R.drawable.ai_ic_read);
                    ((RecordSummaryBinding) activity.binding).tvSummary.setVisibility(View.INVISIBLE);
                    ((RecordSummaryBinding) activity.binding).etSummary.setVisibility(View.VISIBLE);
                    activity.isEditing = true;
                }
                break;
            case 2:
                int tab = RecordSummaryActivity.DEFAULT_TAB;
                activity.switchTab(2);
                RecordDetailViewModel viewModel = activity.viewModel;
                // Summary work is considered only while recordingDone is false. An existing
                // summaryTaskId resumes polling; without a task id, a confirmation dialog appears
                // unless summaryDone is already set.
                if (!viewModel.recordingDone) {
                    if (!AppUtils.isBlank(viewModel.summaryTaskId)) {
                        activity.viewModel.startSummaryPolling();
                    } else {
                        if (!activity.viewModel.summaryDone) {
                            RecordSummaryActivity.showConfirmDialog(activity);
                        }
                    }
                }
                break;
            default:
                tab = RecordSummaryActivity.DEFAULT_TAB;
                activity.switchTab(3);
                viewModel = activity.viewModel;
                // When mindMapDone is false, an existing task id resumes polling; otherwise
                // summarize runs unless partsLoaded is set. When mindMapDone is true, the stored
                // mind map text is rendered, and blank text leaves the view as it was.
                if (!viewModel.mindMapDone) {
                    if (!AppUtils.isBlank(viewModel.mindMapTaskId)) {
                        activity.viewModel.startMindMapPolling();
                    } else {
                        if (!activity.viewModel.partsLoaded) {
                            RecordSummaryActivity.summarize(activity);
                        }
                    }
                } else {
                    String mindMapText = (String) viewModel.getMindMapText().getValue();
                    if (!AppUtils.isBlank(mindMapText)) {
                        activity.renderMarkmap(mindMapText);
                    }
                }
        }
    }
}
