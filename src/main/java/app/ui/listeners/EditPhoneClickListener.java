/*
 * Handles the change-phone screen's clicks by action: 0 closes it, 1 opens the country code
 * picker, and any other action checks the form and sends the account change. The picker is created
 * on first use and kept on the activity, with its result going to a VoiceCallbackHandler with code
 * 25; the request reply goes through a MultiRoleHolder that carries the entered phone number.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.EditPhoneActivity;
import app.task.CountryCodeDialog;
import app.voice2.VoiceCallbackHandler;
import app.voice2.ActivityActionCallbackWrapper;
import app.dispatch.MultiRoleHolder;
import app.chat2.RequestViewModel;
import app.util3.AppUtils;
import ui.binding.EditPhoneBinding;

public final class EditPhoneClickListener implements View.OnClickListener {

    public final EditPhoneActivity activity;

    public final int action;

    public EditPhoneClickListener(EditPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        EditPhoneActivity activity = this.activity;
        switch (action) {
            case 0: {
                int i = EditPhoneActivity.DEFAULT_INT;
                activity.finish();
                return;
            }
            case 1: {
                if (activity.countryCodeDialog == null) {
                    activity.countryCodeDialog = new CountryCodeDialog();
                }
                // The isAdded check stops a second tap from showing the picker again while it is
                // open; the listener is set anew on each show.
                if (!activity.countryCodeDialog.isAdded()) {
                    CountryCodeDialog countryCodeDialog = activity.countryCodeDialog;
                    countryCodeDialog.listener = new VoiceCallbackHandler(25, activity);
                    countryCodeDialog.show(activity.getSupportFragmentManager(), activity.TAG);
                }
                return;
            }
            default: {
                int i = EditPhoneActivity.DEFAULT_INT;
                String countryCodeText = String.valueOf(((EditPhoneBinding) activity.binding).countryCodeInput.getText());
                String phoneText = String.valueOf(((EditPhoneBinding) activity.binding).phoneInput.getText());
                String codeText = String.valueOf(((EditPhoneBinding) activity.binding).codeInput.getText());
                // Checks run in order, code first, so a form with an empty code and a bad phone
                // reports only the code; the country code is not checked.
                if (AppUtils.isBlank(codeText)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_please_input_vcode), null);
                    return;
                } else if (!AppUtils.matchesPattern(phoneText, "^\\d{11}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_phone_format_error), null);
                    return;
                } else {
                    RequestViewModel userViewModel = activity.viewModel;
                    ActivityActionCallbackWrapper actionCallbackWrapper = new ActivityActionCallbackWrapper(24, activity);
                    userViewModel.getClass();
                    // Every plus sign is removed from the country code, e.g. +86 is sent as 86.
                    userViewModel.apiClient.editAccount(countryCodeText.replace("+", ""), phoneText, codeText).enqueue(new MultiRoleHolder(actionCallbackWrapper, 9, phoneText));
                }
                return;
            }
        }
    }
}
