/*
 * Reacts to changes of four different LiveData values for the AI chat call screen, with kind
 * choosing the branch at construction time. An error message opens a one-button tip dialog, a
 * state change can close the activity, a new message list goes to the adapter, and a boolean flips
 * the toggle and overlay views. Each branch casts the incoming value to the type it expects, so an
 * instance must observe only data of the matching type or onChanged throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;
import androidx.lifecycle.Observer;

import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;

import java.util.List;

import app.core2.ErrorMessageUtils;
import app.task.CommonDialog;
import app.task2.TaskRunnable;
import app.util3.MainHandlerHolder;
import ui.binding.AIChatCallBinding;

public final class AIChatObserver2 implements Observer {
    public final int kind;
    public final AIChatCallActivity activity;

    public AIChatObserver2(AIChatCallActivity aIChatCallActivity, int i) {
        this.kind = i;
        this.activity = aIChatCallActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AIChatCallActivity aIChatCallActivity = this.activity;
        switch (this.kind) {
            case 0:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                CommonDialog commonDialog = aIChatCallActivity.tipDialog;
                // Skips when the dialog fragment is already added, because showing it again would
                // add the same fragment twice. It also skips when the activity is destroyed or
                // when no error is given.
                if (commonDialog.isAdded() || aIChatCallActivity.isDestroyed() || errorMsg == null) {
                    return;
                }
                // The message is the localized text for the code, then the code in parentheses, a
                // line break and the raw message. For code 42 and message "timeout" this reads
                // "<text>(42)" on one line and "timeout" on the next.
                String str = ErrorMessageUtils.getErrorText(aIChatCallActivity, errorMsg.getCode()) + "(" + errorMsg.getCode() + ")\n" + errorMsg.getMessage();
                commonDialog.title = aIChatCallActivity.getString(R.string.ysai_tip);
                commonDialog.message = str;
                commonDialog.showCancel = false;
                commonDialog.show(aIChatCallActivity.getSupportFragmentManager(), aIChatCallActivity.tag);
                return;
            case 1:
                // Finishes the screen only for the state constant with ordinal 5, the sixth in its
                // enum; every other state is ignored.
                if (((StateInfo) obj).getState().ordinal() == 5) {
                    aIChatCallActivity.finish();
                    return;
                }
                return;
            case 2:
                List list = (List) obj;
                aIChatCallActivity.adapter.submitList(list);
                // A TaskRunnable of kind 24 gets the same list and runs on the main thread 100 ms
                // after the list was submitted.
                MainHandlerHolder.mainHandler.postDelayed(new TaskRunnable(aIChatCallActivity, 24, list), 100L);
                return;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i = AIChatCallActivity.DEFAULT_MODE;
                aIChatCallActivity.getClass();
                // true deselects the toggle and hides the overlay with INVISIBLE, which keeps its
                // layout space; false selects the toggle and shows the overlay.
                if (booleanValue) {
                    ((AIChatCallBinding) aIChatCallActivity.binding).toggleView.setSelected(false);
                    ((AIChatCallBinding) aIChatCallActivity.binding).overlayView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    ((AIChatCallBinding) aIChatCallActivity.binding).toggleView.setSelected(true);
                    ((AIChatCallBinding) aIChatCallActivity.binding).overlayView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
