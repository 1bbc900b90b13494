/*
 * Provides a screen for entering a phone number and a verification code. createBinding inflates
 * the layout and checks that every required view exists, initData obtains the request view model,
 * and initListener attaches click handlers and a watcher on the number field. initView styles the
 * window and hides the country code row. updateConfirmTextColor colours the get-code button from
 * its enabled state and the typed text. showTipDialog lazily builds one reusable message dialog.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.CountryCodeDialog;
import app.task.TextChangeListener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import binding.LayoutBinding;

import app.chat2.RequestViewModel;

import ai.feature.db.ViewModelFactory;

import ui.binding.ActivityBindPhoneBinding;

import app.core2.ViewFinder;

import app.assistant.MultiSourceAdapter;

import app.ui.listeners.BindPhoneClickListener;
import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.UiActionTask;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {

    public static final int DEFAULT_VALUE = 0;

    public CountryCodeDialog inputHelper;

    public RequestViewModel bindViewModel;

    public CommonDialog tipDialog;
    public final VerifyCodeTimer verifyCodeListener;

    public BindPhoneActivity() {
        inputHelper = new CountryCodeDialog();
        verifyCodeListener = new VerifyCodeTimer(
                this, 0);
    }

    @Override
    public final LayoutBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout below, so the layout's
        // root element must have that type.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
        // i always holds the id currently being checked, so a failed lookup falls through to the
        // throw with the first missing id. For example, if cl_vcode is absent, i equals
        // R.id.cl_vcode and the message names it. cl_title_bar, cl_user_id, cl_vcode and tv_title
        // are only checked for presence and are not passed into the binding.
        int i = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            i = R.id.cl_user_id;
            if (ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                i = R.id.cl_vcode;
                if (ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                    i = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        i = R.id.ll_phone_code;
                        LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_phone_code);
                        if (llPhoneCode != null) {
                            i = R.id.tv_change;
                            TextView tvChange = (TextView) ViewFinder.findChildViewById(view, R.id.tv_change);
                            if (tvChange != null) {
                                i = R.id.tv_get_vcode;
                                TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
                                if (tvGetVcode != null) {
                                    i = R.id.tv_not_bind;
                                    TextView tvNotBind = (TextView) ViewFinder.findChildViewById(view, R.id.tv_not_bind);
                                    if (tvNotBind != null) {
                                        i = R.id.tv_phone_code;
                                        TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_phone_code);
                                        if (tvPhoneCode != null) {
                                            i = R.id.tv_title;
                                            if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                i = R.id.tv_user_id;
                                                EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
                                                if (tvUserId != null) {
                                                    i = R.id.tv_vcode;
                                                    EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
                                                    if (tvVcode != null) {
                                                        return new ActivityBindPhoneBinding((ConstraintLayout) view, ivBack,
                                                                llPhoneCode, tvChange, tvGetVcode, tvNotBind, tvPhoneCode,
                                                                tvUserId, tvVcode);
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
        // getResourceName returns the full package:type/entry name, which makes the missing view
        // easy to find in the layout.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        bindViewModel = new ViewModelFactory(this).get(RequestViewModel.class);
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new BindPhoneClickListener(this, 0));
        binding.tvNotBind.setOnClickListener(new BindPhoneClickListener(this, 1));
        binding.llPhoneCode.setOnClickListener(new BindPhoneClickListener(this, 2));
        binding.tvChange.setOnClickListener(new BindPhoneClickListener(this, 3));
        binding.tvGetVcode.setOnClickListener(new UiActionTask(
                this, 3));

        // 监听输入框内容变化
        TextChangeListener textWatcher = new TextChangeListener(
                2, this);
        // Only the number field is watched; typing in the code field triggers no listener from
        // here.
        binding.tvUserId.addTextChangedListener(textWatcher);
    }

    /**
     * The button turns primary only when it is enabled and the text is exactly eleven digits.
     * "12345678901" on an enabled button gives the primary colour. Ten digits, a letter, or a
     * disabled button gives the hint colour. Only the text colour changes, never the enabled
     * state.
     */
    public static void updateConfirmTextColor(BindPhoneActivity activity) {
        // 是否是11位数字, 按钮是否有效
        boolean isPhone11 = AppUtils.matches(activity.binding.tvUserId.getText().toString(),
                "^\\d{11}$");
        if (activity.binding.tvGetVcode.isEnabled() && isPhone11) {
            activity.binding.tvGetVcode.setTextColor(activity.getColor(R.color.ai_primary_color));
        } else {
            activity.binding.tvGetVcode.setTextColor(activity.getColor(R.color.ai_hint_text_color));
        }
    }

    @Override
    public final void initView() {
        AppUtils.applyWindowStyle(getWindow());

        AppUtils.applyActivityStyle(this);

        // The label text is set even though its row is hidden next, so code that reads tvPhoneCode
        // still gets this value.
        binding.tvPhoneCode.setText("+86");

        // While the row is GONE it receives no touches, so the click listener attached to
        // llPhoneCode in initListener cannot fire.
        binding.llPhoneCode.setVisibility(View.GONE);

    }

    /**
     * Keeps one dialog instance across calls. If that dialog is already added, the new message is
     * dropped rather than queued. A null onConfirm leaves the listener from an earlier call in
     * place, so a later confirm may run an older action.
     */
    public final void showTipDialog(String message, MultiSourceAdapter onConfirm) {
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        if (onConfirm != null) {
            tipDialog.confirmListener = onConfirm;
        }
        // FragmentManager can throw when showing after the activity state is saved, so a failure
        // is logged instead of crashing the screen.
        try {
            tipDialog.show(getSupportFragmentManager(), tag);
        } catch (Exception e) {
            FileLogger.logError(tag, "show error");
        }
    }
}
