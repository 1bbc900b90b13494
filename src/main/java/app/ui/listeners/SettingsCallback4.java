/*
 * Reacts to license authorization events on the settings screen. A grant whose preconditions fail
 * prompts the user with the message dialog. Success updates the settings views and starts SDK
 * initialization, and failure reports the error code and message.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.SettingsActivity;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AuthCallback;
import app.config2.LicenseManagerHolder;
import app.config2.SdkInitManagerHolder;
import app.constants.AppConstants;
import app.task.CommonDialog;
import ui.binding.SettingsBinding;

/**
 * SettingsActivity 授权回调适配器。
 */
public final class SettingsCallback4 implements AuthCallback, StatusListener {
    public final SettingsActivity activity;

    public SettingsCallback4(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (!SettingsActivity.checkAuthPreconditions(activity)) {
            CommonDialog dialog = activity.messageDialog;
            // The shared dialog is set up and shown only when it is not already added, so a
            // repeated grant does not show it twice. Confirming hands over to SettingsCallback3.
            if (!dialog.isAdded()) {
                dialog.title = activity.getString(R.string.ysai_tip);
                dialog.message = activity.getString(R.string.ysai_switch_license_tip);
                dialog.okText = activity.getString(R.string.ysai_scanning);
                dialog.confirmListener = new SettingsCallback3(activity);
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        }
    }

    @Override
    public void onSuccess() {
        // isServerSwitchable 为 true 时，按授权模式与是否繁忙决定切换入口的显示
        if (AppStateHolder.state.isServerSwitchable) {
            AppConfig cfg = AppStateHolder.state;
            // The environment switch entry is shown only for the SWITCHABLE_MODE license type
            // while the app is not busy. When isServerSwitchable is false, its visibility is left
            // unchanged.
            boolean canSwitchEnv = LicenseManagerHolder.manager.licenseType == AppConstants.SWITCHABLE_MODE && !cfg.isBusy;
            ((SettingsBinding) activity.binding).switchEnvItem.setVisibility(canSwitchEnv ? View.VISIBLE : View.GONE);
        }
        ((SettingsBinding) activity.binding).statusView.setVisibility(View.GONE);
        // SDK initialization starts only after the views are updated, and its result goes to a
        // SettingsSuccessCallback bound to this object.
        SdkInitManagerHolder.sdkInitManager.initSdk(
                new SettingsSuccessCallback(1, this));
    }

    @Override
    public void onFail(int errorCode, String message) {
        activity.runOnUiThreadTask();
        SettingsActivity.showAuthResultMessage(activity, errorCode, message);
    }

    @Override
    public void onDenied() {
    }
}
