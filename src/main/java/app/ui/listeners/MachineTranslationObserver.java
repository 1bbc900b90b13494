/*
 * Observes translation results and errors for the machine translation screen. Type 0 writes the
 * translated text of each result into the output box. Any other type shows an error tip with no
 * cancel button. The tip is built from a localized text, the error code in parentheses and the
 * server message.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.MachineTranslationActivity;

import bindings.MachineTranslationBinding;
import app.task.CommonDialog;
import app.core2.ErrorMessageUtils;

public final class MachineTranslationObserver implements Observer {
    public final MachineTranslationActivity activity;
    public final int type;

    public MachineTranslationObserver(MachineTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                TranslateData data = (TranslateData) o;
                ((MachineTranslationBinding) activity.binding).outputText.setText(data.getOutText());
                break;
            default:
                ErrorMsg error = (ErrorMsg) o;
                final CommonDialog tipDialog = activity.sheetHelper;
                // Nothing is shown while a tip is already up, after the activity is destroyed, or
                // for a null error. Note that the dialog here is the activity's sheet helper
                // field.
                if (!tipDialog.isAdded() && !activity.isDestroyed() && error != null) {
                    String errorMsg = ErrorMessageUtils.getErrorText(activity, error.getCode());
                    String formattedMessage = errorMsg + "(" + error.getCode() + ")\n" + error.getMessage();
                    tipDialog.title = activity.getString(R.string.ysai_tip);
                    tipDialog.message = formattedMessage;
                    tipDialog.showCancel = false;
                    tipDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
        }

    }
}
