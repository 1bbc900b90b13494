/*
 * Drives a screen where the user enters a phone number and a verification code. createBinding
 * checks every required view and builds the binding. initListeners wires the arrow, phone-code
 * row, tv_change and get-code views and watches only the number field, and initViews hides the
 * code row and presets its label. updatePhoneColor recomputes the get-code colour from the number
 * field, and showTipDialog shows messages in one reused dialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.CallbackDispatcher;
import app.task.CommonDialog;
import app.task.CountryCodeDialog;
import app.task.TextChangeListener;
import app.core2.ViewFinder;
import app.ui.listeners.EditPhoneClickListener;
import app.ui.listeners.UiActionTask;
import app.ui.listeners.VerifyCodeTimer;
import app.util3.AppUtils;
import app.chat2.RequestViewModel;

import ai.feature.db.ViewModelFactory;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import ui.binding.EditPhoneBinding;

public class EditPhoneActivity extends BaseActivity<EditPhoneBinding> {
    public CommonDialog tipDialog;
    public RequestViewModel viewModel;
    public CountryCodeDialog countryCodeDialog = new CountryCodeDialog();

    public final VerifyCodeTimer clickListener = new VerifyCodeTimer(this, 3);

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_phone, null, false);
        // After a break this still holds the ID of the first view not found, which the exception
        // then reports by name.
        int id;
        // Each required view is looked up in turn; the first missing one is reported below
        lookup:
        {
            // The two containers and the title are only checked for presence and are not kept in
            // the binding.
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.find(view, id);
            if (ivArrow == null) break lookup;
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.find(view, id);
            if (llPhoneCode == null) break lookup;
            id = R.id.tv_change;
            TextView tvChange = (TextView) ViewFinder.find(view, id);
            if (tvChange == null) break lookup;
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.find(view, id);
            if (tvGetVcode == null) break lookup;
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.find(view, id);
            if (tvPhoneCode == null) break lookup;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.find(view, id);
            if (tvUserId == null) break lookup;
            id = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.find(view, id);
            if (tvVcode == null) break lookup;
            // Reached only when all ten lookups succeed; the root must be a ConstraintLayout for
            // the cast to hold.
            return new EditPhoneBinding((ConstraintLayout) view, ivArrow, llPhoneCode, tvChange, tvGetVcode,
                    tvPhoneCode, tvUserId, tvVcode);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        viewModel = (RequestViewModel) new ViewModelFactory(this).get(RequestViewModel.class);
    }


    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new EditPhoneClickListener(this, 0));
        binding.llPhoneCode.setOnClickListener(new EditPhoneClickListener(this, 1));
        binding.tvChange.setOnClickListener(new EditPhoneClickListener(this, 2));
        // Uses UiActionTask with 7, where EditPasswordActivity uses 6 for its own get-code view.
        binding.tvGetVcode.setOnClickListener(new UiActionTask(this, 7));

        // Only the number field is watched, so edits to tvVcode trigger no handler here.
        TextChangeListener textWatcher = new TextChangeListener(5, this);
        binding.tvUserId.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initViews() {
        // No initial colour is applied, so the get-code view keeps its layout colour until
        // updatePhoneColor runs.
        AppUtils.setupStatusBar(getWindow());
        binding.llPhoneCode.setVisibility(View.GONE);
        binding.tvPhoneCode.setText("+86");
    }

    public static void updatePhoneColor(EditPhoneActivity activity) {
        String str = activity.binding.tvUserId.getText().toString();
        // Only exactly 11 digits pass, e.g. "12345678901"; an email address or "+8612345678901"
        // fails, since there is no email branch and no plus sign allowed.
        boolean phone = AppUtils.matches(str, "^\\d{11}$");
        // The primary colour also needs the get-code view to be enabled; otherwise the hint colour
        // is used.
        activity.binding.tvGetVcode.setTextColor(activity.getColor(phone && activity.binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }


    public final void showTipDialog(String message, CallbackDispatcher callback) {
        // Created on first use and reused for every later message.
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }

        // Skips the call while the dialog is already showing, dropping the new message.
        if (tipDialog.isAdded()) return;

        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // A null callback keeps whatever confirm listener was set before.
        if (callback != null) {
            tipDialog.confirmListener = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    public static final int DEFAULT_INT = 0;
}
