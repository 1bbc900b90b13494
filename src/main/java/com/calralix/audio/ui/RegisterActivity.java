/*
 * Builds the sign-up screen. It inflates activity_register, confirms that every required child
 * view exists and wraps them in a RegisterBinding. It then prefills the area-code field from the
 * saved or default locale and wires taps, password-preview toggles and text watchers to listeners
 * that each receive this activity. updateButtonStates enables the register and get-code buttons
 * only while the relevant fields hold text, and initView calls it once at start. A chosen area
 * code comes back through onActivityResult, and showResultDialog reuses a single message dialog
 * for outcomes. initData, initListener and initView all read binding, so createViewBinding must
 * have produced it first.
 */
package com.calralix.audio.ui;

import app.task.TextChangeListener;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.LocaleHelper;
import app.core2.StatusBarUtil;
import app.core2.ViewFinder;
import app.dialog.MessageDialogFragment;
import app.devicelist.binding.RegisterBinding;
import app.ui.listener.RegisterActionClickListener;
import app.ui.listener.RegisterPasswordVisibilityListener;
import app.ui.listeners.VerifyCodeTimer;
import app.viewmodel.RegisterCallback;
import app.viewmodel.UserViewModel;
import ai.feature.db.FeatureRecordHolder;
import androidx.lifecycle.ViewModelProvider;
import click.ClickGuard;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;
import com.calralix.audio.ui.customview.AgreementCheckBox;

import androidx.viewbinding.ViewBinding;

import java.util.Locale;

/**
 * The type parameter is RegisterBinding, so the binding fields used below (tvUserId, tvAreaCode
 * and so on) are the views handed to its constructor in createViewBinding.
 */
public class RegisterActivity extends BaseActivity<RegisterBinding>{
    public static final int REQUEST_CODE = 0;
    public UserViewModel viewModel;
    /**
     * Set in initData and used there to choose the prefilled area code.
     */
    public String language;
    private static final int DEFAULT_INT = 0;
    public RegisterActivity() {
        super();
        // Must be assigned here because the field is final. The timer is built with this activity
        // and the integer 8, so it exists before any lifecycle callback runs.
        this.clickHandler = new VerifyCodeTimer(this,8);
    }

    /**
     * Stays null until initView builds it.
     */
    public FeatureRecordHolder permissionHelper = null;
    /**
     * The declaration comes after the constructor, but Java still requires the single assignment
     * made in that constructor.
     */
    public final VerifyCodeTimer clickHandler  ;

