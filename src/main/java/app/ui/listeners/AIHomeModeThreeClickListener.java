/*
 * Routes taps on the AI home screen to one of seven behaviours, chosen by the action index fixed
 * at construction, and acts on the activity passed in. Action 0 closes the screen. Action 1 checks
 * the network, then opens either the user-info or the login screen. Actions 2 to 5 wrap a mode
 * index in an AIHomeModeThreeRunnable and hand it to the activity's talkHelper. Any other value
 * opens settings. The listener keeps no state beyond its two final fields, so each instance gives
 * the same result on every click.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import app.config2.ResultKey;
import app.task.CommonDialog;
import app.util3.AppUtils;

public final class AIHomeModeThreeClickListener implements View.OnClickListener {
    // selects which click handler runs
    public final int action;
    public final AIHomeModeThreeActivity activity;

    public AIHomeModeThreeClickListener(AIHomeModeThreeActivity aIHomeModeThreeActivity, int i) {
        this.action = i;
        this.activity = aIHomeModeThreeActivity;
    }

    @Override
    public final void onClick(View v) {

        int i2 = this.action;
        AIHomeModeThreeActivity aIHomeModeThreeActivity = this.activity;
        switch (i2) {
            case 0:
                                int i3 = AIHomeModeThreeActivity.defaultMode;
                                aIHomeModeThreeActivity.finish();
                break;
            case 1:
                                int i4 = AIHomeModeThreeActivity.defaultMode;
                                // Without a network no screen is opened; instead the activity's
                                // shared CommonDialog is set up and shown with the connection tip.
                                if (!AppUtils.isNetworkConnected(aIHomeModeThreeActivity)) {
                    CommonDialog commonDialog = aIHomeModeThreeActivity.listeners;
                    // The isAdded check keeps a repeated tap from showing the same dialog fragment
                    // again while it is already attached, which FragmentManager would refuse.
                    if (!commonDialog.isAdded()) {
                                        // The same instance is reused on every offline tap, so the
                                        // icon, cancel flags, title and message are all set again
                                        // before each show.
                                        commonDialog.iconRes = 0;
                                        commonDialog.setCancelable(false);
                                        commonDialog.showCancel = false;
                                        commonDialog.title = aIHomeModeThreeActivity.getString(R.string.ysai_tip);
                                        commonDialog.message = aIHomeModeThreeActivity.getString(R.string.ysai_connect_tip);
                                        commonDialog.show(aIHomeModeThreeActivity.getSupportFragmentManager(), aIHomeModeThreeActivity.tag);
                                    }
                } else if (ResultKey.second.b) {
                    AppUtils.startActivity(aIHomeModeThreeActivity, UserInfoActivity.class);
                } else {
                    AppUtils.startActivity(aIHomeModeThreeActivity, LoginActivity.class);
                }
                break;
            case 2:
                                int i5 = AIHomeModeThreeActivity.defaultMode;
                                // Cases 2, 3, 4 and 5 map to AIHomeModeThreeRunnable actions 2, 1, 0
                                // and 3 in that order. The mode number is not the case number, so
                                // keep this mapping if the buttons are reordered.
                                AIHomeModeThreeRunnable modeAction = new AIHomeModeThreeRunnable(aIHomeModeThreeActivity, 2);
                                // The runnable is not run here; it goes to
                                // talkHelper.requestNotificationPermission with null as the second
                                // argument, so whether and when the mode starts depends on that
                                // helper.
                                aIHomeModeThreeActivity.talkHelper.requestNotificationPermission(modeAction, null);
                                break;
            case 3:
                                int i6 = AIHomeModeThreeActivity.defaultMode;
                                AIHomeModeThreeRunnable modeAction2 = new AIHomeModeThreeRunnable(aIHomeModeThreeActivity, 1);
                                aIHomeModeThreeActivity.talkHelper.requestNotificationPermission(modeAction2, null);
                                break;
            case 4:
                                int i7 = AIHomeModeThreeActivity.defaultMode;
                                AIHomeModeThreeRunnable modeAction3 = new AIHomeModeThreeRunnable(aIHomeModeThreeActivity, 0);
                                aIHomeModeThreeActivity.talkHelper.requestNotificationPermission(modeAction3, null);
                                break;
            case 5:
                                int i8 = AIHomeModeThreeActivity.defaultMode;
                                AIHomeModeThreeRunnable modeAction4 = new AIHomeModeThreeRunnable(aIHomeModeThreeActivity, 3);
                                aIHomeModeThreeActivity.talkHelper.requestNotificationPermission(modeAction4, null);
                                break;
            default:
                                int i9 = AIHomeModeThreeActivity.defaultMode;
                                aIHomeModeThreeActivity.getClass();
                                // Any action outside 0 to 5 lands here and opens SettingsActivity.
                                AppUtils.startActivity(aIHomeModeThreeActivity, SettingsActivity.class);
                break;
        }
    }
}
