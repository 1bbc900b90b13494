/*
 * Drives the password-reset screen. It follows the same hook sequence as sign-up: createBinding
 * checks and collects the required views into a RetrieveBinding, initViewModel gets a
 * RequestViewModel, bindListeners wires listeners, and initView sets the starting state. The
 * inherited binding field must be filled by createBinding before the other methods dereference it.
 * updateRegisterButton drives the reset button's enabled state, updateVcodeTextColor colours the
 * get-code label, and showTipDialog reuses one confirm-only dialog.
 */
package com.selviro.ai.ui;

import app.core2.ViewFinder;
import app.task.CommonDialog;
import app.task.CountryCodeDialog;
import app.task.TextChangeListener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.AppUtils;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.chat2.RequestViewModel;

import ai.feature.db.ViewModelFactory;

import ui.binding.RetrieveBinding;

import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.UiActionTask;
import app.ui.listeners.RetrieveClickListener;
import app.ui.listeners.PasswordVisibilityListener;

import java.util.Objects;

public class RetrievePasswordActivity extends BaseActivity<RetrieveBinding> {
    public RequestViewModel viewModel;
    /**
     * Built together with the activity, with this activity and the int 5. It is final, so one
     * instance lasts as long as the screen.
     */
    public final VerifyCodeTimer activityCallback = new VerifyCodeTimer(this, 5);
    public CommonDialog tipDialog;
    public static final int INITIAL_STATE = 0;
    /**
     * Stays false until initView assigns it.
     */
    public boolean phoneEnabled;
    public CountryCodeDialog dialogHelper = new CountryCodeDialog();

    @Override
    public final ViewBinding createBinding() {
        // The root is cast to ConstraintLayout when the binding is built, so this layout's root
        // must be one.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_retrieve_password, null, false);
        // Holds the id currently being searched, so a break leaves it naming the missing view.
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
            // Checked for presence only. These layouts are not handed to RetrieveBinding.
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
            // This screen checks tv_password_tip2 where the sign-up screen checks tv_password_tip.
            missingId = R.id.tv_password_tip2;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvPhoneCode == null) {
                break lookup;
            }
            missingId = R.id.tv_retrieve_password;
            TextView tvRetrievePassword = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (tvRetrievePassword == null) {
                break lookup;
            }
            missingId = R.id.tv_retrieve_password_welcome_tip;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) {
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
            // Root plus 11 child views, which must be passed in the order of the RetrieveBinding
            // constructor.
            return new RetrieveBinding((ConstraintLayout) view, cbPasswordPreview, cbPasswordPreviewAgain,
                    ivBack, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode,
                    tvRetrievePassword, tvUserId, tvVcode);
        }
        // Reached only after a break. The readable resource name of missingId goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelFactory(this).get(RequestViewModel.class);
    }

    @Override
    public final void bindListeners() {
        // Three views share RetrieveClickListener, each instance distinguished by an int from 0 to
        // 2.
        binding.ivBack.setOnClickListener(new RetrieveClickListener(this, 0));
        binding.llPhoneCode.setOnClickListener(new RetrieveClickListener(this, 1));
        binding.tvGetVcode.setOnClickListener(new UiActionTask(this, 10));
        binding.tvRetrievePassword.setOnClickListener(new RetrieveClickListener(this, 2));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
        // One watcher instance, built with 9 and this activity, is registered on all four inputs,
        // so each edit reaches the same handler.
        TextChangeListener textWatcher = new TextChangeListener(9, this);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvPasswordAgain.addTextChangedListener(textWatcher);

    }

    @Override
    public final void initView() {
        AppUtils.setTransparentStatusBar(getWindow());

        // With empty fields this disables the reset button and greys the get-code label, since ""
        // matches neither pattern.
        updateRegisterButton();
        updateVcodeTextColor();
        phoneEnabled = AppUtils.isLocaleEmpty(this);
        binding.tvPhoneCode.setText("+86");
        // The country-code row is hidden regardless of phoneEnabled.
        binding.llPhoneCode.setVisibility(View.GONE);
        // Unlike sign-up, no email hint is set beforehand, so the hint comes only from this
        // branch.
        if (phoneEnabled) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        }else{
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }

    }

    /**
     * Uses the primary colour only when the id is an email-like string or exactly 11 digits and
     * the label is enabled, and the hint colour otherwise.
     */
    public final void updateVcodeTextColor() {
        String idText = binding.tvUserId.getText().toString();
        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        String phonePattern = "^\\d{11}$";
        boolean email = AppUtils.matchesRegex(idText, pattern);
        boolean phone = AppUtils.matchesRegex(idText, phonePattern);
        boolean condition = email || phone;
        // Depends on the label's enabled state at call time, so this method must run again after
        // that state changes for the colour to follow.
        binding.tvGetVcode.setTextColor(getColor(condition && binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * Sets the enabled state of the reset button, not a register button. It needs all four fields
     * non-empty, and it does not compare their contents.
     */
    public final void updateRegisterButton() {
        binding.tvRetrievePassword.setEnabled(binding.tvUserId.getText().length() > 0
                && binding.tvPassword.getText().length() > 0
                && binding.tvPasswordAgain.getText().length() > 0
                && binding.tvVcode.getText().length() > 0);
    }

    public final void showTipDialog(String content, CallbackDispatcher listener) {
        if (Objects.isNull(tipDialog)) {
            tipDialog = new CommonDialog();
        }
        // Returns without changes while the dialog is already added, so the content and listener
        // of that call are lost.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = content;
        // When listener is null, the confirmListener from an earlier call stays in place.
        if (listener != null) {
            tipDialog.confirmListener = listener;
        }
        // No try/catch here, so any exception from show reaches the caller, unlike the sign-up
        // screen, which logs it.
        tipDialog.show(getSupportFragmentManager(), TAG);
    }

}
