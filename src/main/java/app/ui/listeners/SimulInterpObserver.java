/*
 * Serves as one LiveData observer for the simultaneous interpretation screen, with the action code
 * choosing which stream it handles. Code 0 turns integer commands into clicks on the start and
 * stop buttons. Code 1 shows the message list, code 2 reports errors, and any other code shows the
 * elapsed duration. Using performClick sends remote commands through the same handlers as a user
 * tap. On error code 6, the controls are reset through SimulInterpControlsRunnable.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import java.util.List;

import app.core2.ErrorMessageUtils;
import app.task.CommonDialog;
import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.util3.AppUtils;
import ui.binding.SimulInterpBinding;

public final class SimulInterpObserver implements androidx.lifecycle.Observer {
    public final int action;
    public final SimulInterpActivity activity;

    public SimulInterpObserver(SimulInterpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int actionCode = this.action;
        SimulInterpActivity activity = this.activity;
        switch (actionCode) {
            case 0:
                // Command 1 starts only when not enabled, and command 2 stops only when enabled.
                // Command 3 toggles between the two, and any other value is ignored.
                int action = ((Integer) obj).intValue();
                if (action == 1 && !activity.viewModel.repository.isEnabled()) {
                    ((SimulInterpBinding) activity.binding).startButton.performClick();
                } else if (action == 2 && activity.viewModel.repository.isEnabled()) {
                    ((SimulInterpBinding) activity.binding).stopButton.performClick();
                } else if (action == 3) {
                    if (activity.viewModel.repository.isEnabled()) {
                        ((SimulInterpBinding) activity.binding).stopButton.performClick();
                    } else {
                        ((SimulInterpBinding) activity.binding).startButton.performClick();
                    }
                }
                break;
            case 1:
                List messages = (List) obj;
                // A null or empty list sets hideHint false, makes the clear button INVISIBLE while
                // keeping its space, and forces the idle recording look.
                activity.hideHint = (messages != null && !messages.isEmpty());
                if (!activity.hideHint) {
                    ((SimulInterpBinding) activity.binding).clearButton.setVisibility(View.INVISIBLE);
                    activity.updateRecordingUi(false);
                } else {
                    ((SimulInterpBinding) activity.binding).clearButton.setVisibility(View.VISIBLE);
                    activity.updateRecordingUi(activity.viewModel.repository.isEnabled());
                }
                // The list is submitted even when it is null.
                activity.adapter.submitList(messages);
                if (messages != null) {
                    CustomRecyclerView recyclerView = ((SimulInterpBinding) activity.binding).messageList;
                    // Auto-scroll only while the user is not scrolling the list
                    if (!recyclerView.interacting) {
                        // The target is the list size, one past the last index. With 5 messages it
                        // scrolls to 5 while the last item is at 4.
                        recyclerView.smoothScrollToPosition(messages.size());
                    }
                }
                break;
            case 2:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                CommonDialog dialog = activity.tipDialog;
                // The dialog opens only if it is not already shown, the activity is not destroyed
                // and there is an error. The text reads error text, then "(code)", a newline and
                // the message.
                if (!dialog.isAdded() && !activity.isDestroyed() && errorMsg != null) {
                    String message = ErrorMessageUtils.getErrorText(activity, errorMsg.getCode()) + "(" + errorMsg.getCode() + ")" + "\n" + errorMsg.getMessage();
                    dialog.title = activity.getString(R.string.ysai_tip);
                    dialog.message = message;
                    // Not cancelable, so back presses and outside taps cannot dismiss the dialog.
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                // Elapsed usage is reported in whole seconds for every error event, even a null
                // one; e.g. 90500 ms becomes 90. An elapsedTime of 0 skips the report.
                if (activity.elapsedTime != 0) {
                    ResultKey.first.D((System.currentTimeMillis() - activity.elapsedTime) / 1000);
                }
                // On error code 6, the TTS listener is cleared, the controls return to idle on the
                // UI thread and recognition stops, in that order.
                if (errorMsg != null && errorMsg.getCode() == 6) {
                    TtsManagerHolder.ttsManager.setListener(null);
                    activity.runOnUiThread(new SimulInterpControlsRunnable(activity, 1));
                    activity.stopRecognition();
                }
                break;
            default:
                // The observed value is a Long of milliseconds, formatted by
                // AppUtils.formatDuration.
                Long duration = (Long) obj;
                int defaultModeC = SimulInterpActivity.DEFAULT_MODE;
                ((SimulInterpBinding) activity.binding).durationText.setText(AppUtils.formatDuration(duration.longValue()));
                break;
        }
    }
}
