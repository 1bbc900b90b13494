/*
 * Callbacks for SettingsActivity. Confirming opens the speed wheel picker, a granted permission
 * turns voice wake-up on, and a denied one turns the wake-up switch off. onConfirm does nothing if
 * the picker is already added. Otherwise it fills the options from serverTypeOptions when that
 * list is present, attaches SettingsCallback(activity, 4) and preselects the config's serverType.
 */
package app.ui.listeners;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.SettingsActivity;

import java.util.List;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import ui.binding.SettingsBinding;
import app.task.DialogCallback;
import app.task.WheelPickerDialog;

public final class SettingsCallback2 implements DialogCallback, StatusListener {
    public final SettingsActivity activity;

    public SettingsCallback2(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        SettingsActivity settingsActivity = this.activity;
        if (settingsActivity.speedDialog.isAdded()) {
            return;
        }
        List list = settingsActivity.serverTypeOptions;
        if (list != null) {
            settingsActivity.speedDialog.options = list;
        }
        WheelPickerDialog wheelPickerDialog = settingsActivity.speedDialog;
        wheelPickerDialog.listener = new SettingsCallback(settingsActivity, 4);
        AppConfig state = AppStateHolder.state;
        // serverType is used directly as a row index, so serverType 2 preselects the third option.
        wheelPickerDialog.defaultPosition = state.serverType;
        wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.className);
    }

    @Override
    public final void onGranted() {
        AppConfig state = AppStateHolder.state;
        state.voiceWakeUp = true;
        // The in-memory flag is set first, and the same value is then written under the key
        // voice_wake_up.
        r_2.o().y("voice_wake_up", state.voiceWakeUp);
    }

    @Override
    public final void onDenied() {
        SettingsActivity settingsActivity = this.activity;
        ((SettingsBinding) settingsActivity.binding).wakeUpSwitch.setChecked(false);
    }
}
