/*
 * Handles every tap on the login screen, with one listener instance per action code. Actions 0, 1
 * and 5 open other screens. Actions 2 and 3 switch between the e-mail and phone layouts by showing
 * or hiding the area code and the opposite mode's link. Action 4 enters as a visitor, and 6 or any
 * other code sends the login. The login branch reads the area code only while that field is
 * visible, so the layout last chosen by 2 or 3 decides whether one is sent.
 */
package app.ui.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.AreaSelectActivity;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.LoginActivity;
import com.calralix.audio.ui.RegisterActivity;
import com.calralix.audio.ui.RetrieveActivity;

import app.core2.ActivityNavigator;
import app.core2.Md5Util;
import app.dispatch.CallTransMsgBinding;
import app.ui.listeners.CallbackDispatcher;
import app.wrapper.MultiTypeWrapper;

public final class LoginClickListener implements View.OnClickListener {
    // 0 forgot password, 1 register, 2 e-mail login, 3 phone login, 4 visitor, 5 area code, 6 login
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (this.action) {
            case 0:
                ActivityNavigator.start(activity, RetrieveActivity.class);
                return;
            case 1:
                ActivityNavigator.start(activity, RegisterActivity.class);
                return;
            case 2:
                // E-mail accounts have no area code.
                activity.binding.tvAreaCode.setVisibility(View.GONE);
                activity.binding.tvEmaillogin.setVisibility(View.GONE);
                activity.binding.tvPhonelogin.setVisibility(View.VISIBLE);
                return;
            case 3:
                activity.binding.tvAreaCode.setVisibility(View.VISIBLE);
                activity.binding.tvPhonelogin.setVisibility(View.GONE);
                activity.binding.tvEmaillogin.setVisibility(View.VISIBLE);
                return;
            case 4: {
                // A visitor enters the home screen unsigned; the flag lets the next start skip login.
                SharedPreferences.Editor editor = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).edit();
                // The flag is written with apply, which saves in the background, before the home
                // screen is started.
                editor.putBoolean("visitor", true);
                editor.apply();
                ActivityNavigator.start(activity, HomeActivity.class);
                // Finishing removes the login screen, so going back from home does not return to
                // it.
                activity.finish();
                return;
            }
            case 5: {
                // The picked code comes back to onActivityResult under request code 1.
                Intent intent = new Intent();
                intent.setClass(activity, AreaSelectActivity.class);
                activity.startActivityForResult(intent, 1);
                return;
            }
            default: {
                // The agreement box is checked before any input is read or progress is shown, so
                // an unchecked box sends nothing.
                if (!activity.binding.cbUserAgreeCheck.isChecked()) {
                    activity.showError(activity.getString(R.string.wk_login_agree_tip));
                    return;
                }
                String userName = String.valueOf(activity.binding.tvUserId.getText());
                String password = String.valueOf(activity.binding.tvPassword.getText());
                // In e-mail mode the hidden field yields an empty area code whatever text it still
                // holds, e.g. after action 2 the request carries "".
                String areaCode = activity.binding.tvAreaCode.getVisibility() == View.VISIBLE
                        ? String.valueOf(activity.binding.tvAreaCode.getText()) : "";
                // The password is passed only as its Md5Util digest, so the view model never
                // receives the typed text.
                activity.progressHelper.show();
                // The reply stores the session (MultiTypeWrapper kind 15), then the screen goes on
                // or shows the error (CallbackDispatcher kind 17).
                activity.loginViewModel.login(areaCode, userName, Md5Util.md5(password),
                        new MultiTypeWrapper(15, new CallbackDispatcher(17, activity)));
                return;
            }
        }
    }
}
