/*
 * Handles two debounced clicks on the recording screen by kind. Kind 0 asks the usage manager to
 * check the device with code 8 and an ActivityActions callback with code 6. Any other kind
 * finishes a take: with no final segments it only shows a tip, otherwise it stops the recorder,
 * shows the paused state and opens the naming dialog, whose result goes to a VoiceCallbackHandler
 * with code 28.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.ui.RecordActivity;
import app.util3.DebouncedClickListener;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.chat2.RecordViewModel;
import app.config2.UsageManagerHolder2;
import app.voice2.VoiceCallbackHandler;

public final class RecordActivityTask extends DebouncedClickListener {

    public final RecordActivity activity;

    public final int kind;

    public RecordActivityTask(RecordActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        switch (kind) {
            case 0: {
                RecordViewModel recordViewModel = activity.viewModel;
                ActivityActions activityActionCallbackWrapper = new ActivityActions(6, this);
                recordViewModel.getClass();
                UsageManagerHolder2.manager.checkDeviceUsage(8, activityActionCallbackWrapper);
                return;
            }
            default: {
                RecordActivity activity = this.activity;
                String reqId = activity.TAG;
                // With no final segments the recorder is left running and only the too-short tip
                // shows, once while that dialog is added.
                if (activity.viewModel.finalSegments.values().isEmpty()) {
                    String message = activity.getString(R.string.ysai_record_too_short);
                    CommonDialog commonDialog = activity.tipDialog;
                    if (!commonDialog.isAdded()) {
                        commonDialog.title = activity.getString(R.string.ysai_tip);
                        commonDialog.message = message;
                        commonDialog.showCancel = false;
                        commonDialog.show(activity.getSupportFragmentManager(), reqId);
                        return;
                    }
                    return;
                }
                // Stopping comes first, so the naming dialog always opens over a stopped take; if
                // the dialog is already added, the recorder is still stopped and the paused state
                // shown.
                activity.viewModel.recorder.stop();
                RecordActivity.showPausedState(activity);
                EditTextDialogFragment helper = activity.saveDialog;
                if (!helper.isAdded()) {
                    helper.title = activity.getString(R.string.ysai_record_name);
                    helper.hint = activity.getString(R.string.ysai_please_input_record_name);
                    helper.callback = new VoiceCallbackHandler(28, activity);
                    helper.show(activity.getSupportFragmentManager(), reqId);
                    return;
                }
                return;
            }
        }
    }
}
