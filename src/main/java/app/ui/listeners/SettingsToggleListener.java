/*
 * Handles two switches on the settings screen, chosen by kind, and reacts only to presses by the
 * user, so programmatic setChecked calls do nothing here. Turning either switch on first asks for
 * audio permission, with a callback that completes the change. Turning the voice assistant off
 * hides and unchecks the wake-up switch, and turning wake-up off clears its flag in memory and in
 * storage.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.SettingsActivity;
import ui.binding.SettingsBinding;

/**
 * Switch listeners of {@link SettingsActivity}; {@code kind} selects which switch is handled.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    static final int KIND_0 = 0;

    public final int kind;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case KIND_0:
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    activity.requestAudioPermissions(new MultiCallback(1, activity));
                } else {
                    AppStateHolder.state.setVoiceAssistantShow(false);
                    ((SettingsBinding) activity.binding).voiceWakeUpLayout.setVisibility(View.GONE);
                    SettingsBinding binding = (SettingsBinding) activity.binding;
                    binding.voiceWakeUpSwitch.setChecked(false);
                }
                break;
            default:
                if (!buttonView.isPressed()) return; // 只处理用户交互，避免初始化触发
                if (isChecked) {
                    activity.requestAudioPermissions(new SettingsCallback2(activity));
                } else {
                    AppConfig config = AppStateHolder.state;
                    boolean assistantShown = config.voiceAssistantShow;
                    config.voiceWakeUp = false;
                    // The flag is cleared in AppStateHolder.state first and then written under
                    // "voice_wake_up", so memory and storage hold the same value.
                    r_2.o().y("voice_wake_up", config.voiceWakeUp);
                }
                break;
        }
    }
}
