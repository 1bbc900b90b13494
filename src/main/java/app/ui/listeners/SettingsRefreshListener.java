/*
 * Receives the result of refreshing the server node list for the settings screen. Success posts
 * TaskRunnable 12, holding this listener, to the UI thread; failure only logs a warning.
 */
package app.ui.listeners;

import com.selviro.ai.ui.SettingsActivity;

import app.ai.tasks.TaskRunnable;
import app.config2.ActivationListener;
import app.util3.FileLogger;

public final class SettingsRefreshListener implements ActivationListener {
    public final SettingsActivity activity;

    public SettingsRefreshListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        SettingsActivity act = activity;
        act.runOnUiThread(new TaskRunnable(12, this));
    }

    @Override
    public void onFailure() {
        FileLogger.logWarn(activity.TAG, "Unable to refresh Azure server node list");
    }
}
