/*
 * Turns a tap into either closing the key settings screen or opening its function picker for one
 * earbud, with the screen's config and current gesture.
 */
package app.ui.listener;

import android.view.View;

import com.calralix.audio.ui.KeySettingsActivity;

import earbuds.control.EarSide;

/** The key settings screen's taps: 0 back, 1 the left earbud's function, 2 the right one's. */
public final class KeySettingsClickListener implements View.OnClickListener {
    public final KeySettingsActivity activity;
    public final int kind;

    public KeySettingsClickListener(KeySettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else if (activity.deviceConfig != null) {
            // Any kind other than 0 or 1 picks the right earbud, and taps made before deviceConfig
            // is set do nothing.
            activity.showFunctionPicker(activity.deviceConfig, kind == 1 ? EarSide.LEFT : EarSide.RIGHT, activity.currentAction);
        }
    }
}
