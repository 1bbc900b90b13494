/*
 * When a location result is reported, queues SettingsActionRunnable mode 0 on the settings
 * screen's UI thread.
 */
package app.ui.listeners;

import com.selviro.ai.ui.SettingsActivity;
import app.config2.LocationCallback;

public final class SettingsRefreshCallback implements LocationCallback {
    public final SettingsActivity activity;


    public SettingsRefreshCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationResolved() {
        int i = SettingsActivity.DEFAULT_MODE;
        SettingsActivity activity = this.activity;
        // runOnUiThread runs the runnable at once on the main thread and posts it otherwise.
        activity.runOnUiThread(new SettingsActionRunnable(activity, 0));
    }
}
