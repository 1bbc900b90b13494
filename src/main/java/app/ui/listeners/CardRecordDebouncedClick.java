/*
 * Debounced click handler for CardRecordSummaryActivity, with the mode choosing the action. Mode 0
 * toggles playback, and mode 1 toggles summary editing, saving the edited text when leaving edit
 * mode. Mode 2 opens the language sheet. Mode 3 and the default switch to tab 2 or tab 3 and may
 * start polling or a new summary. The activity flag stopping records whether the editor is showing
 * and is flipped only by mode 1. onClicked is the hook that DebouncedClickListener calls.
 */
package app.ui.listeners;

import android.view.View;
import com.calralix.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import ui.binding.CardRecordSummaryBinding;
import app.task.LanguageSelectSheet;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.PlayerController;
import app.chat2.RecordViewModel2;

import java.util.concurrent.ExecutorService;

public final class CardRecordDebouncedClick extends DebouncedClickListener {
    public final int mode;
    public final CardRecordSummaryActivity activity;

    public CardRecordDebouncedClick(CardRecordSummaryActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    /**
     * This constructor always produces mode 1 and passes 300L to the superclass in place of its
     * default.
     */
    public CardRecordDebouncedClick(CardRecordSummaryActivity activity) {
        super(300L);
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        CardRecordSummaryActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                PlayerController player = activity.player;
                // Playback toggles on the player's current state, so a single button serves as
                // both play and pause.
                if (player.isPlaying()) {
                    player.pause();
                    return;
                } else {
                    player.start();
                    return;
                }
            case 1:
                // stopping true means the editor is showing, so this click saves and returns to
                // read mode. The flag is cleared only after the text has been posted and stored.
                if (activity.stopping) {
                    ((CardRecordSummaryBinding) activity.binding).ivEdit.setImageResource(R.drawable.ai_ic_edit);
                    ((CardRecordSummaryBinding) activity.binding).tvSummary.setVisibility(View.VISIBLE);
                    ((CardRecordSummaryBinding) activity.binding).etSummary.setVisibility(View.INVISIBLE);
                    RecordViewModel2 viewModel = activity.viewModel;
                    String content = ((CardRecordSummaryBinding) activity.binding).etSummary.getText().toString();
                    // postValue delivers the new text to observers asynchronously, and the same
                    // text is written to the repository under recordId.
                    viewModel.getSummaryText().postValue(content);
                    ExecutorService executorService = FeatureRepository.executor;
                    RepositoryHolder.repository.setData(viewModel.recordId, content);
                    activity.stopping = false;
                } else {
                    ((CardRecordSummaryBinding) activity.binding).ivEdit.setImageResource(R.drawable.ai_ic_read);
                    ((CardRecordSummaryBinding) activity.binding).tvSummary.setVisibility(View.INVISIBLE);
                    ((CardRecordSummaryBinding) activity.binding).etSummary.setVisibility(View.VISIBLE);
                    activity.stopping = true;
                }
                return;
            case 2:
                LanguageSelectSheet sheet = activity.placeholderHolder;
                // The isAdded check stops the same fragment being shown twice. A fresh
                // CardSummaryCallback is set as controller before every show.
                if (!sheet.isAdded()) {
                    sheet.controller = new CardSummaryCallback(activity);
                    sheet.show(activity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                    return;
                }
                return;
            case 3:
                int i = CardRecordSummaryActivity.NO_SELECTION;
                activity.setTab(2);
                RecordViewModel2 viewModel2 = activity.viewModel;
                // The tab switches first. When mindMapEnabled is false, a stored summaryTaskId
                // resumes polling. Without a task id, a confirmation dialog opens only if the view
                // model is not ready and has a session id.
                if (!viewModel2.mindMapEnabled) {
                    if (!AppUtils.isBlank(viewModel2.summaryTaskId)) {
                        activity.viewModel.startSummaryPolling();
                    } else {
                        RecordViewModel2 current = activity.viewModel;
                        if (!current.ready && !AppUtils.isBlank(current.sessionId)) {
                            CardRecordSummaryActivity.showConfirmDialog(activity);
                        }
                    }
                }
                return;
            default:
                int i2 = CardRecordSummaryActivity.NO_SELECTION;
                activity.setTab(3);
                RecordViewModel2 viewModel3 = activity.viewModel;
                // When summaryEnabled is false, a stored mindMapTaskId resumes polling, and
                // otherwise startSummary runs unless autoScrollEnabled is set. When summaryEnabled
                // is true, the current summary text is rendered if it is not blank.
                if (!viewModel3.summaryEnabled) {
                    if (!AppUtils.isBlank(viewModel3.mindMapTaskId)) {
                        activity.viewModel.startMindMapPolling();
                    } else if (!activity.viewModel.autoScrollEnabled) {
                        CardRecordSummaryActivity.startSummary(activity);
                    }
                } else {
                    String str = (String) viewModel3.getSummaryText().getValue();
                    if (!AppUtils.isBlank(str)) {
                        activity.renderMarkdown(str);
                    }
                }
                return;
        }
    }
}
