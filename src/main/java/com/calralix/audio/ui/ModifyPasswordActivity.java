/*
 * Builds the screen for changing the password, with an old and a new password field.
 * createViewBinding checks the required views; initData only creates the view model; initListener
 * attaches one shared text listener to both fields plus click and visibility handlers; initView
 * sets the starting state of the change button. showResult reports the outcome in one reused
 * dialog whose icon and button label depend on success.
 */
package com.calralix.audio.ui;

import app.task.TextChangeListener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dialog.MessageDialogFragment;

import click.ClickGuard;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import app.viewmodel.UserViewModel;

import ai.feature.db.RecognizerHelper;
import ai.feature.db.ViewModelFactory;

import app.devicelist.binding.ActivityModifyPasswordBinding;

import app.ui.listeners.MultiCallback2;

import app.core2.ViewFinder;
import app.core2.StatusBarUtil;

import app.ui.listener.ModifyPasswordClickListener;
import app.ui.listener.PasswordVisibilityListener;

public class ModifyPasswordActivity extends BaseActivity<ActivityModifyPasswordBinding> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created in initData through ViewModelFactory; this class makes no calls on it.
     */
    public UserViewModel userViewModel;
    /**
     * Has no initializer, so it is null until initView creates it.
     */
    public RecognizerHelper progressHelper;
    /**
     * Created by the first showResult call and reused afterwards.
     */
    public MessageDialogFragment errorDialog;

    /**
     * Inflates activity_modifypassword and checks the required children in order, updating id
     * before each lookup. The first null result leaves id naming that view for the exception.
     * cl_newpassword, cl_oldpassword, cl_title_bar, layout_mobilelogin and tv_title must exist but
     * are not kept in the binding.
     */
    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_modifypassword, null, false);
        int id = R.id.cb_newpassword_preview;
        CheckBox cbNewpasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_newpassword_preview);
        if (cbNewpasswordPreview != null) {
            id = R.id.cb_oldpassword_preview;
            CheckBox cbOldpasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_oldpassword_preview);
            if (cbOldpasswordPreview != null) {
                id = R.id.cl_newpassword;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_newpassword) != null) {
                    id = R.id.cl_oldpassword;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_oldpassword) != null) {
                        id = R.id.cl_title_bar;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                            id = R.id.iv_back;
                            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                            if (ivBack != null) {
                                id = R.id.layout_mobilelogin;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_mobilelogin) != null) {
                                    id = R.id.tv_changepassword;
                                    TextView tvChangepassword = (TextView) ViewFinder.findChildViewById(view, R.id.tv_changepassword);
                                    if (tvChangepassword != null) {
                                        id = R.id.tv_newpassword;
                                        EditText tvNewpassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_newpassword);
                                        if (tvNewpassword != null) {
                                            id = R.id.tv_oldpassword;
                                            EditText tvOldpassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_oldpassword);
                                            if (tvOldpassword != null) {
                                                id = R.id.tv_title;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                    return new ActivityModifyPasswordBinding((ConstraintLayout) view,
                                                            cbNewpasswordPreview, cbOldpasswordPreview, ivBack, tvChangepassword,
                                                            tvNewpassword, tvOldpassword);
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
        // For example, if only cb_oldpassword_preview is missing, the first check passes and id
        // becomes R.id.cb_oldpassword_preview, so that resource name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initData() {
        userViewModel = (UserViewModel) new ViewModelFactory(this).get(UserViewModel.class);
    }

    @Override
    public final void initListener() {
        // One instance serves both password fields, so editing either one reaches the same
        // handler.
        TextChangeListener textChangeListener = new TextChangeListener(13, this);
        binding.tvOldpassword.addTextChangedListener(textChangeListener);
        binding.tvNewpassword.addTextChangedListener(textChangeListener);

        binding.ivBack.setOnClickListener(new ModifyPasswordClickListener(this, 0));
        // Each preview checkbox gets its own PasswordVisibilityListener, told apart by the integer
        // 0 or 1.
        binding.cbOldpasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.cbNewpasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));

        // Only the change button's listener is wrapped by ClickGuard.wrap; the back button's
        // listener is attached directly.
        binding.tvChangepassword.setOnClickListener(ClickGuard.wrap(new ModifyPasswordClickListener(this, 1)));
    }


    @Override
    public final void initView() {
        // Replaces the null progressHelper using the support fragment manager and className.
        progressHelper = new RecognizerHelper(getSupportFragmentManager(), className);
        StatusBarUtil.setupStatusBar(getWindow());
        //输入旧密码和新密码后，更新按钮状态为可用
        binding.tvChangepassword.setEnabled(binding.tvOldpassword.getText().length() > 0 && binding.tvNewpassword.getText().length() > 0);
    }


    /**
     * On success, shows the success icon with an R.string.wk_ok button; on failure, the err icon
     * with an R.string.wk_tautology button. A null holder leaves the dialog's listener unchanged,
     * so one attached by an earlier call stays in place.
     */
    public final void showResult(boolean success, @NonNull final String message, @Nullable final MultiCallback2 holder) {
        if (null == errorDialog) {
            errorDialog = new MessageDialogFragment();
        }
        // Nothing happens when the dialog is already added or the activity is not resumed.
        if (!errorDialog.isAdded() && resumed) {
            errorDialog.iconResId = (success ? R.drawable.success : R.drawable.err);
            errorDialog.showNegativeButton = false;
            errorDialog.showPositiveButton = true;
            // The label is chosen on every call because the same dialog object can show a success
            // after a failure.
            errorDialog.positiveText = success ? getString(R.string.wk_ok) : getString(R.string.wk_tautology);
            errorDialog.message = message;
            if (holder != null) {
                errorDialog.listener = holder;
            }
            errorDialog.show(getSupportFragmentManager(), className);
        }
    }
}
