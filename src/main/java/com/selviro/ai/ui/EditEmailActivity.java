/*
 * Provides a screen for changing the account email: it inflates and checks the layout, attaches
 * click handlers and a text watcher, and shows a reusable tip dialog. refreshSendButton colours
 * the verification-code button from two conditions, the email text's format and the button's
 * enabled state, and does not change the enabled state itself. The request view model is obtained
 * in initViewModel and kept in a field for later use.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.TextChangeListener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util3.AppUtils;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.chat2.RequestViewModel;

import ai.feature.db.ViewModelFactory;

import ui.binding.EditEmailBinding;

import app.voice2.VoiceCallbackHandler;

import app.ui.listeners.EditEmailClickListener;
import app.ui.listeners.VerifyCodeTimer;
import app.ui.listeners.UiActionTask;

import app.core2.ViewFinder;

/**
 * 修改邮箱页面
 */

public class EditEmailActivity extends BaseActivity<EditEmailBinding> {
	public static final int DEFAULT_FLAG = 0;

	public CommonDialog tipDialog;           // 提示弹框
	public RequestViewModel viewModel;
	public final VerifyCodeTimer emailChangeListener = new VerifyCodeTimer(this, 1);

	// ====================== 工具方法 ======================

	/**
	 * 根据邮箱格式刷新按钮文字颜色
	 */
	public static void refreshSendButton(EditEmailActivity activity) {
		String email = ((EditEmailBinding)activity.binding).tvUserId.getText().toString();
		boolean validEmail = AppUtils.matchesPattern(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		boolean btnClickable = ((EditEmailBinding)activity.binding).tvGetVcode.isEnabled();
		((EditEmailBinding)activity.binding).tvGetVcode.setTextColor(activity.getColor(
				(validEmail && btnClickable) ? R.color.ai_primary_color : R.color.ai_hint_text_color));
	}

	// ====================== 生命周期 ======================

	@Override
	public final ViewBinding createBinding() {
		View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_email, null, false);
		// 逐个查找必需的子视图，缺失时记录其 ID 并抛出异常
		int missingId = R.id.cl_user_id;
		// missingId follows each lookup, so the exception names the first absent view. cl_user_id,
		// cl_vcode and tv_title are required but not kept in the binding.
		if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
			missingId = R.id.cl_vcode;
			if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
				missingId = R.id.iv_arrow;
				ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
				if (ivArrow != null) {
					missingId = R.id.tv_change;
					TextView tvChange = (TextView) ViewFinder.findChildViewById(view, R.id.tv_change);
					if (tvChange != null) {
						missingId = R.id.tv_get_vcode;
						TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
						if (tvGetVcode != null) {
							missingId = R.id.tv_title;
							if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
								missingId = R.id.tv_user_id;
								EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
								if (tvUserId != null) {
									missingId = R.id.tv_vcode;
									EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
									if (tvVcode != null) {
										return new EditEmailBinding((ConstraintLayout) view, ivArrow, tvChange, tvGetVcode, tvUserId, tvVcode);
									}
								}
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initViewModel() {
		viewModel = (RequestViewModel) new ViewModelFactory(this).get(RequestViewModel.class);
	}

	@Override
	public final void initListeners() {
		((EditEmailBinding)this.binding).ivArrow.setOnClickListener(new EditEmailClickListener(this, 0));
		((EditEmailBinding)this.binding).tvChange.setOnClickListener(new EditEmailClickListener(this, 1));
		((EditEmailBinding)this.binding).tvGetVcode.setOnClickListener(new UiActionTask(this, 5));

		// 邮箱输入变化监听
		TextChangeListener emailWatcher = new TextChangeListener(3, this);
		((EditEmailBinding)this.binding).tvUserId.addTextChangedListener(emailWatcher);
	}

	@Override
	public final void initViews() {
		// 沉浸式状态栏
		AppUtils.setTransparentStatusBar(getWindow());
	}

	/**
	 * 显示提示弹框
	 */
	public final void showTipDialog(String message, VoiceCallbackHandler listener) {
		// The dialog is created on first use and reused afterwards. The isAdded check then
		// prevents a second show while it is open, which would throw.
		if (tipDialog == null) {
			tipDialog = new CommonDialog();
		}
		if (tipDialog.isAdded()) return;

		tipDialog.title = getString(R.string.ysai_tip);
		// Title and hidden cancel button are reapplied on every call, so they hold whatever
		// earlier caller used the shared dialog.
		tipDialog.showCancel = false;
		tipDialog.message = message;
		// A null listener leaves any confirm listener from an earlier call in place instead of
		// clearing it.
		if (listener != null) {
			tipDialog.confirmListener = listener;
		}
		tipDialog.show(getSupportFragmentManager(), tag);
	}
}
