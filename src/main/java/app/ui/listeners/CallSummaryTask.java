/*
 * Handles debounced clicks on the call transcription summary screen, where the mode fixed at
 * construction picks the action that onClicked runs. Mode 0 toggles playback, and mode 1 swaps the
 * summary between its read-only and editable views, saving typed text when editing ends. Mode 2
 * opens the language sheet, and modes 3 and up switch tabs, with the summary and mind map tabs
 * resuming or starting generation. The state it reads and flips lives on the activity and its view
 * model, such as isEditMode and the ready, task id and cancelled flags.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.concurrent.ExecutorService;

import app.chat2.CallTransSummaryViewModel;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.task.LanguageSelectSheet;
import app.task.TemplateSelectDialog;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.PlayerController;
import app.util3.ToastUtil;
import ui.binding.ActivityBinding;

public final class CallSummaryTask extends app.util3.DebouncedClickListener {
    public final int mode;
    public final CallTransSummaryActivity activity;

    /**
     * This constructor always uses mode 1, the edit toggle, and passes 300 to the debounce base
     * class; the two-argument constructor uses the base class's no-argument form instead.
     */
    public CallSummaryTask(CallTransSummaryActivity callTransSummaryActivity) {
        super(300L);
        this.mode = 1;
        this.activity = callTransSummaryActivity;
    }

    public CallSummaryTask(CallTransSummaryActivity callTransSummaryActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = callTransSummaryActivity;
    }

    @Override
    public final void onClicked() {
        int mode = this.mode;
        CallTransSummaryActivity activity = this.activity;
        // Mode 0 toggles playback, 1 toggles editing, 2 opens the language sheet and 3 shows tab
        // 1. Mode 4 shows tab 2 with the summary, and any other value shows tab 3 with the mind
        // map.
        switch (mode) {
            case 0 -> {
                app.util3.PlayerController playerController = activity.player;
                if (playerController.isPlaying()) {
                    playerController.pause();
                } else {
                    playerController.start();
                }
            }
            case 1 -> {
                // Leaving edit mode restores the edit icon and the read-only text, publishes the
                // typed text to the view model and hands it to the repository with the call's id.
                if (activity.isEditMode) {
                    ((ActivityBinding) activity.binding).editButton.setImageResource(R.drawable.ai_ic_edit);
                    ((ActivityBinding) activity.binding).summaryText.setVisibility(View.VISIBLE);
                    ((ActivityBinding) activity.binding).summaryEdit.setVisibility(View.INVISIBLE);
                    CallTransSummaryViewModel callTransSummaryViewModel = activity.viewModel;
                    String typedValue = ((ActivityBinding) activity.binding).summaryEdit.getText().toString();
                    // postValue delivers the new text to LiveData observers asynchronously on the
                    // main thread, so the read-only view catches up after this method returns.
                    callTransSummaryViewModel.getSummaryText().postValue(typedValue);
                    ExecutorService executor = FeatureRepository.executor;
                    FeatureRepository repository = RepositoryHolder.repository;
                    long recordId = callTransSummaryViewModel.callId;
                    repository.deleteRecordById(recordId, new RecordFieldWriter(repository, typedValue, 4));
                    // The flag is flipped only after the text is saved, so the next click takes
                    // the other branch.
                    activity.isEditMode = false;
                } else {
                    ((ActivityBinding) activity.binding).editButton.setImageResource(R.drawable.ai_ic_read);
                    ((ActivityBinding) activity.binding).summaryText.setVisibility(View.INVISIBLE);
                    ((ActivityBinding) activity.binding).summaryEdit.setVisibility(View.VISIBLE);
                    // The next click on this button takes the saving branch above.
                    activity.isEditMode = true;
                }
            }
            case 2 -> {
                int i = CallTransSummaryActivity.DEFAULT_INDEX;
                LanguageSelectSheet languageSelectSheet = activity.languageSheet;
                // The sheet is shown only when it is not already attached, so a repeated click
                // does not add the same fragment twice.
                if (!languageSelectSheet.isAdded()) {
                    // The controller is set before show so the sheet has its callback as soon as
                    // it appears.
                    languageSelectSheet.controller = new CallTransListener(activity, 1);
                    languageSelectSheet.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
            }
            case 3 -> {
                int i2 = CallTransSummaryActivity.DEFAULT_INDEX;
                activity.switchTab(1);
            }
            case 4 -> {
                int i3 = CallTransSummaryActivity.DEFAULT_INDEX;
                activity.switchTab(2);
                CallTransSummaryViewModel callTransSummaryViewModel2 = activity.viewModel;
                // Nothing is started once the summary is ready. A non-blank task id means a job is
                // pending, so polling resumes; with no task id and no cancel, the template dialog
                // is offered to start one.
                if (!callTransSummaryViewModel2.summaryReady) {
                    if (!AppUtils.isBlank(callTransSummaryViewModel2.summaryTaskId)) {
                        callTransSummaryViewModel2.startSummaryPolling();
                    } else if (!callTransSummaryViewModel2.summaryCancelled) {
                        if (callTransSummaryViewModel2.summaryCancelled) {
                            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                        } else {
                            TemplateSelectDialog templateDialog = activity.templateDialog;
                            if (!templateDialog.isAdded()) {
                                // A new CallTransSummaryCallbacks listener is attached on every
                                // show, bound to the current activity.
                                templateDialog.listener = new CallTransSummaryCallbacks(activity);
                                templateDialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                            }
                        }
                    }
                }
            }
            default -> {
                int i4 = CallTransSummaryActivity.DEFAULT_INDEX;
                activity.switchTab(3);
                CallTransSummaryViewModel callTransSummaryViewModel3 = activity.viewModel;
                // Before the mind map is ready, this branch mirrors the summary flow, resuming
                // polling for a pending task id or generating one unless cancelled. Once ready,
                // the stored text is reloaded into the view, but only when it is non-blank.
                if (!callTransSummaryViewModel3.mindMapReady) {
                    if (!AppUtils.isBlank(callTransSummaryViewModel3.mindMapTaskId)) {
                        callTransSummaryViewModel3.startMindMapPolling();
                    } else if (!callTransSummaryViewModel3.mindMapCancelled) {
                        CallTransSummaryActivity.generateMindMap(activity);
                    }
                } else {
                    String str = callTransSummaryViewModel3.getMindMapText().getValue();
                    if (!AppUtils.isBlank(str)) {
                        activity.loadMindMap(str);
                    }
                }
            }
        }
    }
}
