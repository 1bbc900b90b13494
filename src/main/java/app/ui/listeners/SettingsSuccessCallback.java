package app.ui.listeners;

import com.selviro.ai.ui.SettingsActivity;

import app.config2.SuccessCallback;

/**
 * Shows activation success on the settings screen after the operation succeeds. Both kinds run the
 * same two steps and differ only in how they reach the activity.
 */
public final class SettingsSuccessCallback implements SuccessCallback {
    public final int kind;
    public final Object target;

    public SettingsSuccessCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.config2.SuccessCallback
    public final void onSuccess() {
        switch (this.kind) {
            case 0:
                // The target must be a MultiCallback whose target is an AiMessageBinding. Its target is cast to
                // SettingsActivity, and any other type throws ClassCastException.
                app.dispatch.AiMessageBinding settingsHolder = (app.dispatch.AiMessageBinding) ((MultiCallback) this.target).target;
                ((SettingsActivity) settingsHolder.target).runOnUiThreadTask();
                SettingsActivity.showActivationSuccess((SettingsActivity) settingsHolder.target);
                return;
            default:
                SettingsActivity settingsActivity = ((SettingsCallback4) this.target).activity;
                settingsActivity.runOnUiThreadTask();
                SettingsActivity.showActivationSuccess(settingsActivity);
                return;
        }
    }
}
