/*
 * Handles clicks on the password retrieval screen, with the action fixed at construction. Action 0
 * closes the screen, and action 1 opens the country code dialog, creating it on first use. Any
 * other action submits the form: it reads five fields and checks them in a fixed order. The first
 * failing check shows a tip dialog and stops; when all pass, the password is hashed and a
 * forget-password request is enqueued.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.RetrievePasswordActivity;

import app.chat2.RequestViewModel;
import app.task.CountryCodeDialog;
import app.util3.AppUtils;
import app.voice2.ActivityActionCallbackWrapper;
import ui.binding.RetrieveBinding;

public final class RetrieveClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 picks a country code, and any other value submits the form.
     */
    public final int action;
    public final RetrievePasswordActivity activity;

    public RetrieveClickListener(RetrievePasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RetrievePasswordActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                int i = RetrievePasswordActivity.INITIAL_STATE;
                activity.finish();
            }
            case 1 -> {
                // The dialog is created lazily on the first click and stored on the activity, so
                // later clicks reuse it.
                if (activity.dialogHelper == null) {
                    activity.dialogHelper = new CountryCodeDialog();
                }
                if (!activity.dialogHelper.isAdded()) {
                    CountryCodeDialog dialogHelper = activity.dialogHelper;
                    // The listener is replaced on every show with a new ActivityCallback of kind 8
                    // bound to this activity.
                    dialogHelper.listener = new ActivityCallback(8, activity);
                    dialogHelper.show(activity.getSupportFragmentManager(), activity.className);
                }
            }
            default -> {
                int i2 = RetrievePasswordActivity.INITIAL_STATE;
                String phoneAreaCode = String.valueOf(((RetrieveBinding) activity.binding).areaCodeText.getText());
                String account = String.valueOf(((RetrieveBinding) activity.binding).accountEdit.getText());
                String vCode = String.valueOf(((RetrieveBinding) activity.binding).codeEdit.getText());
                String password = String.valueOf(((RetrieveBinding) activity.binding).passwordEdit.getText());
                String confirmPassword = String.valueOf(((RetrieveBinding) activity.binding).confirmPasswordEdit.getText());
                int res = R.string.ysai_phone_or_email_format_error;
                int res2 = R.string.ysai_email_format_error;
                // Checks run in order: blank account, account format, password, confirmation,
                // matching passwords, then code. The account messages depend on whether phone
                // login is enabled.
                if (AppUtils.isBlank(account)) {
                    if (activity.phoneEnabled) {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_email), null);
                    }
                } else if (!AppUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !AppUtils.matches(account, "^\\d{11}$")) {
                    if (activity.phoneEnabled) {
                        activity.showTipDialog(activity.getString(res), null);
                    } else {
                        activity.showTipDialog(activity.getString(res2), null);
                    }
                } else if (!AppUtils.matches(password, "^[^\\s]{6,16}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                } else if (!AppUtils.matches(confirmPassword, "^[^\\s]{6,16}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                } else if (!password.equals(confirmPassword)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_inconsistency), null);
                } else if (AppUtils.isBlank(vCode) || vCode.length() < 4) {
                    activity.showTipDialog(activity.getString(R.string.ysai_vcode_format_error), null);
                } else {
                    RequestViewModel requestViewModel = activity.viewModel;
                    ActivityActionCallbackWrapper actionCallback = new ActivityActionCallbackWrapper(29, activity);
                    // Every plus sign is removed from the area code, so "+44" is sent as "44".
                    String replace = phoneAreaCode.replace("+", "");
                    // The password is sent as an HMAC-SHA1 hex digest keyed with the view model's
                    // serviceKey, and the same digest fills both password arguments.
                    String hmacSha1Hex = AppUtils.hmacSha1Hex(password, requestViewModel.serviceKey);
                    requestViewModel.apiClient.forgetPassword(replace, account, vCode, hmacSha1Hex, hmacSha1Hex).enqueue(actionCallback);
                }
            }
        }
    }
}
