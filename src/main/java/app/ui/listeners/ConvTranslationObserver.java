/*
 * Observes three kinds of live data for the conversation translation screen, chosen by a type
 * code. Type 0 takes an integer event and simulates a tap on a role button, based on the event and
 * the current role. Type 1 hands a new message list to the adapter together with a runnable to run
 * once the list is submitted. Any other type turns an error into a tip dialog.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ConvTranslationActivity;

import java.util.List;

import ui.binding.ConvBinding;
import app.task.CommonDialog;
import app.core2.ErrorMessageUtils;
import app.speech2.DispatchRunnable;

public final class ConvTranslationObserver implements Observer {
    public final ConvTranslationActivity activity;
    public final int type;

    public ConvTranslationObserver(ConvTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ConvTranslationActivity activity;
        switch (type) {
            case 0:
                int index = (int) o;
                activity = this.activity;
                // Event 1 always taps role A. Event 2 repeats the current role and does nothing
                // when no role is set. Event 3 repeats the current role but falls back to A. Any
                // other value is ignored.
                switch (index) {
                    case 1:
                        ((ConvBinding) activity.binding).roleAButton.performClick();
                        break;
                    case 2:
                        if (activity.role == Role.A) {
                            ((ConvBinding) activity.binding).roleAButton.performClick();
                        } else if (activity.role == Role.B) {
                            ((ConvBinding) activity.binding).roleBButton.performClick();
                        }
                        break;
                    case 3:
                        if (activity.role == Role.A) {
                            ((ConvBinding) activity.binding).roleAButton.performClick();
                        } else if (activity.role == Role.B) {
                            ((ConvBinding) activity.binding).roleBButton.performClick();
                        } else {
                            ((ConvBinding) activity.binding).roleAButton.performClick();
                        }
                        break;
                }
                break;
            case 1:
                List list = (List) o;
                activity = this.activity;
                activity.convAdapter.submitList(list, new DispatchRunnable(activity, 10, list));
                break;
            default:
                ErrorMsg error = (ErrorMsg) o;
                activity = this.activity;
                final CommonDialog tipDialog = activity.tipDialog;
                // Nothing is shown if a tip is already up, the activity is destroyed or the error
                // is null, so a burst of errors shows only the first.
                if (!tipDialog.isAdded() && !activity.isDestroyed() && error != null) {
                    String errorMsg = ErrorMessageUtils.getErrorText(activity, error.getCode());
                    // A code of 1001 with message "timeout" gives the mapped text, then "(1001)",
                    // then a new line with "timeout".
                    String formattedMessage = errorMsg + "(" + error.getCode() + ")\n" + error.getMessage();
                    tipDialog.title = activity.getString(R.string.ysai_tip);
                    tipDialog.message = formattedMessage;
                    // Only a confirm button is offered, because the error needs no choice.
                    tipDialog.showCancel = false;
                    tipDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
        }
    }
}
