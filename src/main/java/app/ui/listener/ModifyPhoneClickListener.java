/*
 * Routes the clicks of the phone-change screen by action value: closing it, opening the area-code
 * picker for a result, requesting a verification code for the typed number, or submitting number,
 * area code and code to the server. Both network paths validate the number locally first, show a
 * progress indicator and leave the reply to callback objects built around the activity. Validation
 * failures are reported through the activity's showResult.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.AreaSelectActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;

import app.eq.AppInfoUtils;
import app.devicelist.binding.ActivityModifyPhoneBinding;
import app.ui.listeners.ActivityCallback;
import app.ui.listeners.MultiCallback2;
import app.dispatch.CallTransMsgBinding;
import app.core2.LocaleHelper;
import util.StringUtils;
import app.viewmodel.UserViewModel;

public final class ModifyPhoneClickListener implements View.OnClickListener {
    // 0 closes, 1 picks the area code, 2 sends the verification code, other values submit
    public final int action;
    public final ModifyPhoneActivity activity;

    public ModifyPhoneClickListener(ModifyPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModifyPhoneActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                Intent intent = new Intent();
                intent.setClass(activity, AreaSelectActivity.class);
                // The picker is started for a result with request code 1, so the activity's
                // onActivityResult receives its answer under that code.
                activity.startActivityForResult(intent, 1);
                return;
            }
            case 2: {
                String areaCode = String.valueOf(((ActivityModifyPhoneBinding) activity.binding).areaCodeText.getText());
                String phone = String.valueOf(((ActivityModifyPhoneBinding) activity.binding).phoneInput.getText());
                // The number must be exactly 11 digits whatever the area code: "12345678901"
                // passes, while the 10-digit "1234567890" fails.
                if (!StringUtils.isEmpty(phone) && StringUtils.matches(phone, "^\\d{11}$")) {
                    // A number identical to the stored user name is rejected with a prompt to
                    // enter a new number, and no code is requested for it.
                    if (phone.equals(activity.userInfo.getUserName())) {
                        activity.showResult(false, activity.getString(R.string.wk_input_newphone), null);
                    } else {
                        activity.progressHelper.show();
                        // Unlike the submit branch, the area code is passed as displayed, plus
                        // sign included, and the app's language type is sent along.
                        activity.userViewModel.sendVerifyCode(areaCode, phone, String.valueOf(3),
                                String.valueOf(AppInfoUtils.getLanguageType(LocaleHelper.getLocale(activity))),
                                new ActivityCallback(20, activity));
                    }
                } else {
                    activity.showResult(false, activity.getString(R.string.wk_phone_format_error), null);
                }
                return;
            }
            default: {
                String areaCode = String.valueOf(((ActivityModifyPhoneBinding) activity.binding).areaCodeText.getText());
                String phone = String.valueOf(((ActivityModifyPhoneBinding) activity.binding).phoneInput.getText());
                String code = String.valueOf(((ActivityModifyPhoneBinding) activity.binding).codeInput.getText());
                // The code is checked before the number, so an empty code reports a code error
                // even when the number is also malformed.
                if (StringUtils.isEmpty(code)) {
                    activity.showResult(false, activity.getString(R.string.wk_vcode_error), null);
                } else if (!StringUtils.isEmpty(phone) && StringUtils.matches(phone, "^\\d{11}$")) {
                    activity.progressHelper.show();
                    UserViewModel userViewModel = activity.userViewModel;
                    MultiCallback2 callback = new MultiCallback2(15, activity);
                    // Every plus sign is removed before sending, so "+86" becomes "86".
                    String areaCodeDigits = areaCode.replace("+", "");
                    // The number is also handed to the response wrapper alongside the callback.
                    userViewModel.apiService.modifyPhone(areaCodeDigits, phone, code).enqueue(new app.dispatch.AiMessageBinding(callback, 7, phone));
                } else {
                    activity.showResult(false, activity.getString(R.string.wk_phone_format_error), null);
                }
                return;
            }
        }
    }
}
