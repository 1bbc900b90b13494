/*
 * Handles taps on the login screen, picking the behaviour from the action index fixed at
 * construction and acting on the LoginActivity passed in. Action 0 closes the screen and 1 opens
 * password retrieval. Action 2 opens registration with the activity's isAutoJumpAi flag. Action 3
 * checks the typed account and the policy box, then sends a password login through the view
 * model's apiClient. Action 4 shows a country-code picker. Any other value starts a WeChat login
 * through the shared DatabaseProvider. No response returns to this class: the password login
 * result goes through a CallbackAdapter to an ActivityCallback, and the WeChat result goes to
 * listeners registered on the provider.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.calralix.audio.R;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import binding.LoginBinding;
import app.config2.SharedSetHolder;
import app.core.CallbackAdapter;
import app.task.CountryCodeDialog;
import app.task.LoadingDialogFragment;
import app.ai.callback.AiMultiplexHandler;
import app.util3.AppUtils;
import app.util3.ToastUtil;
import app.chat2.RequestViewModel;
import provider.DatabaseProvider;

import java.util.HashSet;

public final class LoginClickListener implements View.OnClickListener {
    // selects which click handler runs
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View v) {

        int i = this.action;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                            int i2 = LoginActivity.REQUEST_CODE;
                            loginActivity.finish();
                            return;
                        case 1:
                            int i3 = LoginActivity.REQUEST_CODE;
                            loginActivity.getClass();
                            AppUtils.startActivity(loginActivity, RetrievePasswordActivity.class);
                            return;
                        case 2:
                            int i4 = LoginActivity.REQUEST_CODE;
                            loginActivity.getClass();
                            Intent intent = new Intent(loginActivity, (Class<?>) RegisterActivity.class);
                                        // The is_auto_jump_ai extra passes the login screen's flag
                                        // on, so the register screen gets the same setting.
                                        intent.putExtra("is_auto_jump_ai", loginActivity.isAutoJumpAi);
                                        loginActivity.startActivity(intent);
                            return;
                        case 3:
                            int i5 = LoginActivity.REQUEST_CODE;
                            // All three fields are read with String.valueOf, so a null getText()
                            // becomes the text "null" rather than an exception.
                            String account = String.valueOf(((LoginBinding) loginActivity.binding).accountEdit.getText());
                            String password = String.valueOf(((LoginBinding) loginActivity.binding).passwordEdit.getText());
                            String areaCode = String.valueOf(((LoginBinding) loginActivity.binding).areaCodeText.getText());
                            // A blank account only shows a prompt that depends on the region:
                            // phone or email in the China region, email elsewhere.
                            if (AppUtils.isBlank(account)) {
                                if (loginActivity.isChinaRegion) {
                                    ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_please_input_phone_or_email));
                                } else {
                                    ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_please_input_email));
                                }
                            } else {
                                if (!AppUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !AppUtils.matches(account, "^\\d{11}$")) {
                                    if (loginActivity.isChinaRegion) {
                                        ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_phone_or_email_format_error));
                                    } else {
                                        ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_email_format_error));
                                    }
                                    return;
                                }
                                // The policy box is checked after the account format, so a
                                // malformed account is reported first; when the box is unchecked
                                // it is highlighted and no request is sent.
                                if (!((LoginBinding) loginActivity.binding).agreeCheckBox.isChecked()) {
                                    AppUtils.highlight(((LoginBinding) loginActivity.binding).agreeCheckBox);
                                    ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_agree_policy_tip));
                                    return;
                                } else {
                                    // The login type is sent as the string "1" for this
                                    // account-and-password login.
                                    String loginType = String.valueOf(1);
                                    RequestViewModel requestViewModel = loginActivity.loginViewModel;

                                    ActivityCallback loginCallback = new ActivityCallback(4, loginActivity);


                                    // The plus sign is removed from the area code, so "+86" is
                                    // sent as "86". The password is passed through
                                    // AppUtils.encrypt with the view model's serviceKey before it
                                    // is sent.
                                    String areaCodeDigits = areaCode.replace("+", "");
                                    String encryptedPassword = AppUtils.encrypt(password, requestViewModel.serviceKey);
                                    // CallbackAdapter with action 22 wraps loginCallback, an
                                    // ActivityCallback with action 4, and the enqueued call's
                                    // response is delivered through it.
                                    requestViewModel.apiClient.login(loginType, areaCodeDigits, account, encryptedPassword).enqueue(new CallbackAdapter(22, loginCallback));
                                }
                            }
                            return;
                        case 4:
                            // The country-code dialog is created on the first tap and kept in
                            // wechatHelper for later taps; the isAdded check stops a second show
                            // while it is open.
                            if (loginActivity.wechatHelper == null) {
                                loginActivity.wechatHelper = new CountryCodeDialog();
                            }
                            if (loginActivity.wechatHelper.isAdded()) {
                                return;
                            }
                            CountryCodeDialog countryCodeDialog = loginActivity.wechatHelper;
            // Each show builds a new AiMultiplexHandler with action 29 for the activity and
            // installs it as the dialog's listener.
            AiMultiplexHandler swipeEngine = new AiMultiplexHandler(29, loginActivity);
                            countryCodeDialog.listener = swipeEngine;
                            countryCodeDialog.show(loginActivity.getSupportFragmentManager(), loginActivity.tag);
                            return;
                        default:
                            int i6 = LoginActivity.REQUEST_CODE;
                            // WeChat login also requires the policy box, but it skips the account
                            // and password checks.
                            if (!((LoginBinding) loginActivity.binding).agreeCheckBox.isChecked()) {
                                AppUtils.highlight(((LoginBinding) loginActivity.binding).agreeCheckBox);
                                ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_agree_policy_tip));
                                return;
                            }
                            DatabaseProvider databaseProvider = SharedSetHolder.pendingSet;
                            IWXAPI iwxapi = (IWXAPI) databaseProvider.api;
                            // A null api is treated the same as WeChat not being installed, and
                            // both show the same toast and stop.
                            if (iwxapi == null ? true : !iwxapi.isWXAppInstalled()) {
                                ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_wechat_not_install));
                                return;
                            }
                            LoginActivityHolder loginActivityHolder = loginActivity.wechatCallback;
                            // wechatCallback is added to the provider's listener set before any
                            // request is sent; since the set is a HashSet, repeated taps do not
                            // add the same holder twice.
                            if (loginActivityHolder != null) {
                                ((HashSet) databaseProvider.listeners).add(loginActivityHolder);
                            }
                            boolean sent;
                            // When the provider is not ready no request is made and sent stays
                            // false, so the tap ends without any message.
                            if (!databaseProvider.ready) {
                                sent = false;
                            } else {
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_login";
                                // launchTime is a static field, so each send overwrites the time
                                // recorded by the previous one.
                                DatabaseProvider.launchTime = System.currentTimeMillis();
                                sent = ((IWXAPI) databaseProvider.api).sendReq(req);
                            }
                            // The loading dialog is shown only when sendReq reports success. It
                            // cannot be cancelled, and it is not shown again while already added.
                            // This class never dismisses it.
                            if (sent) {
                                LoadingDialogFragment loadingDialogFragment = loginActivity.loginHelper;
                                if (loadingDialogFragment.isAdded()) {
                                    return;
                                }
                                loadingDialogFragment.setCancelable(false);
                                loadingDialogFragment.show(loginActivity.getSupportFragmentManager(), loginActivity.tag);
                                return;
                            }
                            return;
        }
    }
}
