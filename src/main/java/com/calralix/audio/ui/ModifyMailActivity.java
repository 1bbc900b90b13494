/*
 * Builds the screen for changing the account e-mail. createViewBinding checks the required views;
 * initData creates the view model and requests user info with a MultiCallback3 holding this
 * activity; initListener wires the back, text and click handlers; initView sets the starting
 * enabled state of the send-code and change buttons. showResult reports an outcome in one reused
 * dialog with a success or error icon.
 */
package com.calralix.audio.ui;

import android.view.View;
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
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.base.BaseActivity;

import app.viewmodel.UserViewModel;

import ai.feature.db.RecognizerHelper;
import ai.feature.db.ViewModelFactory;

import app.devicelist.binding.ActivityModifyMailBinding;

import app.ui.listeners.MultiCallback;
import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.MultiCallback3;

import app.core2.ViewFinder;
import app.core2.StatusBarUtil;

import app.ui.listener.ModifyMailClickListener;
import app.ui.listener.ModifyMailTextWatcher;

public class ModifyMailActivity extends BaseActivity<ActivityModifyMailBinding> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created in initData through ViewModelFactory; null before that.
     */
    public UserViewModel modifyMailViewModel;
    /**
     * Stays null until initView builds it from the support fragment manager and className.
     */
    public RecognizerHelper progressHelper = null;
    /**
     * Built when the activity object is constructed, with this activity and the integer 6, so it
     * exists before any lifecycle method runs.
     */
    public final VerifyCodeTimer retryListener = new VerifyCodeTimer(this, 6);

    /**
     * Created by the first showResult call and reused afterwards.
     */
    public MessageDialogFragment errorDialog;

    /**
     * Not assigned anywhere in this class; it stays null unless set from outside.
     */
    public UserInfo userInfo;

    /**
     * Inflates activity_modifymail and checks the required children in order, updating id before
     * each lookup. The first null result leaves id naming the missing view for the exception
     * below. cl_title_bar, cl_user_id, cl_vcode, layout_mobilelogin and tv_title must exist but
     * are not passed to the binding.
     */
    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_modifymail, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.cl_user_id;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                id = R.id.cl_vcode;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.layout_mobilelogin;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_mobilelogin) != null) {
                            id = R.id.tv_changemail;
                            TextView tvChangemail = (TextView) ViewFinder.findChildViewById(view, R.id.tv_changemail);
                            if (tvChangemail != null) {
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
                                                return new ActivityModifyMailBinding((ConstraintLayout) view, ivBack,
                                                        tvChangemail, tvGetVcode, tvUserId, tvVcode);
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
        // For example, if only tv_vcode is missing, every earlier check passes and id is
        // R.id.tv_vcode, so the message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        modifyMailViewModel = (UserViewModel) new ViewModelFactory(this).get(UserViewModel.class);
        // The user info request takes a callback built with the integer 9 and this activity.
        modifyMailViewModel.getUserInfo(new MultiCallback3(9, this));

    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new ModifyMailClickListener(this, 0));
        // Each field gets its own ModifyMailTextWatcher, told apart by the integer 0 or 1.
        binding.tvUserId.addTextChangedListener(new ModifyMailTextWatcher(this, 0));
        binding.tvVcode.addTextChangedListener(new ModifyMailTextWatcher(this, 1));

        // The send-code and change buttons go through ClickGuard.wrap; the back button's listener
        // does not.
        binding.tvGetVcode.setOnClickListener(ClickGuard.wrap(new ModifyMailClickListener(this, 1)));
        binding.tvChangemail.setOnClickListener(ClickGuard.wrap(new ModifyMailClickListener(this, 2)));
    }


    @Override
    public final void initView() {
        progressHelper = new RecognizerHelper(getSupportFragmentManager(), className);
        StatusBarUtil.setupStatusBar(getWindow());

        //输入用户名后，更新按钮状态为可用
        binding.tvGetVcode.setEnabled(binding.tvUserId.getText().length() > 0);
        //输入用户名和验证码后，更新按钮状态为可用
        binding.tvChangemail.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvVcode.getText().length() > 0);
    }


    /**
     * Uses the success icon when success is true and the err icon otherwise, always with a single
     * R.string.wk_ok button. A null holder leaves the dialog's listener as it was, so this method
     * does not clear a listener attached by an earlier call.
     */
    public final void showResult(boolean success, @NonNull final String message, @Nullable final MultiCallback holder) {
        if (null == errorDialog) {
            errorDialog = new MessageDialogFragment();
        }
        // Skipped when the dialog is already added or the activity is not resumed; the message is
        // then lost rather than queued.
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
