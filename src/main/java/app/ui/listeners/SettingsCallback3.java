/*
 * Receives dialog and status callbacks for the settings screen and records the chosen path in
 * actionMode before acting. A grant checks auth preconditions, hides the loading dialog, sets mode
 * 0 and starts activation with a CallbackDispatcher of kind 5 wrapping this. A confirm sets mode 1
 * and opens the QR scanner. Denial and cancel do nothing.
 */
package app.ui.listeners;

import com.selviro.ai.ui.SettingsActivity;

import java.lang.reflect.Type;

import app.task.DialogCallback;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;

public final class SettingsCallback3 implements DialogCallback, StatusListener {

    public final SettingsActivity activity;

    public SettingsCallback3(SettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDenied() {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onGranted() {

        SettingsActivity activity = this.activity;
        // Step 1: 前置校验
        if (SettingsActivity.checkAuthPreconditions(activity))
            return;
        // Step 2: 关闭加载对话框
        activity.hideLoadingDialog();

        activity.actionMode = 0;
        Type type = AuthManager.LICENSE_LIST_TYPE;
        LicenseManagerHolder.manager.activateByWeDigit(new CallbackDispatcher(5, this));
    }

    @Override
    public void onConfirm() {

        SettingsActivity activity = this.activity;

        activity.actionMode = 1;
        SettingsActivity.openQrScanner(activity);
    }


}
