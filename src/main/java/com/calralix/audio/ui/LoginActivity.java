/*
 * Builds the login screen. createViewBinding inflates the layout and checks every required view;
 * initData creates the view model and picks a default dialing code from the locale; initListener
 * attaches click, checkbox and text handlers; initView prepares helpers and the first state of the
 * login button. An activity result with request code 1 can later replace the area code.
 * updateLoginButton enables login only while both input fields hold text, and showError reports
 * failures in one reused message dialog. The fields are public, and each listener built in
 * initListener receives this activity.
 */
package com.calralix.audio.ui;

import app.task.TextChangeListener;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dialog.MessageDialogFragment;

import checkbox.CheckedChangeHandler;

import click.ClickGuard;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;
import com.calralix.audio.ui.customview.AgreementCheckBox;

import app.viewmodel.UserViewModel;

import java.util.Locale;

import ai.feature.db.RecognizerHelper;
import ai.feature.db.ViewModelFactory;

import app.devicelist.binding.ActivityLoginBinding;

import app.core2.ViewFinder;
import app.core2.LocaleHelper;
import app.core2.StatusBarUtil;

import app.ui.listener.LoginClickListener;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created in initData through ViewModelFactory; null before that.
     */
    public UserViewModel loginViewModel;
    /**
     * Starts null and is replaced in initView with a helper built from the support fragment
     * manager and the base class's className.
     */
    public RecognizerHelper progressHelper = null;

    /**
     * Created by the first showError call and reused afterwards, so its fields are overwritten on
     * every show.
     */
    public MessageDialogFragment errorDialog;
    /**
     * Language code chosen in initData, from the saved locale or else from LocaleHelper's default
     * locale; it decides the initial area code.
     */
    public String language;


    /**
     * 国家地区码返回
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 1, RESULT_OK and non-null data is used. Its "string"
        // extra replaces the area code that initData set from the locale, so a code chosen here
        // wins over the default.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String cn = data.getStringExtra("string");
            binding.tvAreaCode.setText(cn);
        }
    }

    /**
     * Inflates activity_login with no parent and checks the required children in a fixed order,
     * one nesting level per view. id is updated just before each lookup, so when a lookup returns
     * null it still names that view. Only the root and twelve children go into
     * ActivityLoginBinding. cl_bottom, cl_password, cl_user_id, layout_mobilelogin, linearLayout
     * and textView must exist but are not kept.
     */
    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        // The root is cast to ConstraintLayout when the binding is built, so the layout's root
        // must be of that type.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view, R.id.cb_user_agree_check);
            if (cbUserAgreeCheck != null) {
                id = R.id.cl_bottom;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_bottom) != null) {
                    id = R.id.cl_password;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) != null) {
                        id = R.id.cl_user_id;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                            id = R.id.layout_mobilelogin;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_mobilelogin) != null) {
                                id = R.id.linearLayout;
                                if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.linearLayout) != null) {
                                    id = R.id.ll_register;
                                    LinearLayout llRegister = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_register);
                                    if (llRegister != null) {
                                        id = R.id.textView;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.textView) != null) {
                                            id = R.id.tv_area_code;
                                            TextView tvAreaCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_area_code);
                                            if (tvAreaCode != null) {
                                                id = R.id.tv_emaillogin;
                                                TextView tvEmaillogin = (TextView) ViewFinder.findChildViewById(view, R.id.tv_emaillogin);
                                                if (tvEmaillogin != null) {
                                                    id = R.id.tv_foget;
                                                    TextView tvFoget = (TextView) ViewFinder.findChildViewById(view, R.id.tv_foget);
                                                    if (tvFoget != null) {
                                                        id = R.id.tv_password;
                                                        EditText tvPassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_password);
                                                        if (tvPassword != null) {
                                                            id = R.id.tv_phonelogin;
                                                            TextView tvPhonelogin = (TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_phonelogin);
                                                            if (tvPhonelogin != null) {
                                                                id = R.id.tv_user_id;
                                                                EditText tvUserId = (EditText) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_user_id);
                                                                if (tvUserId != null) {
                                                                    id = R.id.tvlogin;
                                                                    TextView tvlogin = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tvlogin);
                                                                    if (tvlogin != null) {
                                                                        id = R.id.tvvisitor;
                                                                        TextView tvvisitor = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tvvisitor);
                                                                        if (tvvisitor != null) {
                                                                            id = R.id.view_user_id_line;
                                                                            View viewUserIdLine = ViewFinder.findChildViewById(view,
                                                                                    R.id.view_user_id_line);
                                                                            if (viewUserIdLine != null) {
                                                                                // Reached only when every lookup above returned a
                                                                                // view.
                                                                                return new ActivityLoginBinding((ConstraintLayout) view,
                                                                                        cbPasswordPreview, cbUserAgreeCheck,
                                                                                        llRegister, tvAreaCode, tvEmaillogin, tvFoget, tvPassword,
                                                                                        tvPhonelogin, tvUserId, tvlogin, tvvisitor, viewUserIdLine);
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
        // Reached as soon as one lookup returns null. For example, if tv_foget is absent, the
        // nesting stops with id == R.id.tv_foget, and the message ends with that view's full
        // resource name from getResourceName.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // binding is used below, so it must already be set when this runs.
        loginViewModel = (UserViewModel) new ViewModelFactory(this).get(UserViewModel.class);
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
            // Only the language is compared, not the country. A language of "zh" gives "+86"; "en"
            // or any other language gives "+1".
            binding.tvAreaCode.setText("+86");
        } else {
            binding.tvAreaCode.setText("+1");
        }

    }

    @Override
    public final void initListener() {
        // Each view gets a new LoginClickListener holding this activity and a different integer.
        // One listener class serves six views here plus the login button.
        binding.tvFoget.setOnClickListener(new LoginClickListener(this, 0));
        binding.llRegister.setOnClickListener(new LoginClickListener(this, 1));
        binding.tvEmaillogin.setOnClickListener(new LoginClickListener(this, 2));

        binding.tvPhonelogin.setOnClickListener(new LoginClickListener(this, 3));
        binding.tvvisitor.setOnClickListener(new LoginClickListener(this, 4));
        binding.tvAreaCode.setOnClickListener(new LoginClickListener(this, 5));

        // Only the login button's listener goes through ClickGuard.wrap; the other click listeners
        // are attached directly.
        binding.tvlogin.setOnClickListener(ClickGuard.wrap(new LoginClickListener(this, 6)));
        // The checkbox handler receives this activity and the integer 2.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
        // One TextChangeListener instance is attached to both fields, so an edit in either field
        // reaches the same handler.
        TextChangeListener textChangeListener = new TextChangeListener(12, this);
        binding.tvUserId.addTextChangedListener(textChangeListener);
        binding.tvPassword.addTextChangedListener(textChangeListener);
    }


    @Override
    public final void initView() {
        progressHelper = new RecognizerHelper(getSupportFragmentManager(), className);
        StatusBarUtil.setupStatusBar(getWindow());
        // Run once here so the login button starts disabled unless both fields already hold text.
        updateLoginButton();
    }

    /**
     * Reads the current text on every call, so it can be run again after any edit. Whitespace
     * counts as text. A user ID of " " with password "a" enables the button; any empty field
     * disables it.
     */
    public final void updateLoginButton() {
        //输入用户名和密码后，更新按钮状态为可用
        binding.tvlogin.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length() > 0);
    }

    /**
     * Shows message in the shared dialog with the err icon and a single positive button labelled
     * by R.string.wk_tautology.
     */
    public final void showError(@NonNull final String message) {
        if (null == errorDialog) {
            errorDialog = new MessageDialogFragment();
        }
        // If the dialog is already added, or the base class's resumed flag is false, nothing is
        // shown and the message is dropped rather than queued.
        if (!errorDialog.isAdded() && resumed) {
            // Every field is set before each show because the reused dialog still holds values
            // from the previous call.
            errorDialog.iconResId = R.drawable.err;
            errorDialog.showNegativeButton = false;
            errorDialog.showPositiveButton = true;
            errorDialog.positiveText = getString(R.string.wk_tautology);
            errorDialog.message = message;
            errorDialog.show(getSupportFragmentManager(), className);
        }
    }
}
