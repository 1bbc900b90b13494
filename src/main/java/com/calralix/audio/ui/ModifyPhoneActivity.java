/*
 * Builds the screen for changing the phone number. createViewBinding checks the required views;
 * initData creates the view model, requests user info and picks a default area code from the
 * locale; initListener wires the back, area code, text and click handlers; initView sets the
 * starting enabled state of the send-code and change buttons. An activity result with request code
 * 1 can replace the area code, and showResult reports outcomes in one reused dialog.
 */
package com.calralix.audio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dialog.MessageDialogFragment;

import click.ClickGuard;

import com.calralix.audio.R;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.base.BaseActivity;

import app.viewmodel.UserViewModel;

import java.util.Locale;

import ai.feature.db.RecognizerHelper;
import ai.feature.db.ViewModelFactory;

import app.devicelist.binding.ActivityModifyPhoneBinding;

import app.ui.listeners.MultiCallback;
import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.MultiCallback3;

import app.core2.ViewFinder;
import app.core2.LocaleHelper;
import app.core2.StatusBarUtil;

import app.ui.listener.ModifyPhoneClickListener;
import app.ui.listener.ModifyPhoneTextWatcher;

public class ModifyPhoneActivity extends BaseActivity<ActivityModifyPhoneBinding> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created in initData through ViewModelFactory; null before that.
     */
    public UserViewModel userViewModel;
    /**
     * Has no initializer, so it is null until initView creates it.
     */
    public RecognizerHelper progressHelper;
    /**
     * Built when the activity object is constructed, with this activity and the integer 7, so it
     * exists before any lifecycle method runs.
     */
    public final VerifyCodeTimer retryListener = new VerifyCodeTimer(this, 7);
    /**
     * Created by the first showResult call and reused afterwards.
     */
    public MessageDialogFragment errorDialog;
    /**
     * Language code chosen in initData; it decides the default area code.
     */
    public String language;

    /**
     * Not assigned anywhere in this class; it stays null unless set from outside.
     */
    public UserInfo userInfo;


    /**
     * 国家地区码返回
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK and non-null data is used. The "string" extra then
        // overwrites the locale-based area code set in initData.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String cn = data.getStringExtra("string");
            binding.tvAreaCode.setText(cn);
        }
    }

    /**
     * Inflates activity_modifyphone and checks the required children in order, setting id before
     * each lookup so that a null result leaves it naming that view. cl_title_bar, cl_user_id,
     * cl_vcode and tv_title must exist but are not passed to the binding.
     */
    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_modifyphone, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.cl_user_id;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                id = R.id.cl_vcode;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.tv_area_code;
                        TextView tvAreaCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_area_code);
                        if (tvAreaCode != null) {
                            id = R.id.tv_changephone;
                            TextView tvChangephone = (TextView) ViewFinder.findChildViewById(view, R.id.tv_changephone);
                            if (tvChangephone != null) {
                                id = R.id.tv_get_vcode;
                                TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
                                if (tvGetVcode != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                        id = R.id.tv_user_id;
                                        EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
                                        if (tvUserId != null) {
                                            id = R.id.tv_vcode;
                                            EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
                                            if (tvVcode != null) {
                                                id = R.id.view_user_id_line;
                                                View viewUserIdLine = ViewFinder.findChildViewById(view, R.id.view_user_id_line);
                                                if (viewUserIdLine != null) {
                                                    return new ActivityModifyPhoneBinding((ConstraintLayout) view, ivBack,
                                                            tvAreaCode, tvChangephone, tvGetVcode,
                                                            tvUserId, tvVcode, viewUserIdLine);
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
        // For example, if view_user_id_line is the only missing view, every other check passes and
        // the message names view_user_id_line.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        userViewModel = (UserViewModel) new ViewModelFactory(this).get(UserViewModel.class);
        // The user info request is made before the area code is set, with a callback built from
        // the integer 10 and this activity.
        userViewModel.getUserInfo(new MultiCallback3(10, this));
        //获取当前系统语言
        if (LocaleHelper.getSavedLocale().getLanguage().equals("")) {
            // When the saved locale has no language, the language of LocaleHelper's default locale
            // is used instead.
            language = LocaleHelper.getDefaultLocale().getLanguage();
        } else {
            language = LocaleHelper.getSavedLocale().getLanguage();
        }

        //根据系统语言切换 区号
        if (language.equals(Locale.CHINESE.getLanguage())) {
            // Only the language is compared: "zh" gives "+86", and any other language gives "+1".
            binding.tvAreaCode.setText("+86");
        } else {
            binding.tvAreaCode.setText("+1");
        }
    }

    @Override
    public final void initListener() {
        // The back and area code listeners are attached directly, without ClickGuard.wrap.
        binding.ivBack.setOnClickListener(new ModifyPhoneClickListener(this, 0));
        // Each field gets its own ModifyPhoneTextWatcher, told apart by the integer 0 or 1.
        binding.tvUserId.addTextChangedListener(new ModifyPhoneTextWatcher(this, 0));
        binding.tvVcode.addTextChangedListener(new ModifyPhoneTextWatcher(this, 1));
        binding.tvAreaCode.setOnClickListener(new ModifyPhoneClickListener(this, 1));

        // The send-code and change buttons both go through ClickGuard.wrap.
        binding.tvGetVcode.setOnClickListener(ClickGuard.wrap(new ModifyPhoneClickListener(this, 2)));
        binding.tvChangephone.setOnClickListener(ClickGuard.wrap(new ModifyPhoneClickListener(this, 3)));
    }


    @Override
    public final void initView() {
        // Replaces the null progressHelper using the support fragment manager and className.
        progressHelper = new RecognizerHelper(getSupportFragmentManager(), className);
        StatusBarUtil.setupStatusBar(getWindow());
        //输入用户名后，更新按钮状态为可用
        binding.tvGetVcode.setEnabled(binding.tvUserId.getText().length() > 0);
        //输入用户名和验证码后，更新按钮状态为可用
        binding.tvChangephone.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvVcode.getText().length() > 0);
    }


    /**
     * Uses the success icon when success is true and the err icon otherwise, always with a single
     * R.string.wk_ok button. A null holder leaves the dialog's listener as it was, so a listener
     * from an earlier call is not cleared.
     */
    public final void showResult(boolean success, @NonNull final String message, @Nullable final MultiCallback holder) {
        if (null == errorDialog) {
            errorDialog = new MessageDialogFragment();
        }
        // Skipped when the dialog is already added or the activity is not resumed; the message is
        // then dropped rather than queued.
        if (!errorDialog.isAdded() && resumed) {
            errorDialog.iconResId = (success ? R.drawable.success : R.drawable.err);
            errorDialog.showNegativeButton = false;
            errorDialog.showPositiveButton = true;
            errorDialog.positiveText = getString(R.string.wk_ok);
            errorDialog.message = message;
            if (holder != null) {
                errorDialog.listener = holder;
            }
            errorDialog.show(getSupportFragmentManager(), className);
        }
    }
}
