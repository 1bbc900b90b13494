/*
 * Click handler for the first home mode screen: mode 0 closes the activity and any other mode
 * opens the settings screen.
 */
package app.ui.listeners;

import android.view.View;

import app.util3.AppUtils;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.SettingsActivity;

public final class HomeModeClickListener implements View.OnClickListener {
    public final int mode;
    public final AIHomeModeOneActivity activity;

    public HomeModeClickListener(AIHomeModeOneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        AIHomeModeOneActivity activity = this.activity;
        switch (i) {
            case 0:
                int i3 = AIHomeModeOneActivity.defaultMode;
                // Finishing sets no result, so the screen below simply becomes visible again.
                activity.finish();
                break;
            // Every value other than 0, including negatives, opens settings.
            default:
                int i5 = AIHomeModeOneActivity.defaultMode;
                AppUtils.startActivity(activity, SettingsActivity.class);
                break;
        }
    }
}
