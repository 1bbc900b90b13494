/*
 * Runs the sign-in screen: user ID and password fields, a login button that is enabled only when
 * both fields hold text, register and forgotten-password links, and a WeChat login entry. initData
 * reads the launch extras, obtains a RequestViewModel and, when an app ID is configured, creates
 * and registers the IWXAPI inside the shared DatabaseProvider held in SharedSetHolder.pendingSet.
 * That shared object's launchTime is checked in onResume and reset in onDestroy, where
 * wechatCallback is also removed from its listener set. postResult hands a login result carrying
 * an openId to the UI thread.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config2.AppStateHolder;
import app.config2.SharedSetHolder;
import app.chat2.RequestViewModel;
import app.task.CommonDialog;
import app.task.CountryCodeDialog;
import app.task.LoadingDialogFragment;
import app.task.TextChangeListener;
import app.ui.listeners.LoginActivityHolder;
import app.ui.listeners.LoginClickListener;
import app.util3.AppUtils;
import app.core2.ViewFinder;
import ai.feature.db.ViewModelFactory;
import check.CheckedChangeDispatcher;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.calralix.audio.ui.customview.AgreementCheckBox;

import androidx.viewbinding.ViewBinding;

import provider.DatabaseProvider;

import databinding.LoginBinding;

import java.util.HashSet;

import app.speech2.DispatchRunnable;

public class LoginActivity extends BaseActivity<LoginBinding> {
    public static final int REQUEST_CODE = 0;
    public static final int defaultFlag = REQUEST_CODE;

    public RequestViewModel loginViewModel;
    /**
     * Read in initData from the "TARGET_INTENT" extra; stays null when the launcher did not supply
     * one.
     */
    public Intent targetIntent;// 目标Intent

    public CountryCodeDialog wechatHelper = new CountryCodeDialog();

    /**
     * Set in initStatusBar from AppUtils.isChinaRegion and used there only to pick the user ID
     * hint; false until then.
     */
    public boolean isChinaRegion;

    public final LoadingDialogFragment loginHelper = new LoadingDialogFragment();

    public CommonDialog preferenceHelper;

    /**
     * Starts true, and initData replaces it with the "is_auto_jump_ai" extra, whose default is
     * also true, so only an explicit false turns it off.
     */
    public boolean isAutoJumpAi = true;

    // 微信登录
    public final LoginActivityHolder wechatCallback = new LoginActivityHolder(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets launchTime to 0, the value onResume treats as nothing pending. It then removes
        // wechatCallback from the shared listener HashSet; if the callback was never added, remove
        // simply returns false.
        DatabaseProvider pendingSet = SharedSetHolder.pendingSet;
        pendingSet.launchTime = 0;
        if (wechatCallback != null) {
            ((HashSet) pendingSet.listeners).remove(wechatCallback);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A nonzero launchTime counts as pending. Once more than 500 ms have passed since it,
        // resuming clears it and closes the loading dialog. Example: if launchTime was set 800 ms
        // ago, 800 > 500, so it is reset and the dialog dismissed. At 300 ms nothing changes and
        // launchTime stays set for a later resume.
        if (SharedSetHolder.pendingSet.launchTime > 0 && System.currentTimeMillis() - SharedSetHolder.pendingSet.launchTime > 500) {
            SharedSetHolder.pendingSet.launchTime = 0;
            if (loginHelper.isShowing()) {
                loginHelper.dismiss();
            }
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Every required view is looked up in turn, with id moved to it first, so the exception
        // names the first one missing. cl_password, cl_user_id, imageView, the three ll_id_*
        // layouts, ll_three_login, login_welcome_tip, both tab views and the two tv_id_type_*
        // texts are only checked for presence, not kept.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_login, null, false);
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view,
                    R.id.cb_user_agree_check);
            if (cbUserAgreeCheck != null) {
                id = R.id.cl_password;
                if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) != null) {
                    id = R.id.cl_user_id;
                    if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                        id = R.id.imageView;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView) != null) {
                            id = R.id.iv_back;
                            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                            if (ivBack != null) {
                                id = R.id.ll_id_email;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_email) != null) {
                                    id = R.id.ll_id_phone;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_phone) != null) {
                                        id = R.id.ll_id_type;
                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_type) != null) {
                                            id = R.id.ll_phone_code;
                                            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_phone_code);
                                            if (llPhoneCode != null) {
                                                id = R.id.ll_three_login;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_three_login) != null) {
                                                    id = R.id.ll_wechat;
                                                    LinearLayout llWechat = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_wechat);
                                                    if (llWechat != null) {
                                                        id = R.id.login_welcome_tip;
                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                R.id.login_welcome_tip) != null) {
                                                            id = R.id.tab_id_type_email;
                                                            if ((ShapeView) ViewFinder.findChildViewById(view,
                                                                    R.id.tab_id_type_email) != null) {
                                                                id = R.id.tab_id_type_phone;
                                                                if ((ShapeView) ViewFinder.findChildViewById(view,
                                                                        R.id.tab_id_type_phone) != null) {
                                                                    id = R.id.tv_forget_password;
                                                                    TextView tvForgetPassword = (TextView) ViewFinder
                                                                            .findChildViewById(view, R.id.tv_forget_password);
                                                                    if (tvForgetPassword != null) {
                                                                        id = R.id.tv_id_type_email;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_id_type_email) != null) {
                                                                            id = R.id.tv_id_type_phone;
                                                                            if ((TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tv_id_type_phone) != null) {
                                                                                id = R.id.tv_login;
                                                                                TextView tvLogin = (TextView) ViewFinder
                                                                                        .findChildViewById(view, R.id.tv_login);
                                                                                if (tvLogin != null) {
                                                                                    id = R.id.tv_password;
                                                                                    EditText tvPassword = (EditText) ViewFinder
                                                                                            .findChildViewById(view, R.id.tv_password);
                                                                                    if (tvPassword != null) {
                                                                                        id = R.id.tv_phone_code;
                                                                                        TextView tvPhoneCode = (TextView) ViewFinder
                                                                                                .findChildViewById(view, R.id.tv_phone_code);
                                                                                        if (tvPhoneCode != null) {
                                                                                            id = R.id.tv_register;
                                                                                            TextView tvRegister = (TextView) ViewFinder
                                                                                                    .findChildViewById(view, R.id.tv_register);
                                                                                            if (tvRegister != null) {
                                                                                                id = R.id.tv_user_id;
                                                                                                EditText tvUserId = (EditText) ViewFinder
                                                                                                        .findChildViewById(view, R.id.tv_user_id);
                                                                                                if (tvUserId != null) {
                                                                                                    // The root is cast to ConstraintLayout, and only the
                                                                                                    // eleven views that other methods use are passed
                                                                                                    // into LoginBinding.
                                                                                                    return new LoginBinding((ConstraintLayout) view,
                                                                                                            cbPasswordPreview, cbUserAgreeCheck, ivBack,
                                                                                                            llPhoneCode, llWechat, tvForgetPassword,
                                                                                                            tvLogin, tvPassword, tvPhoneCode, tvRegister,
                                                                                                            tvUserId);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id assigned
        // above into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        // Both extras are optional: isAutoJumpAi falls back to true and targetIntent to null.
        Intent intent = getIntent();
        // 是否要自动调转到ai页面
        isAutoJumpAi = intent.getBooleanExtra("is_auto_jump_ai", true);
        targetIntent = intent.getParcelableExtra("TARGET_INTENT");

        ViewModelFactory factory = new ViewModelFactory(this);
        // The RequestViewModel comes from a ViewModelFactory built on this activity and is kept in
        // loginViewModel.
        loginViewModel = (RequestViewModel) factory.get(RequestViewModel.class);

        // 微信登录 注册api
        String appId = AppStateHolder.state.token;
        String pendingkey = AppStateHolder.state.userId;
        DatabaseProvider pendingSet = SharedSetHolder.pendingSet;
        // The whole check-and-set runs while holding pendingSet's monitor. Other code that
        // synchronizes on the same object therefore sees either none of appId, appSecret, api and
        // ready updated, or all of them.
        synchronized (pendingSet) {
            // With an empty appId nothing in pendingSet changes: no api is created and ready keeps
            // its earlier value. appId comes from the state's token, and appSecret is given the
            // state's userId.
            if (!AppUtils.isEmpty(appId)) {
                pendingSet.appId = appId;
                pendingSet.appSecret = pendingkey;

                // The api is created and registered with the same appId before ready is set to
                // true.
                pendingSet.api = WXAPIFactory.createWXAPI(this, appId);
                ((IWXAPI) pendingSet.api).registerApp(appId);
                pendingSet.ready = true;
                // launchTime is reset as well, so a fresh registration starts with nothing pending
                // for onResume.
                DatabaseProvider.launchTime = 0;
            }

        }

    }

    @Override
    public final void initListeners() {

        // Each LoginClickListener carries an index: 0 for ivBack, 1 for tvForgetPassword, 2 for
        // tvRegister, 3 for tvLogin, 4 for llPhoneCode and 5 for llWechat. That index is all that
        // distinguishes the instances.
        binding.ivBack.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 1));

        binding.tvRegister.setOnClickListener(new LoginClickListener(this, 2));
        // 登录按钮
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 3));

        binding.llPhoneCode.setOnClickListener(new LoginClickListener(this, 4));

        // The password preview check box reports checked changes to a CheckedChangeDispatcher
        // built with this activity and code 1.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));

        // 输入框
        TextChangeListener watcher = new TextChangeListener(6, this);

        // One TextChangeListener instance, code 6, is added to both the user ID and password
        // fields, so edits in either go to the same handler.
        binding.tvUserId.addTextChangedListener(watcher);
        binding.tvPassword.addTextChangedListener(watcher);

        binding.llWechat.setOnClickListener(new LoginClickListener(this, 5));

    }

    @Override
    public final void initStatusBar() {
        AppUtils.setupStatusBar(getWindow());

        String registerText = getString(R.string.ysai_to_register);
        String text = getString(R.string.ysai_no_account) + registerText;
        // The register text is appended after the no-account text, and indexOf finds where it
        // starts so that only that part is colored. Example: "No account? " plus "Register" gives
        // "No account? Register", with startIndex 12 and endIndex 12 + 8 = 20.
        int startIndex = text.indexOf(registerText);
        int endIndex = startIndex + registerText.length();

        // 用主题色高亮注册文字
        SpannableString spannableString = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge
        // of the span.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvRegister.setText(spannableString);

        // Called once here so the login button's enabled state matches the fields' starting
        // contents, disabled when both start empty.
        updateLoginButton();

        isChinaRegion = AppUtils.isChinaRegion(this);

        // The phone code is fixed at +86 and its picker row is hidden, whatever the region.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);

        // isChinaRegion changes only the hint: phone or email inside the region, email only
        // elsewhere.
        if (isChinaRegion) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }

    }

    public final void updateLoginButton() {
        // Enabled only when both fields have at least one character. Whitespace counts, so a
        // single space in each field is enough.
        binding.tvLogin.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length() > 0);
    }

    /**
     * May be called from any thread: runOnUiThread runs the DispatchRunnable, built with code 13
     * and openId, at once when already on the UI thread and otherwise posts it there.
     */
    public final void postResult(String openId) {
        runOnUiThread(new DispatchRunnable(this, 13, openId));
    }

}
