package app.ui.listener;

import androidx.lifecycle.Observer;

import com.calralix.audio.ui.KeySettingsActivity;

/**
 * The key settings screen's observers: kind 0 the connection (the screen closes once the earbuds
 * disconnect), kind 1 the key settings read from the earbuds (shown for the current gesture).
 */
public final class KeySettingsObserver implements Observer {
    public final KeySettingsActivity activity;
    public final int kind;

    public KeySettingsObserver(KeySettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            if (Boolean.FALSE.equals(value)) {
                activity.finish();
            }
        } else if (value != null) {
            activity.uiInfo = (com.calralix.audio.data.UiInfo) value;
            activity.updateActionLabels(activity.currentAction, activity.uiInfo);
        }
    }
}