    /**
     * Created lazily by showResultDialog and kept for every later result.
     */
    public MessageDialogFragment dialog;


    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent and with attachToRoot set to false, so the layout root comes
        // back detached and becomes the binding's root.
        View root = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // each required child is checked in turn; the first one missing is reported by its id
        int missingId = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            missingId = R.id.cb_password_preview2;
            CheckBox cbPasswordPreview2 = (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview2);
            if (cbPasswordPreview2 != null) {
                missingId = R.id.cb_user_agree_check;
                AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(root, R.id.cb_user_agree_check);
                if (cbUserAgreeCheck != null) {
                    missingId = R.id.cl_bottom;
                    // The containers and labels from cl_bottom through textView4 are checked only
                    // for presence. They are required by this layout but are not passed to
                    // RegisterBinding.
                    if (ViewFinder.findChildViewById(root, R.id.cl_bottom) != null) {
                        missingId = R.id.cl_password;
                        if (ViewFinder.findChildViewById(root, R.id.cl_password) != null) {
                            missingId = R.id.cl_password_2;
                            if (ViewFinder.findChildViewById(root, R.id.cl_password_2) != null) {
                                missingId = R.id.cl_user_id;
                                if (ViewFinder.findChildViewById(root, R.id.cl_user_id) != null) {
                                    missingId = R.id.cl_vcode;
                                    if (ViewFinder.findChildViewById(root, R.id.cl_vcode) != null) {
                                        missingId = R.id.layout_mobilelogin;
                                        if (ViewFinder.findChildViewById(root, R.id.layout_mobilelogin) != null) {
                                            missingId = R.id.ll_gotologin;
                                            LinearLayout llGotologin = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_gotologin);
                                            if (llGotologin != null) {
                                                missingId = R.id.textView;
                                                if (ViewFinder.findChildViewById(root, R.id.textView) != null) {
                                                    missingId = R.id.textView10;
                                                    if (ViewFinder.findChildViewById(root, R.id.textView10) != null) {
                                                        missingId = R.id.textView4;
                                                        if (ViewFinder.findChildViewById(root, R.id.textView4) != null) {
                                                            missingId = R.id.tv_area_code;
                                                            TextView tvAreaCode = (TextView) ViewFinder.findChildViewById(root, R.id.tv_area_code);
                                                            if (tvAreaCode != null) {
                                                                missingId = R.id.tv_emaillogin;
                                                                TextView tvEmailLogin = (TextView) ViewFinder.findChildViewById(root, R.id.tv_emaillogin);
                                                                if (tvEmailLogin != null) {
                                                                    missingId = R.id.tv_get_vcode;
                                                                    TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(root, R.id.tv_get_vcode);
                                                                    if (tvGetVcode != null) {
                                                                        missingId = R.id.tv_password;
                                                                        EditText tvPassword = (EditText) ViewFinder.findChildViewById(root, R.id.tv_password);
                                                                        if (tvPassword != null) {
                                                                            missingId = R.id.tv_password_2;
                                                                            EditText tvPassword2 = (EditText) ViewFinder.findChildViewById(root, R.id.tv_password_2);
                                                                            if (tvPassword2 != null) {
                                                                                missingId = R.id.tv_phonelogin;
                                                                                TextView tvPhoneLogin = (TextView) ViewFinder.findChildViewById(root, R.id.tv_phonelogin);
                                                                                if (tvPhoneLogin != null) {
                                                                                    missingId = R.id.tv_user_id;
                                                                                    EditText tvUserId = (EditText) ViewFinder.findChildViewById(root, R.id.tv_user_id);
                                                                                    if (tvUserId != null) {
                                                                                        missingId = R.id.tv_vcode;
                                                                                        EditText tvVcode = (EditText) ViewFinder.findChildViewById(root, R.id.tv_vcode);
                                                                                        if (tvVcode != null) {
                                                                                            missingId = R.id.tvregister;
                                                                                            TextView tvRegister = (TextView) ViewFinder.findChildViewById(root, R.id.tvregister);
                                                                                            if (tvRegister != null) {
                                                                                                missingId = R.id.view_user_id_line;
                                                                                                View viewUserIdLine = ViewFinder.findChildViewById(root, R.id.view_user_id_line);
                                                                                                if (viewUserIdLine != null) {
                                                                                                    // Every lookup succeeded. The root is cast to
                                                                                                    // ConstraintLayout, so a layout with a different
                                                                                                    // root type fails here with ClassCastException
                                                                                                    // rather than with the NullPointerException below.
                                                                                                    return new RegisterBinding((ConstraintLayout) root, cbPasswordPreview,
                                                                                                            cbPasswordPreview2, cbUserAgreeCheck, llGotologin, tvAreaCode,
                                                                                                            tvEmailLogin, tvGetVcode, tvPassword, tvPassword2, tvPhoneLogin,
                                                                                                            tvUserId, tvVcode, tvRegister, viewUserIdLine);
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
        // Reached only after some lookup returned null, and missingId then holds that view's id.
        // Example: if tv_vcode is absent, missingId was set to R.id.tv_vcode just before its
        // lookup, and the message ends with its full resource name of the form
        // package:id/tv_vcode.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A ViewModelProvider scoped to this activity hands back the same UserViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // An empty language code from the saved locale falls back to the default locale's
        // language. Otherwise the saved language is used.
        if(LocaleHelper.getSavedLocale().getLanguage().equals("")){
            language = LocaleHelper.getDefaultLocale().getLanguage();
        }else{
            language = LocaleHelper.getSavedLocale().getLanguage();
        }
        // Locale.CHINESE has language code zh, so any zh language gets +86 and every other
        // language gets +1. This is only the starting text, because onActivityResult can overwrite
        // it.
        if(language.equals(Locale.CHINESE.getLanguage())){
            binding.tvAreaCode.setText("+86");
        }else{
            binding.tvAreaCode.setText("+1");
        }
    }



    @Override
    public final void initListener() {
        // Each tappable view gets its own RegisterActionClickListener, built with this activity
        // and a different integer (0 to 5). This class does not branch on the integer, so whatever
        // a tap does is decided inside the listener.
        binding.tvPhoneLogin.setOnClickListener(new RegisterActionClickListener(this, DEFAULT_INT));
        binding.tvEmailLogin.setOnClickListener(new RegisterActionClickListener(this, 1));
        binding.llGotologin.setOnClickListener(new RegisterActionClickListener(this, 2));
        // Only get-code and register go through ClickGuard.wrap. The other taps are
        // bound directly.
        binding.tvGetVcode.setOnClickListener(ClickGuard.wrap(new RegisterActionClickListener(this, 3)));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this, DEFAULT_INT));
        binding.cbPasswordPreview2.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this, 1));
        binding.tvRegister.setOnClickListener(ClickGuard.wrap(new RegisterActionClickListener(this, 4)));
        // One watcher instance is shared by all four input fields, so an edit to any of them
        // reaches the same object.
        TextChangeListener textWatcher = new TextChangeListener(14,this);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvPassword2.addTextChangedListener(textWatcher);
        // Besides being tappable, this field has its text written by initData and by
        // onActivityResult.
        binding.tvAreaCode.setOnClickListener(new RegisterActionClickListener(this, 5));

    }


    @Override
    public final void initView() {
        // Created here rather than at field initialisation. It takes the support fragment manager
        // and className, which is also the value showResultDialog passes when showing the dialog.
        permissionHelper = new FeatureRecordHolder(getSupportFragmentManager(), className);
        StatusBarUtil.setupStatusBar(getWindow());
        // Run once at start so both buttons match the fields' initial contents. With every field
        // empty, register and get-code both start disabled.
        updateButtonStates();
    }

    public final void updateButtonStates() {
        // Register is enabled only when user id, password, repeated password and code are all
        // non-empty. Only lengths are checked, not contents. Example: id and both passwords filled
        // but code empty gives false.
        binding.tvRegister.setEnabled(binding.tvUserId.getText().length() > DEFAULT_INT && binding.tvPassword.getText().length() > DEFAULT_INT && binding.tvPassword2.getText().length() > DEFAULT_INT && binding.tvVcode.getText().length() > DEFAULT_INT);
        // Get-code depends on the user id alone. Its background switches between the green and
        // white-gray drawables on the same condition, so its look and its enabled state change
        // together.
        binding.tvGetVcode.setEnabled(binding.tvUserId.getText().length() > DEFAULT_INT);
        binding.tvGetVcode.setBackgroundResource(binding.tvUserId.getText().length() > DEFAULT_INT ? R.drawable.btn_bg_radio_green : R.drawable.btn_bg_radio_white_gray);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request code 1 with resultCode -1 (Activity.RESULT_OK) and a non-null
        // intent. The value in the "string" extra then replaces the prefilled area code. Every
        // other result is only passed to the superclass call above.
        if (requestCode == 1 && resultCode == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("string");
            binding.tvAreaCode.setText(stringExtra);
        }
    }




    /**
     * One dialog serves the whole activity. If it is already showing, the call returns without
     * touching it, so a second result that arrives meanwhile is dropped rather than queued.
     */
    public final void showResultDialog(boolean success, String message, RegisterCallback listener) {
        if (dialog == null) {
            dialog = new MessageDialogFragment();
        }
        if (dialog.isShowing()) {
            return;
        }
        // Icon, buttons and message are set on every call, because the reused dialog still holds
        // the values from its previous show.
        dialog.iconResId = success ? R.drawable.success : R.drawable.err;
        dialog.showNegativeButton = false;
        dialog.showPositiveButton = true;
        dialog.message = message;
        // A null listener leaves the dialog's earlier listener in place, so that listener stays
        // attached for this message too.
        if (listener != null) {
            dialog.listener = listener;
        }
        dialog.show(getSupportFragmentManager(), className);
    }

}
