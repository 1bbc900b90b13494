/*
 * Drives a screen where the user enters an account identifier, a verification code and a new
 * password twice. createBinding inflates the layout and checks every required view before building
 * the binding. initListeners then wires the click handlers, two visibility toggles and one shared
 * text watcher, and initViews sets the status bar, the initial enabled and colour states, and the
 * identifier hint chosen by isPhoneMode. updateSubmitButton and updateConfirmColor recompute state
 * purely from the current field contents, so they can be called after any edit, and showTipDialog
 * reuses a single lazily created dialog for messages.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.task.CommonDialog;
import app.task.CountryCodeDialog;
import app.task.TextChangeListener;
import app.core2.ViewFinder;
import app.ui.listeners.ActivityCallback;
import app.ui.listeners.EditPasswordClickListener;
import app.ui.listeners.EditPasswordVisibilityListener;
import app.ui.listeners.UiActionTask;
import app.ui.listeners.VerifyCodeTimer;
import app.util3.AppUtils;
import app.chat2.RequestViewModel;

import ai.feature.db.ViewModelFactory;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import ui.binding.EditPasswordBinding;

public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {
    public CountryCodeDialog inputHelper = new CountryCodeDialog();
    public CommonDialog tipDialog;
    public RequestViewModel viewModel;
    public final VerifyCodeTimer clickListener = new VerifyCodeTimer(this, 2);

    /**
     * Set in initViews from AppUtils.supportsPhoneLogin; until then it holds the default false, so
     * anything reading it earlier sees the email-only case.
     */
    public boolean isPhoneMode;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_password, null, false);
        // Always holds the ID of the view being looked up, so after a break it names the first
        // view that was missing.
        int id;
        // Each required view is looked up in turn; the first missing one is reported below
        lookup:
        {
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) ViewFinder.find(view, id);
            if (cbPasswordPreview == null) break lookup;
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewFinder.find(view, id);
            if (cbPasswordPreviewAgain == null) break lookup;
            id = R.id.cl_password;
            // Some views, such as this container, are only checked for presence and are not passed
            // to the binding, yet a layout without them still fails here.
            if ((ShapeConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.find(view, id);
            if (ivArrow == null) break lookup;
            id = R.id.ll_id_email;
            if ((LinearLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.ll_id_phone;
            if ((LinearLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.ll_id_type;
            if ((LinearLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.find(view, id);
            if (llPhoneCode == null) break lookup;
            id = R.id.tab_id_type_email;
            if ((ShapeView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tab_id_type_phone;
            if ((ShapeView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.find(view, id);
            if (tvGetVcode == null) break lookup;
            id = R.id.tv_id_type_email;
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_id_type_phone;
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_password;
            EditText tvPassword = (EditText) ViewFinder.find(view, id);
            if (tvPassword == null) break lookup;
            id = R.id.tv_password_again;
            EditText tvPasswordAgain = (EditText) ViewFinder.find(view, id);
            if (tvPasswordAgain == null) break lookup;
            id = R.id.tv_password_tip;
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.find(view, id);
            if (tvPhoneCode == null) break lookup;
            id = R.id.tv_retrieve_password;
            TextView tvRetrievePassword = (TextView) ViewFinder.find(view, id);
            if (tvRetrievePassword == null) break lookup;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.find(view, id);
            if (tvUserId == null) break lookup;
            id = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.find(view, id);
            if (tvVcode == null) break lookup;
            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so
            // the layout's root view must be of that type.
            return new EditPasswordBinding((ConstraintLayout) view, cbPasswordPreview, cbPasswordPreviewAgain,
                    ivArrow, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode,
                    tvRetrievePassword, tvUserId, tvVcode);
        }
        // Turns the numeric ID into its resource name, for example one ending in id/tv_vcode, so
        // the exception message names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // viewModel stays null until this runs, so nothing may use it before initViewModel.
        viewModel = (RequestViewModel) new ViewModelFactory(this).get(RequestViewModel.class);
    }


    @Override
    public final void initListeners() {
        // The second argument (0, 1, 2) tells the three uses of EditPasswordClickListener apart;
        // the get-code view uses UiActionTask with 6 instead.
        binding.ivArrow.setOnClickListener(new EditPasswordClickListener(this, 0));
        binding.llPhoneCode.setOnClickListener(new EditPasswordClickListener(this, 1));
        binding.tvGetVcode.setOnClickListener(new UiActionTask(this, 6));
        binding.tvRetrievePassword.setOnClickListener(new EditPasswordClickListener(this, 2));

        // Each password field has its own checkbox, and the 0 and 1 keep the two toggles apart.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new EditPasswordVisibilityListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new EditPasswordVisibilityListener(this, 1));

        // One watcher instance is shared by all four fields, so an edit in any of them reaches the
        // same handler.
        TextChangeListener textWatcher = new TextChangeListener(4, this);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvPasswordAgain.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initViews() {
        AppUtils.setupStatusBar(getWindow());
        // Runs before any text is entered: with empty fields updateSubmitButton disables the
        // submit view and updateConfirmColor gives the get-code view the hint colour.
        updateSubmitButton();
        updateConfirmColor();

        isPhoneMode = AppUtils.supportsPhoneLogin(this);

        // The code label gets a fixed default and its row starts hidden.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);

        // Only the hint changes with isPhoneMode; updateConfirmColor still accepts an 11-digit
        // number when isPhoneMode is false.
        if (isPhoneMode) {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.ysai_please_input_email));
        }
    }

    public final void updateConfirmColor() {
        String mail = binding.tvUserId.getText().toString();
        boolean isEmail = AppUtils.matches(mail, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        boolean isPhone = AppUtils.matches(mail, "^\\d{11}$");
        boolean valid = (isEmail || isPhone);
        // The primary colour needs both a valid identifier and an enabled get-code view, so while
        // that view is disabled it keeps the hint colour even for a valid address.
        int colorId = valid && binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color;
        binding.tvGetVcode.setTextColor(getColor(colorId));
    }

    public final void updateSubmitButton() {
        // Enabled only when all four fields are non-empty; contents are not compared here, so two
        // different passwords still enable it.
        binding.tvRetrievePassword.setEnabled(binding.tvUserId.getText().length() > 0
                && binding.tvPassword.getText().length() > 0
                && binding.tvPasswordAgain.getText().length() > 0
                && binding.tvVcode.getText().length() > 0);
    }

    public final void showTipDialog(String message, ActivityCallback callback) {
        // Created on first use and reused for every later message.
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }
        // If the dialog is already shown, the new message is dropped rather than opening a second
        // copy.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // A null callback leaves the previous confirm listener in place, so an earlier callback
        // can still run for a later message.
        if (callback != null) {
            tipDialog.confirmListener = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    public static final int DEFAULT_INT = 0;
}
