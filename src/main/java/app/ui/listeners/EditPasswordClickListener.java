/*
 * Handles the password reset screen: kind 0 closes it, kind 1 opens the country code dialog, and
 * any other kind validates the form and submits the reset. Validation runs in a fixed order
 * (account, account format, password, confirmation, match, code) and stops at the first failure
 * with one tip dialog. Passing input has its password encrypted with the view model's service key
 * and is sent through forgetPassword, whose result goes to a VoiceCallbackHandler.
 */
package app.ui.listeners;

import android.view.View;

import app.ai.callback.AiMultiplexHandler;
import app.chat2.RequestViewModel;
import app.task.CountryCodeDialog;
import app.util3.AppUtils;
import app.voice2.VoiceCallbackHandler;
import com.calralix.audio.R;
import com.selviro.ai.ui.EditPasswordActivity;
import ui.binding.EditPasswordBinding;

/**
 * Click listeners of {@link EditPasswordActivity}; {@code kind} selects the action.
 */
public final class EditPasswordClickListener implements View.OnClickListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;

    public final int kind;
    public final EditPasswordActivity activity;

    public EditPasswordClickListener(EditPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_0:
                activity.finish();
                break;
            case KIND_1:
                // The dialog is created on the first tap and reused afterwards; the isAdded check
                // keeps a second tap from showing it again while it is already shown.
                if (activity.inputHelper == null) {
                    activity.inputHelper = new CountryCodeDialog();
                }
                if (!activity.inputHelper.isAdded()) {
                    CountryCodeDialog inputHelper = activity.inputHelper;
                    inputHelper.listener = new AiMultiplexHandler(26, activity);
                    inputHelper.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            default:
                // 获取输入的数据
                String sign = String.valueOf(((EditPasswordBinding) activity.binding).countryCodeInput.getText());
                String phoneOrEmail = String.valueOf(((EditPasswordBinding) activity.binding).accountInput.getText());
                String vcode = String.valueOf(((EditPasswordBinding) activity.binding).codeInput.getText());
                String password = String.valueOf(((EditPasswordBinding) activity.binding).passwordInput.getText());
                String confirmPassword = String.valueOf(((EditPasswordBinding) activity.binding).confirmInput.getText());

                // 手机号/邮箱验证
                if (AppUtils.isBlank(phoneOrEmail)) {
                    // The tip wording depends on isPhoneMode only; in both modes the check below
                    // accepts either an e-mail address or a phone number.
                    if (activity.isPhoneMode) {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_please_input_email), null);
                    }
                    break;
                }

                // 只要满足其中一种格式即可
                boolean isValidEmail1 = AppUtils.matches(phoneOrEmail, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
                // A phone number must be exactly eleven digits: "12345678901" passes, while
                // "+12345678901" and "1234567890" fail.
                boolean isValidPhone = AppUtils.matches(phoneOrEmail, "^\\d{11}$");

                if (!isValidEmail1 && !isValidPhone) {
                    if (activity.isPhoneMode) {
                        activity.showTipDialog(activity.getString(R.string.ysai_phone_or_email_format_error), null);
                    } else {
                        activity.showTipDialog(activity.getString(R.string.ysai_email_format_error), null);
                    }
                    break;
                }

                // 密码验证
                if (!AppUtils.matches(password, "^[^\\s]{6,16}$")) {
                    // Reached when the password is not six to sixteen non-whitespace characters,
                    // e.g. "abc12" or "abc 123"; "abc123" passes.
                    activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                    break;
                }

                // 确认密码验证
                if (!AppUtils.matches(confirmPassword, "^[^\\s]{6,16}$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_format_error), null);
                    break;
                }

                // 密码一致性验证
                if (!password.equals(confirmPassword)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_password_inconsistency), null);
                    break;
                }

                // 验证码验证
                if (AppUtils.isBlank(vcode) || vcode.length() < 4) {
                    // Reached for a blank code or one shorter than four characters, e.g. "123";
                    // "1234" passes.
                    activity.showTipDialog(activity.getString(R.string.ysai_vcode_format_error), null);
                    break;
                }

                // 创建修改密码监听器
                RequestViewModel viewModel = activity.viewModel;
                VoiceCallbackHandler modifyPasswordListener = new VoiceCallbackHandler(24, activity);
                // The country code is sent without its plus sign, e.g. "+86" becomes "86".
                String countryCode = sign.replace("+", "");
                // 密码加密后提交
                String encryptedPassword = AppUtils.encrypt(password, viewModel.serviceKey);
                // The encrypted password fills both password arguments, since the confirmation has
                // already been checked equal to it.
                viewModel.apiClient.forgetPassword(countryCode, phoneOrEmail, vcode, encryptedPassword, encryptedPassword).enqueue(modifyPasswordListener);
                break;
        }
    }
}
