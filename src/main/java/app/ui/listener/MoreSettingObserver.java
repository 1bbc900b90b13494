/*
 * Reacts to two live values for the more-settings screen. One is a connection flag that closes the
 * screen when it turns false; the other is a device name, which it stores on the activity for the
 * update button to pass on.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.calralix.audio.ui.MoreSettingActivity;

import app.bluetooth.device.DeviceManagerHolder;

public final class MoreSettingObserver implements Observer {
    // 0 observes the connection state, any other value the current device name
    public final int action;
    public final MoreSettingActivity activity;

    public MoreSettingObserver(MoreSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MoreSettingActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // The value is unboxed, so it must be a non-null Boolean. True changes nothing,
                // while false marks the shared current device as disconnected before closing.
                Boolean connected = (Boolean) obj;
                if (!connected) {
                    DeviceManagerHolder.instance.getCurrentDeviceInfo().setConnected(false);
                    activity.finish();
                }
                return;
            }
            default:
                activity.pendingText = (String) obj;
                return;
        }
    }
}
