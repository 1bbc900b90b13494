/*
 * Handles the clicks on the registration screen by action code. Codes 0 and 1 close the activity,
 * code 2 opens a country code picker, and any other code validates the form and submits it.
 * Validation stops at the first failing rule and reports it. The rules are checked in order:
 * policy checkbox, account, verification code, password format, then password confirmation. Only a
 * form passing every check reaches apiClient.register, whose response goes through
 * RegisterCallback to a RetrieveHolder for the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.RegisterActivity;

import app.chat2.RegisterCallback;
import app.chat2.RequestViewModel;
import app.task.CountryCodeDialog;
import app.util3.AppUtils;
import app.util3.ToastUtil;
import app.voice2.VoiceCallbackHandler;
import ui.binding.RegisterBinding;

public final class RegisterClickListener implements View.OnClickListener {
    public final int action;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int flag0 = RegisterActivity.INITIAL_STATE;
                activity.finish();
                break;
            case 1:
                flag0 = RegisterActivity.INITIAL_STATE;
                activity.finish();
                break;
            case 2:
                // The picker is created on first use and then reused. The isAdded check prevents
                // showing it again while it is attached, and its listener is set to a
                // VoiceCallbackHandler with code 29 before each show.
                if (activity.dialogHelper == null) {
                    activity.dialogHelper = new CountryCodeDialog();
                }
                if (!activity.dialogHelper.isAdded()) {
                    CountryCodeDialog dialogHelper = activity.dialogHelper;
                    dialogHelper.listener = new VoiceCallbackHandler(29, activity);
                    dialogHelper.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            default:
                flag0 = RegisterActivity.INITIAL_STATE;
                // If the policy checkbox is unticked, the checkbox is shaken and a toast is shown,
                // and no field is read.
                if (!((RegisterBinding) activity.binding).cbAgree.isChecked()) {
                    AppUtils.shakeCheckBox(((RegisterBinding) activity.binding).cbAgree);
                    ToastUtil.show(activity, activity.getString(R.string.ysai_agree_policy_tip));
                } else {
                    String countryCode = String.valueOf((((RegisterBinding) activity.binding).tvAreaCode).getText());
                    String account = String.valueOf((((RegisterBinding) activity.binding).etAccount).getText());
                    String vcode = String.valueOf((((RegisterBinding) activity.binding).tvVcode).getText());
                    String password = String.valueOf((((RegisterBinding) activity.binding).etPassword).getText());
                    String cpassword = String.valueOf((((RegisterBinding) activity.binding).confirmPasswordEdit).getText());
                    // An empty account gets a prompt asking for a phone or email when phoneEnabled
                    // is set, and for an email only otherwise.
                    if (AppUtils.isBlank(account)) {
                        if (activity.phoneEnabled) {
                            activity.showTipDialog(activity.getString(R.string.ysai_please_input_phone_or_email), null);
                        } else {
                            activity.showTipDialog(activity.getString(R.string.ysai_please_input_email), null);
                        }
                    } else if (!AppUtils.matchesRegex(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                            && !AppUtils.matchesRegex(account, "^\\d{11}$")) {
                        if (activity.phoneEnabled) {
                            activity.showTipDialog(activity.getString(R.string.ysai_phone_or_email_format_error), null);
                        } else {
                            activity.showTipDialog(activity.getString(R.string.ysai_email_format_error), null);
                        }
                    } else if (AppUtils.isBlank(vcode) || vcode.length() < 4) {
                        // The code must be at least 4 characters long; length is the only check
                        // applied to it here.
                        activity.showTipDialog(activity.getString(R.string.ysai_vcode_error), null);
                    } else if (!AppUtils.matchesRegex(password, "^[^\\s]{6,16}$")) {
                        // Passwords must be 6 to 16 characters with no whitespace, so abc12 fails
                        // and abc123 passes.
                        activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                    } else if (!password.equals(cpassword)) {
                        // The confirmation must match exactly and is compared only after the
                        // format check passes.
                        activity.showTipDialog(activity.getString(R.string.ysai_password_inconsistency), null);
                    } else {
                        RequestViewModel requestViewModel = activity.viewModel;
                        RetrieveHolder resultHandler = new RetrieveHolder(7, activity);
                        // The password sent is AppUtils.hmacSha1Hex of the input keyed with the
                        // view model's serviceKey, not the typed text.
                        String pw = AppUtils.hmacSha1Hex(password, requestViewModel.serviceKey);
                        // Every plus sign is removed from the area code, so +44 is sent as 44.
                        String code = countryCode.replace("+", "");
                        requestViewModel.apiClient.register(code, account, vcode, pw).enqueue(new RegisterCallback(resultHandler));
                    }
                }
        }
    }
}
