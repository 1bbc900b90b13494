package app.ui.listeners;

import android.widget.CompoundButton;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.SettingsActivity;

/**
 * Auto-broadcast switch listener of {@link SettingsActivity}; stores the state in memory and in preferences.
 */
public final class AutoBroadcastToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made from code, such as restoring the saved state, are not presses and are
        // ignored.
        if (!buttonView.isPressed()) {
            return;
        }
        AppConfig config = AppStateHolder.state;
        // This isActive flag is read by AIChatObserver to decide whether replies are read aloud.
        config.isActive = isChecked;
        r_2.o().y("auto_broadcast", isChecked);
    }
}
