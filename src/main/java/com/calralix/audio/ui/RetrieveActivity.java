/*
 * Builds the password-recovery screen. It inflates activity_retrieve, confirms that every required
 * child view exists and wraps them in a RetrieveBinding. It then prefills the area code from the
 * saved or default locale and attaches click, password-preview and text-change listeners that each
 * receive this activity. updateButtonStates gates the submit and get-code buttons on which fields
 * hold text, and initView calls it once. onActivityResult can replace the area code, and
 * showResultDialog shows outcomes in one reused message dialog. The binding must exist before
 * initData, initListener and initView run, since each reads it.
 */
package com.calralix.audio.ui;

import app.task.TextChangeListener;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.LocaleHelper;
import app.core2.StatusBarUtil;
import app.core2.ViewFinder;
import app.dialog.MessageDialogFragment;
import app.devicelist.binding.RetrieveBinding;
import app.ui.listener.RetrieveActionClickListener;
import app.ui.listener.RetrievePasswordVisibilityListener;
import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.MultiCallback3;
import app.viewmodel.UserViewModel;
import ai.feature.db.FeatureRecordHolder;
import androidx.lifecycle.ViewModelProvider;
import click.ClickGuard;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import java.util.Locale;

/**
 * The type parameter is RetrieveBinding, whose views are exactly those passed to its constructor
 * in createViewBinding.
 */
public class RetrieveActivity extends BaseActivity<RetrieveBinding>{
    public static final int REQUEST_CODE = 0;
    public UserViewModel viewModel;
    /**
     * Filled by initData and used only there to pick the starting area code.
     */
    public String language;
    private static final int DEFAULT_INT = 0;
    public RetrieveActivity() {
        super();
        // The final field below is declared after the constructor, but this constructor is still
        // its only assignment. The timer receives this activity and the integer 9.
        this.clickHandler = new VerifyCodeTimer(this,9);
    }

    /**
     * Null until initView constructs it.
     */
    public FeatureRecordHolder permissionHelper = null;
    public final VerifyCodeTimer clickHandler  ;

    /**
     * Built on first use in showResultDialog and reused after that.
     */
    public MessageDialogFragment dialog;


