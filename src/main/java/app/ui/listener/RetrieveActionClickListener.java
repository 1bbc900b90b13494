/*
 * Handles the buttons of the password-recovery screen, one instance per button chosen by mode. Two
 * buttons switch the account field between phone and email input. The rest send a verification
 * code, submit the reset, or open area-code selection. The area-code view's visibility, set by the
 * switch buttons, later tells the send and submit steps which mode is active. Each failed check
 * shows a dialog and leaves the switch early through break, so no request is sent.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.AreaSelectActivity;
import com.calralix.audio.ui.RetrieveActivity;

import app.ui.listeners.ActivityCallback;
import app.ui.listeners.CallbackDispatcher;

import app.core2.LocaleHelper;
import app.core2.Md5Util;
import app.core2.StringUtils;
import app.viewmodel.UserViewModel;
import androidx.core.content.ContextCompat;
import app.eq.AppInfoUtils;

/**
 * 找回密码页面按钮点击监听器
 */
public final class RetrieveActionClickListener implements View.OnClickListener {
    public final RetrieveActivity activity;
    public final int mode;

    public RetrieveActionClickListener(RetrieveActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Phone mode shows the area code and arrow. Their visibility is the state that cases 2
            // and 3 test.
            case 0:
                // 切换到手机模式
                activity.binding.tvPhoneLogin.setTextColor(ContextCompat.getColor(activity,R.color.text_color_g));
                activity.binding.tvEmailLogin.setTextColor(ContextCompat.getColor(activity,R.color.second_color));
                activity.binding.tvUserId.setInputType(InputType.TYPE_CLASS_PHONE);
                activity.binding.tvAreaCode.setVisibility(View.VISIBLE); //+86
                activity.binding.imageAreaArrow.setVisibility(View.VISIBLE); // ▼
                activity.binding.tvUserId.setHint(R.string.wk_please_input_phone);
                break;

            // Email mode hides the area-code views, so later checks treat the field as an email
            // address.
            case 1:
                // 切换到邮箱模式
                activity.binding.tvPhoneLogin.setTextColor(ContextCompat.getColor(activity,R.color.second_color));
                activity.binding.tvEmailLogin.setTextColor(ContextCompat.getColor(activity,R.color.text_color_g));
                activity.binding.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                activity.binding.tvAreaCode.setVisibility(View.GONE); //+86
                activity.binding.imageAreaArrow.setVisibility(View.GONE); // ▼
                activity.binding.tvUserId.setHint(R.string.wk_please_input_email);
                break;

            case 2:
                // 获取验证码
                String username = String.valueOf(activity.binding.tvUserId.getText());
                String codeType = String.valueOf(2);
                String timeZone =String.valueOf(AppInfoUtils.getLanguageType(LocaleHelper.getLocale(activity)));
                String code = String.valueOf(activity.binding.tvAreaCode.getText());
                // An empty account field stops the flow before any format check.
                if (StringUtils.isEmpty(username)) {
                    activity.showResultDialog(false, activity.getString(R.string.wk_user_id_empty_tips), null);
                } else {
                    // 找回方式包括: 手机、邮箱

                    if (activity.binding.tvAreaCode.getVisibility() == View.VISIBLE) {
                        // 手机找回
                        if (StringUtils.matches(username, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                            // In phone mode the only rejection here is input that looks like an
                            // email address; any other non-empty text goes on to request a code.
                            activity.showResultDialog(false, activity.getString(R.string.wk_phonenum_err), null);
                            break;
                        }
                    } else {
                        // 邮箱找回
                        if (!StringUtils.matches(username, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                            // In email mode the text must match the email pattern, so "user@mail"
                            // fails for lack of a dot-suffix.
                            activity.showResultDialog(false, activity.getString(R.string.wk_email_format_error), null);
                            break;
                        }


                    }
                    // Reached only when validation passed in either mode; the code type is fixed
                    // at 2 and the last argument is the language type of the current locale.
                    activity.permissionHelper.show();
                    activity.viewModel.sendVerifyCode(code,username,codeType,timeZone,new CallbackDispatcher(22, activity));
                }
                break;

            case 3:
                // 下一步
                String mobileOrEmail = String.valueOf(activity.binding.tvUserId.getText());
                String mobileCode = String.valueOf(activity.binding.tvAreaCode.getText());
                String verifyCode = String.valueOf(activity.binding.tvVcode.getText());
                String password = String.valueOf(activity.binding.tvPassword.getText());
                String checkPassword = String.valueOf(activity.binding.tvPassword2.getText());
                if (activity.binding.tvAreaCode.getVisibility() == View.VISIBLE) {
                    // Phone numbers must be exactly 11 digits, e.g. 12345678901; the area code is
                    // not part of this field.
                    if (!StringUtils.matches(mobileOrEmail, "^\\d{11}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.wk_mobile_number_format_error), null);
                        break;
                    }
                } else {
                    if (!StringUtils.matches(mobileOrEmail, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        activity.showResultDialog(false, activity.getString(R.string.wk_mobile_email_format_error), null);
                        break;
                    }
                }
                // The verification code needs at least 4 characters, so "123" is rejected.
                if (StringUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                    activity.showResultDialog(false, activity.getString(R.string.wk_vcode_error), null);
                    break;
                }
                // The password must start with a letter, contain a digit and have 6 to 16 letters
                // or digits in all: "a12345" passes, "1abcde" and "abcdef" fail.
                if (!StringUtils.matches(password, "^(?=.*[0-9])[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showResultDialog(false, activity.getString(R.string.wk_password_format_error), null);
                    break;
                }
                if (!StringUtils.matches(checkPassword, "^(?=.*[0-9])[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showResultDialog(false, activity.getString(R.string.wk_password_format_error), null);
                    break;
                }
                // Equality is tested only after both fields passed the format check, so a mismatch
                // gets its own message.
                if (!checkPassword.equals(password)) {
                    activity.showResultDialog(false, activity.getString(R.string.wk_check_password_err), null);
                    break;
                }
                if (StringUtils.isEmpty(password) || password.contains(" ") || password.length() < 6 || password.length() > 16) {
                    activity.showResultDialog(false, activity.getString(R.string.wk_password_format_error), null);
                    break;
                }
                activity.permissionHelper.show();
                UserViewModel viewModel = activity.viewModel;
                ActivityCallback callback = new ActivityCallback(22, activity);
                // The plus sign is stripped, so "+86" is sent as "86".
                String areaCode = mobileCode.replace("+", "");
                String passwordMd5 = Md5Util.md5(password);
                // The same MD5 string fills both the new-password and confirmation arguments of
                // the reset call.
                viewModel.userApi.resetPassword(areaCode, mobileOrEmail, verifyCode, passwordMd5, passwordMd5).enqueue(callback);
                break;

            default:
                // 选择区号
                Intent intent = new Intent();
                intent.setClass(activity, AreaSelectActivity.class);
                // Request code 1 identifies this area-code pick when its result returns to the
                // activity.
                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
