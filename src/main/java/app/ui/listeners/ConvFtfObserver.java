/*
 * Observes three kinds of LiveData for the face-to-face translation screen, selected by mode: mode
 * 0 turns an integer command into a click on the left or right talk button depending on the active
 * role, mode 1 pushes a new list into both adapters and toggles the two hints, and every other
 * mode shows an error in the talk dialog. Each branch casts the incoming value to its own type, so
 * an observer must be registered on data of the matching kind.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import app.core2.ErrorMessageUtils;
import ui.binding.ConvFtfBinding;

import java.util.List;

public final class ConvFtfObserver implements Observer {
    public final int mode;
    public final ConvFtfTranslationActivity activity;

    public ConvFtfObserver(ConvFtfTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        int mode = this.mode;
        ConvFtfTranslationActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A null value fails when unboxed.
                int value = (int) o;
                // Value 1 always clicks the left button; 2 clicks the current role's side and does
                // nothing for any other role; 3 does the same but falls back to the left button.
                // Other values are ignored.
                if (value == 1) {
                    ((ConvFtfBinding) activity.binding).leftTalkButton.performClick();
                } else if (value == 2) {
                    if (activity.role == Role.A) {
                        ((ConvFtfBinding) activity.binding).leftTalkButton.performClick();
                    } else {
                        if (activity.role == Role.B) {
                            ((ConvFtfBinding) activity.binding).rightTalkButton.performClick();
                        }
                    }
                } else if (value == 3) {
                    if (activity.role == Role.A) {
                        ((ConvFtfBinding) activity.binding).leftTalkButton.performClick();
                    } else {
                        if (activity.role == Role.B) {
                            ((ConvFtfBinding) activity.binding).rightTalkButton.performClick();
                        } else {
                            ((ConvFtfBinding) activity.binding).leftTalkButton.performClick();
                        }
                    }
                }
                break;
            case 1:
                List items = (List) o;
                int flag = ConvFtfTranslationActivity.INITIAL_STATE;
                // Both hints are visible only while the list is empty.
                if (items.isEmpty()) {
                    ((ConvFtfBinding) activity.binding).leftHint.setVisibility(View.VISIBLE);
                    ((ConvFtfBinding) activity.binding).rightHint.setVisibility(View.VISIBLE);
                } else {
                    ((ConvFtfBinding) activity.binding).leftHint.setVisibility(View.INVISIBLE);
                    ((ConvFtfBinding) activity.binding).rightHint.setVisibility(View.INVISIBLE);
                }
                // Both adapters receive the same list instance.
                activity.bottomAdapter.setItems(items);
                activity.topAdapter.setItems(items);
                // viewUpdater runs on the activity's handler 100 ms after the adapters receive the
                // list.
                activity.handler.postDelayed(activity.viewUpdater, 100);
                break;
            default:
                ErrorMsg errorMsg = (ErrorMsg) o;
                // The error is shown only when the dialog is not already added, the activity is
                // alive and a message exists; otherwise it is dropped, not queued.
                if (!activity.talkDialog.isAdded() && !activity.isDestroyed() && errorMsg != null) {
                    // For code 5 the text reads the localized error text, then "(5)", a newline
                    // and the message carried by the error.
                    String formattedMessage = ErrorMessageUtils.getErrorText(activity, errorMsg.getCode()) + "(" + errorMsg.getCode() + ")\n" + errorMsg.getMessage();
                    // Title, message and the cancel flag are set before show so the dialog has
                    // them when it appears; with showCancel false only the confirm action remains.
                    activity.talkDialog.title = activity.getString(R.string.ysai_tip);
                    activity.talkDialog.message = formattedMessage;
                    activity.talkDialog.showCancel = false;
                    activity.talkDialog.show(activity.getSupportFragmentManager(), activity.className);
                    break;
                }
                break;
        }
    }
}