    @Override
    public final ViewBinding createViewBinding() {
        // Inflated detached (no parent, attachToRoot false). The returned root becomes the binding
        // root.
        View root = getLayoutInflater().inflate(R.layout.activity_retrieve, null, false);
        // each required child is checked in turn; the first one missing is reported by its id
        int missingId = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            missingId = R.id.cb_password_preview2;
            CheckBox cbPasswordPreview2 = (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview2);
            if (cbPasswordPreview2 != null) {
                missingId = R.id.cl_password;
                // The containers from cl_password through textView must exist, but they are only
                // checked and are not kept in RetrieveBinding.
                if (ViewFinder.findChildViewById(root, R.id.cl_password) != null) {
                    missingId = R.id.cl_password_2;
                    if (ViewFinder.findChildViewById(root, R.id.cl_password_2) != null) {
                        missingId = R.id.cl_user_id;
                        if (ViewFinder.findChildViewById(root, R.id.cl_user_id) != null) {
                            missingId = R.id.cl_vcode;
                            if (ViewFinder.findChildViewById(root, R.id.cl_vcode) != null) {
                                missingId = R.id.layout_mobilelogin;
                                if (ViewFinder.findChildViewById(root, R.id.layout_mobilelogin) != null) {
                                    missingId = R.id.textView;
                                    if (ViewFinder.findChildViewById(root, R.id.textView) != null) {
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
                                                                                // The root must be a ConstraintLayout. Any other
                                                                                // root type throws ClassCastException here, even
                                                                                // though every lookup passed.
                                                                                return new RetrieveBinding((ConstraintLayout) root, cbPasswordPreview,
                                                                                        cbPasswordPreview2, tvAreaCode, tvEmailLogin, tvGetVcode, tvPassword,
                                                                                        tvPassword2, tvPhoneLogin, tvUserId, tvVcode, tvRegister, viewUserIdLine);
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
        // Only reached when a lookup returned null. Example: with tv_password_2 absent, missingId
        // equals R.id.tv_password_2, and the exception text ends with that id's full resource
        // name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // This provider is scoped to the activity, so configuration changes return the same
        // UserViewModel instance.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // A saved locale with an empty language code defers to the default locale's language.
        if(LocaleHelper.getSavedLocale().getLanguage().equals("")){
            language = LocaleHelper.getDefaultLocale().getLanguage();
        }else{
            language = LocaleHelper.getSavedLocale().getLanguage();
        }
        // A language of zh (Locale.CHINESE) starts the field at +86 and any other language starts
        // it at +1. onActivityResult may replace this later.
        if(language.equals(Locale.CHINESE.getLanguage())){
            binding.tvAreaCode.setText("+86");
        }else{
            binding.tvAreaCode.setText("+1");
        }

    }



    @Override
    public final void initListener() {
        // Every tappable view gets a separate RetrieveActionClickListener with its own integer (0
        // to 4). Since this class never inspects that integer, what each tap does is decided by
        // the listener.
        binding.tvPhoneLogin.setOnClickListener(new RetrieveActionClickListener(this, DEFAULT_INT));
        binding.tvEmailLogin.setOnClickListener(new RetrieveActionClickListener(this, 1));
        // Get-code and the submit button are wrapped by ClickGuard; the rest are not.
        binding.tvGetVcode.setOnClickListener(ClickGuard.wrap(new RetrieveActionClickListener(this, 2)));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new RetrievePasswordVisibilityListener(this, DEFAULT_INT));
        binding.cbPasswordPreview2.setOnCheckedChangeListener(new RetrievePasswordVisibilityListener(this, 1));
        binding.tvRegister.setOnClickListener(ClickGuard.wrap(new RetrieveActionClickListener(this, 3)));
        // The same watcher object is attached to all four editable fields.
        TextChangeListener textWatcher = new TextChangeListener(15,this);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvPassword2.addTextChangedListener(textWatcher);
        binding.tvAreaCode.setOnClickListener(new RetrieveActionClickListener(this, 4));

    }


    @Override
    public final void initView() {
        // Built here with the support fragment manager and className, the same className used when
        // showing the result dialog.
        permissionHelper = new FeatureRecordHolder(getSupportFragmentManager(), className);
        StatusBarUtil.setupStatusBar(getWindow());
        // Syncs both buttons with the fields' starting text. With every field empty, both buttons
        // start disabled.
        updateButtonStates();
    }

    public final void updateButtonStates() {
        // The submit button, tvRegister, needs all four fields non-empty. Only lengths count.
        // Example: id, code and first password filled but second password empty gives false.
        binding.tvRegister.setEnabled(binding.tvUserId.getText().length() > DEFAULT_INT && binding.tvPassword.getText().length() > DEFAULT_INT && binding.tvPassword2.getText().length() > DEFAULT_INT && binding.tvVcode.getText().length() > DEFAULT_INT);
        // Get-code is enabled by a non-empty user id alone. Its background is left as the layout
        // set it.
        binding.tvGetVcode.setEnabled(binding.tvUserId.getText().length() > DEFAULT_INT);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 1 together with resultCode -1 (Activity.RESULT_OK) and a
        // non-null intent. The "string" extra then becomes the area-code text.
        if (requestCode == 1 && resultCode == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("string");
            binding.tvAreaCode.setText(stringExtra);
        }
    }




    /**
     * Returns at once while the dialog is already visible, so a result arriving during that time
     * is not shown.
     */
    public final void showResultDialog(boolean success, String message, MultiCallback3 listener) {
        if (dialog == null) {
            dialog = new MessageDialogFragment();
        }
        if (dialog.isShowing()) {
            return;
        }
        // All display fields are reassigned each time, because the single dialog instance keeps
        // whatever the last call set.
        dialog.iconResId = success ? R.drawable.success : R.drawable.err;
        dialog.showNegativeButton = false;
        dialog.showPositiveButton = true;
        dialog.message = message;
        // Passing null keeps the listener from an earlier call attached to the dialog.
        if (listener != null) {
            dialog.listener = listener;
        }
        dialog.show(getSupportFragmentManager(), className);
    }

}
