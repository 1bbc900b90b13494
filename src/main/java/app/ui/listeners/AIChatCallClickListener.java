/*
 * Handles the clicks on the AI call screen, with one listener per control chosen by kind: 0 exits,
 * 1 and 2 swap the start and pause icons, 3 opens or closes the options panel, 4 toggles pause and
 * resume, and any other kind closes the screen. Kinds 1 and 2 write the activity's recording flag,
 * which kind 3 reads when the panel closes. Kinds 0 and 4 create their LiveData on the view model
 * on first use and hook the recorder to it, so later clicks read what the recorder has pushed.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;
import app.chat2.BaseAudioViewModel;
import app.chat2.StateForwarder;
import app.chat2.LiveDataForwarder;
import androidx.lifecycle.MutableLiveData;
import app.state.AiSessionState;
import ui.binding.AIChatCallBinding;

public final class AIChatCallClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; values outside 0 to 4 fall to the default, which finishes the
     * activity.
     */
    public final int kind;

    public final AIChatCallActivity activity;

    public AIChatCallClickListener(AIChatCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        // INVISIBLE rather than GONE, so hidden icons and the panel keep their layout space and
        // the other controls do not shift.
        int visibility = View.INVISIBLE;
        AIChatCallActivity activity = this.activity;
        switch (kind) {
            case 0: {
                BaseAudioViewModel aIChatCallViewModel = activity.viewModel;
                // The state LiveData is built lazily, and the forwarder makes the recorder feed it
                // from then on. A fresh MutableLiveData holds no value, so on this first click
                // getValue is null and the screen finishes.
                if (aIChatCallViewModel.textData == null) {
                    aIChatCallViewModel.textData = new MutableLiveData<>();
                    aIChatCallViewModel.recorder.setStateCallback(new StateForwarder(aIChatCallViewModel, 1));
                }
                StateInfo currentState = aIChatCallViewModel.textData.getValue();
                // Leaving directly is allowed unless a session is running; a running one goes
                // through the end dialog instead.
                if (currentState == null || currentState.getState() != AiSessionState.RUNNING) {
                    activity.finish();
                    return;
                } else {
                    activity.showEndDialog();
                    return;
                }
            }
            case 1: {
                int i = AIChatCallActivity.DEFAULT_MODE;
                ((AIChatCallBinding) activity.binding).pauseIcon.setVisibility(visibility);
                ((AIChatCallBinding) activity.binding).startIcon.setVisibility(View.VISIBLE);
                activity.recording = false;
                return;
            }
            case 2: {
                int i = AIChatCallActivity.DEFAULT_MODE;
                ((AIChatCallBinding) activity.binding).startIcon.setVisibility(visibility);
                ((AIChatCallBinding) activity.binding).pauseIcon.setVisibility(View.VISIBLE);
                activity.recording = true;
                return;
            }
            case 3: {
                int i = AIChatCallActivity.DEFAULT_MODE;
                // Closing the panel puts back only the icon that matches the recording flag, e.g.
                // recording true shows pause and hides start; opening it hides both icons.
                if (((AIChatCallBinding) activity.binding).optionsPanel.getVisibility() == View.VISIBLE) {
                    ((AIChatCallBinding) activity.binding).optionsToggle.setSelected(false);
                    ((AIChatCallBinding) activity.binding).optionsPanel.setVisibility(visibility);
                    ((AIChatCallBinding) activity.binding).pauseIcon.setVisibility(activity.recording ? View.VISIBLE : visibility);
                    ((AIChatCallBinding) activity.binding).startIcon.setVisibility(!activity.recording ? View.VISIBLE : visibility);
                    return;
                } else {
                    ((AIChatCallBinding) activity.binding).optionsToggle.setSelected(true);
                    ((AIChatCallBinding) activity.binding).optionsPanel.setVisibility(View.VISIBLE);
                    ((AIChatCallBinding) activity.binding).pauseIcon.setVisibility(visibility);
                    ((AIChatCallBinding) activity.binding).startIcon.setVisibility(visibility);
                    return;
                }
            }
            case 4: {
                BaseAudioViewModel aIChatCallViewModel2 = activity.viewModel;
                if (aIChatCallViewModel2.errorData == null) {
                    MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
                    aIChatCallViewModel2.errorData = mutableLiveData;
                    aIChatCallViewModel2.recorder.setStatusCallback(new LiveDataForwarder(mutableLiveData, 1));
                }
                Boolean hasError = aIChatCallViewModel2.errorData.getValue();
                // A null value, as on the first click, or false pauses the call; true resumes it.
                if (hasError == null || !hasError) {
                    activity.viewModel.recorder.pauseCall();
                    return;
                } else {
                    activity.viewModel.recorder.resumeCall();
                    return;
                }
            }
            default: {
                int i = AIChatCallActivity.DEFAULT_MODE;
                activity.finish();
                return;
            }
        }
    }
}
