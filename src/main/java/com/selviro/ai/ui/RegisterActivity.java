/*
 * Drives the sign-up screen. createBinding inflates the layout, checks that every required child
 * view exists, and packs the views it keeps into a RegisterBinding. initViewModel gets a
 * RequestViewModel, bindListeners attaches click, checkbox and text-change listeners, and initView
 * sets the starting look of the fields. The inherited binding field must already hold the result
 * of createBinding before the other methods run, because each of them dereferences it.
 * updateRegisterButton and updateVcodeTextColor recompute UI state from the current field text,
 * and showTipDialog reuses a single confirm-only dialog.
 */
package com.selviro.ai.ui;

import app.core2.ViewFinder;
import app.task.CommonDialog;
import app.task.CountryCodeDialog;
import app.task.TextChangeListener;

import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.calralix.audio.ui.customview.AgreementCheckBox;

import androidx.viewbinding.ViewBinding;

import app.chat2.RegisterCallback;
import app.chat2.RequestViewModel;

import ai.feature.db.ViewModelFactory;

import ui.binding.RegisterBinding;

import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.UiActionTask;
import app.ui.listeners.RegisterClickListener;
import app.ui.listeners.RegisterPasswordToggleListener;

import java.util.Objects;

public class RegisterActivity extends BaseActivity<RegisterBinding> {
    public RequestViewModel viewModel;
    /**
     * Final and created along with the activity, so a single VerifyCodeTimer instance serves the
     * whole lifetime of this screen.
     */
    public final VerifyCodeTimer activityCallback = new VerifyCodeTimer(this, 4);
    public CommonDialog tipDialog;
    public static final int INITIAL_STATE = 0;
    /**
     * Assigned only in initView, so any read before initView runs sees the default false.
     */
    public boolean phoneEnabled;
    public CountryCodeDialog dialogHelper = new CountryCodeDialog();

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated with no parent and is not attached, and it is cast to
        // ConstraintLayout when the binding is built. The root of this layout must therefore be a
        // ConstraintLayout, or a ClassCastException follows.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_register, null, false);
        // Rewritten before each lookup, so after a break it still holds the id of the view that
        // was not found.
        int missingId;
        // Every required child view is looked up in turn; the first missing one is reported by its id
        lookup:
        {
            missingId = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, missingId);
            if (cbPasswordPreview == null) {
                break lookup;
            }
            missingId = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewFinder.findChildViewById(view, missingId);
            if (cbPasswordPreviewAgain == null) {
                break lookup;
            }
            missingId = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view, missingId);
            if (cbUserAgreeCheck == null) {
                break lookup;
            }
            // These container views are only checked for presence. Their references are not kept
            // and are not passed to RegisterBinding.
            missingId = R.id.cl_password;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (ivBack == null) {
                break lookup;
            }
            missingId = R.id.ll_id_email;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_id_phone;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_id_type;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (llPhoneCode == null) {
                break lookup;
            }
            missingId = R.id.tab_id_type_email;
            if ((ShapeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tab_id_type_phone;
            if ((ShapeView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvGetVcode == null) {
                break lookup;
            }
            missingId = R.id.tv_id_type_email;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_id_type_phone;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_password;
            EditText tvPassword = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (tvPassword == null) {
                break lookup;
            }
            missingId = R.id.tv_password_again;
            EditText tvPasswordAgain = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (tvPasswordAgain == null) {
                break lookup;
            }
            missingId = R.id.tv_password_tip;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvPhoneCode == null) {
                break lookup;
            }
            missingId = R.id.tv_register;
            TextView tvRegister = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvRegister == null) {
                break lookup;
            }
            missingId = R.id.tv_register_welcome_tip;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_to_login;
            TextView tvToLogin = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvToLogin == null) {
                break lookup;
            }
            missingId = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (tvUserId == null) {
                break lookup;
            }
            missingId = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, missingId);
            if (tvVcode == null) {
                break lookup;
            }
            // Takes the root plus 13 child views in a fixed order. The order must match the
            // RegisterBinding constructor, or fields get views of the wrong role.
            return new RegisterBinding((ConstraintLayout) view, cbPasswordPreview, cbPasswordPreviewAgain,
                    cbUserAgreeCheck, ivBack, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain,
                    tvPhoneCode, tvRegister, tvToLogin, tvUserId, tvVcode);
        }
        // Only reached through a break. getResourceName turns the id into its readable form,
        // package:id/entry, for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // Runs after createBinding is not required here, since only the activity itself is handed
        // to the factory.
        viewModel = new ViewModelFactory(this).get(RequestViewModel.class);
    }

    @Override
    public final void bindListeners() {
        // One RegisterClickListener class serves four views, each instance told apart by a
        // distinct int from 0 to 3 plus this activity.
        binding.ivBack.setOnClickListener(new RegisterClickListener(this, 0));
        binding.tvToLogin.setOnClickListener(new RegisterClickListener(this, 1));
        binding.llPhoneCode.setOnClickListener(new RegisterClickListener(this, 2));
        // The get-code label uses a UiActionTask instead, built with the activity and the int 9.
        binding.tvGetVcode.setOnClickListener(new UiActionTask(this, 9));
        binding.tvRegister.setOnClickListener(new RegisterClickListener(this, 3));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, 1));
        // A single watcher instance is shared by all four input fields, so an edit in any one of
        // them runs the same handler.
        TextChangeListener textWatcher = new TextChangeListener(8, this);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvPasswordAgain.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initView() {
        AppUtils.setTransparentStatusBar(getWindow());

        // The link text is prefix followed by suffix, and only the suffix is coloured. For
        // example, a 10-char prefix and a 5-char suffix give first = 10 and end = 15. indexOf
        // takes the first occurrence, so if the prefix also contains the suffix text, the span
        // starts there.
        String suffix = getString(R.string.ysai_to_login);
        String prefix = getString(R.string.ysai_have_account);
        String fullText = prefix + suffix;
        int first = fullText.indexOf(suffix);
        int end = first + suffix.length();
        SpannableString styledText = new SpannableString(fullText);
        styledText.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), first, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvToLogin.setText(styledText);

        // Starts as an email hint with plain text input. The hint is set again below once
        // phoneEnabled is known.
        binding.tvUserId.setHint(R.string.ysai_please_input_email);
        binding.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);
        // With all fields still empty, this disables the register button. The following call finds
        // that "" matches neither pattern and greys the get-code label.
        updateRegisterButton();
        updateVcodeTextColor();
        phoneEnabled = AppUtils.isLocaleEmpty(this);
        binding.tvPhoneCode.setText("+86");
        // The country-code row stays hidden whatever phoneEnabled turns out to be, so the preset
        // code text is not visible at this point.
        binding.llPhoneCode.setVisibility(View.GONE);
        if (phoneEnabled) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        }else{
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }


    }

    /**
     * Colours the get-code label with the primary colour only when the user id looks like an email
     * or an 11-digit number and the label is enabled. Otherwise it uses the hint colour.
     */
    public final void updateVcodeTextColor() {
        String idText = binding.tvUserId.getText().toString();
        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        // Exactly 11 ASCII digits with nothing else. "12345678901" matches, while "+12345678901"
        // and a 10-digit string do not.
        String phonePattern = "^\\d{11}$";
        boolean email = AppUtils.matchesRegex(idText, pattern);
        boolean phone = AppUtils.matchesRegex(idText, phonePattern);
        boolean condition = email || phone;
        // Reads the label's current enabled state. A label disabled elsewhere therefore stays grey
        // even when the id is valid, until it is enabled and this method runs again.
        binding.tvGetVcode.setTextColor(getColor(condition && binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    public final void updateRegisterButton() {
        // Enabled only when all four fields are non-empty. With "a", "p", "p" and "" it stays
        // disabled. Only emptiness is checked, so the two password fields are not compared here.
        binding.tvRegister.setEnabled(binding.tvUserId.getText().length() > 0
                && binding.tvPassword.getText().length() > 0
                && binding.tvPasswordAgain.getText().length() > 0
                && binding.tvVcode.getText().length() > 0);
    }

    /**
     * Builds the dialog once on first use and reuses it afterwards.
     */
    public final void showTipDialog(String content, RegisterCallback listener) {
        String tag = TAG;
        if (Objects.isNull(tipDialog)) {
            tipDialog = new CommonDialog();
        }
        // While the dialog is already added, the call returns early. That new content and listener
        // are dropped rather than queued.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = content;
        // A null listener leaves whatever confirmListener an earlier call set.
        if (listener != null) {
            tipDialog.confirmListener = listener;
        }
        // An exception thrown by show is only logged under TAG, so the screen keeps running
        // without the dialog.
        try {
            tipDialog.show(getSupportFragmentManager(), tag);
        } catch (Exception e) {
            FileLogger.logError(tag, "show error");
        }
    }


}
