/*
 * Reads the register form on each tap and either switches it between phone and e-mail entry,
 * validates the input and requests a verification code, or validates it and sends the
 * registration. Phone mode is not stored in a field: it is inferred from whether the area code
 * view is visible, which kinds 0 and 1 set. The checks that read it therefore depend on the last
 * switch. Validation stops at the first failure and shows it in the result dialog, while passing
 * input shows permissionHelper and enqueues the request.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calralix.audio.R;
import com.calralix.audio.ui.AreaSelectActivity;
import com.calralix.audio.ui.RegisterActivity;

import app.core2.LocaleHelper;
import app.core2.Md5Util;
import app.core2.StringUtils;
import app.eq.AppInfoUtils;
import app.ui.listeners.MultiCallback2;
import app.ui.listeners.RetrieveHolder;

/**
 * The register screen's taps: 0 phone mode, 1 e-mail mode, 2 back to login, 3 sends a
 * verification code (type 1, register), 4 registers, any other picks the area code.
 */
public final class RegisterActionClickListener implements View.OnClickListener {
    private static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * A letter first, then 5 to 15 letters or digits, with at least one digit anywhere, so the
     * length is 6 to 16: a12345 passes, abcdef (no digit) and 1abcde (digit first) fail.
     */
    private static final String PASSWORD = "^(?=.*[0-9])[a-zA-Z][0-9a-zA-Z]{5,15}$";

    public final RegisterActivity activity;
    public final int mode;

    public RegisterActionClickListener(RegisterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity a = activity;
        boolean phone = a.binding.tvAreaCode.getVisibility() == View.VISIBLE;
        String user = String.valueOf(a.binding.tvUserId.getText());
        String areaCode = String.valueOf(a.binding.tvAreaCode.getText());
        switch (mode) {
            case 0:
            case 1:
                boolean toPhone = mode == 0;
                a.binding.tvPhoneLogin.setTextColor(ContextCompat.getColor(a, toPhone ? R.color.text_color_g : R.color.second_color));
                a.binding.tvEmailLogin.setTextColor(ContextCompat.getColor(a, toPhone ? R.color.second_color : R.color.text_color_g));
                a.binding.tvUserId.setInputType(toPhone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                a.binding.tvAreaCode.setVisibility(toPhone ? View.VISIBLE : View.GONE);
                a.binding.tvUserId.setHint(toPhone ? R.string.wk_please_input_phone : R.string.wk_please_input_email);
                break;
            case 2:
                a.finish();
                break;
            case 3:
                if (StringUtils.isEmpty(user)) {
                    a.showResultDialog(false, a.getString(R.string.wk_user_id_empty_tips), null);
                } else if (phone == StringUtils.matches(user, EMAIL)) {
                    a.showResultDialog(false, a.getString(phone ? R.string.wk_phonenum_err : R.string.wk_email_format_error), null);
                } else {
                    a.permissionHelper.show();
                    String lang = String.valueOf(AppInfoUtils.getLanguageType(LocaleHelper.getLocale(a)));
                    a.viewModel.sendVerifyCode(areaCode, user, "1", lang, new RetrieveHolder(21, a));
                }
                break;
            case 4:
                String vcode = String.valueOf(a.binding.tvVcode.getText());
                String password = String.valueOf(a.binding.tvPassword.getText());
                String check = String.valueOf(a.binding.tvPassword2.getText());
                if (!a.binding.cbUserAgreeCheck.isChecked()) {
                    a.showResultDialog(false, a.getString(R.string.wk_login_agree_tip), null);
                } else if (phone ? !StringUtils.matches(user, "^\\d{11}$") : !StringUtils.matches(user, EMAIL)) {
                    a.showResultDialog(false, a.getString(phone ? R.string.wk_mobile_number_format_error : R.string.wk_mobile_email_format_error), null);
                } else if (vcode.length() < 4) {
                    a.showResultDialog(false, a.getString(R.string.wk_vcode_error), null);
                } else if (!StringUtils.matches(password, PASSWORD)) {
                    a.showResultDialog(false, a.getString(R.string.wk_password_format_error), null);
                } else if (!check.equals(password)) {
                    a.showResultDialog(false, a.getString(R.string.wk_check_password_err), null);
                } else {
                    a.permissionHelper.show();
                    // Only here does the area code lose its plus sign (+44 is sent as 44), while
                    // the code request sends the text as shown. The callback's kind is mode, which
                    // is always 4 in this branch.
                    a.viewModel.userApi.register(areaCode.replace("+", ""), user, vcode, Md5Util.md5(password))
                            .enqueue(new MultiCallback2(mode, a));
                }
                break;
            default:
                // The picker's result comes back to the screen's onActivityResult under request
                // code 1.
                a.startActivityForResult(new Intent(a, AreaSelectActivity.class), 1);
                break;
        }
    }
}
