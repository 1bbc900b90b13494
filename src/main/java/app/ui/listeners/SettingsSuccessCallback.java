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
                // The target must be a MultiCallback whose target is a q_2. Its field c is cast to
                // SettingsActivity, and any other type throws ClassCastException.
                android.support.v4.media.session.q_2 settingsHolder = (android.support.v4.media.session.q_2) ((MultiCallback) this.target).target;
                ((SettingsActivity) settingsHolder.c).runOnUiThreadTask();
                SettingsActivity.showActivationSuccess((SettingsActivity) settingsHolder.c);
                return;
            default:
                SettingsActivity settingsActivity = ((SettingsCallback4) this.target).activity;
                settingsActivity.runOnUiThreadTask();
                SettingsActivity.showActivationSuccess(settingsActivity);
                return;
        }
    }
}
