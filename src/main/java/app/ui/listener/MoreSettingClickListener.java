/*
 * Handles the more-settings screen's buttons, either closing it or opening the firmware update
 * screen for the current device.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.calralix.audio.ui.MoreSettingActivity;
import com.calralix.audio.ui.OtaActivity;

public final class MoreSettingClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value opens the firmware update screen
    public final int action;
    public final MoreSettingActivity activity;

    public MoreSettingClickListener(MoreSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoreSettingActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default: {
                Intent intent = new Intent(activity, OtaActivity.class);
                // pendingText holds the last device name stored by MoreSettingObserver, so the
                // update screen receives the name observed most recently.
                intent.putExtra("current_device_name", activity.pendingText);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
