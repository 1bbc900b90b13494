/*
 * Handles clicks on the phone-binding screen, with kind choosing the action. Kinds 0 and 1 close
 * the activity, and kind 2 shows a country-code dialog. Any other kind validates the form and
 * sends the bind request. The dialog is created on first use and cached on the activity, so later
 * clicks reuse it.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.BindPhoneActivity;
import ui.binding.ActivityBindPhoneBinding;
import app.callback.CallbackDispatcher;
import app.task.CountryCodeDialog;
import app.dispatch.MultiRoleHolder;
import app.util3.AppUtils;
import app.chat2.RequestViewModel;
import app.voice2.VoiceCallbackHandler;

public final class BindPhoneClickListener implements View.OnClickListener {

    // Selects which button this listener handles.
    public final int kind;
    public final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity bindPhoneActivity, int kind) {
        this.kind = kind;
        this.activity = bindPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneActivity bindPhoneActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int initFlag = BindPhoneActivity.DEFAULT_VALUE;
                bindPhoneActivity.finish();
                break;
            }
            case 1: {
                int initFlag = BindPhoneActivity.DEFAULT_VALUE;
                bindPhoneActivity.finish();
                break;
            }
            case 2: {
                // Created once and kept in inputHelper; the isAdded check stops a second show of a
                // fragment that is already added, which FragmentManager rejects.
                if (bindPhoneActivity.inputHelper == null) {
                    bindPhoneActivity.inputHelper = new CountryCodeDialog();
                }
                if (!bindPhoneActivity.inputHelper.isAdded()) {
                    CountryCodeDialog countryCodeDialog = bindPhoneActivity.inputHelper;
                    // The dialog's result goes to a CallbackDispatcher of kind 24 bound to this
                    // activity; it is set before show.
                    countryCodeDialog.listener = new CallbackDispatcher(24, bindPhoneActivity);
                    countryCodeDialog.show(bindPhoneActivity.getSupportFragmentManager(), bindPhoneActivity.tag);
                    break;
                }
                break;
            }
            default: {
                BindPhoneActivity bindPhoneActivity2 = this.activity;
                int initFlag = BindPhoneActivity.DEFAULT_VALUE;
                String areaCode = String.valueOf(((ActivityBindPhoneBinding) bindPhoneActivity2.binding).countryCode.getText());
                String phone = String.valueOf(((ActivityBindPhoneBinding) bindPhoneActivity2.binding).phone.getText());
                String verifyCode = String.valueOf(((ActivityBindPhoneBinding) bindPhoneActivity2.binding).code.getText());
                // The code is checked first, then the phone must be exactly 11 digits; a 10-digit
                // number fails the pattern, and only one tip is shown per click.
                if (AppUtils.isBlank(verifyCode)) {
                    bindPhoneActivity2.showTipDialog(bindPhoneActivity2.getString(R.string.ysai_please_input_vcode), null);
                } else if (!AppUtils.matches(phone, "^\\d{11}$")) {
                    bindPhoneActivity2.showTipDialog(bindPhoneActivity2.getString(R.string.ysai_phone_format_error), null);
                } else {
                    RequestViewModel requestViewModel = bindPhoneActivity2.bindViewModel;
                    VoiceCallbackHandler voiceCallbackHandler = new VoiceCallbackHandler(21, bindPhoneActivity2);
                    requestViewModel.getClass();
                    // The plus sign is stripped from the area code, so "+86" is sent as "86".
                    String replace = areaCode.replace("+", "");
                    // enqueue queues the request; MultiRoleHolder kind 9 receives the reply
                    // together with the phone number and the VoiceCallbackHandler of kind 21.
                    requestViewModel.apiClient.editAccount(replace, phone, verifyCode).enqueue(new MultiRoleHolder(voiceCallbackHandler, 9, phone));
                    break;
                }
                break;
            }
        }
    }
}
