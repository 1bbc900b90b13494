/*
 * Runs settings screen steps by kind: 0 refreshes the server node and type texts, 1 shows the
 * loading dialog, 2 hides it, starts SDK initialisation with a StopFreeTalkCallback and calls
 * runOnUiThreadTask, and any other kind dismisses the loading dialog.
 */
package app.ui.listeners;

import com.selviro.ai.ui.SettingsActivity;
import app.config2.SdkInitManagerHolder;
import app.util3.FileLogger;

public final class SettingsActionRunnable implements Runnable {

    public final SettingsActivity activity;

    public final int kind;

    public SettingsActionRunnable(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SettingsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = SettingsActivity.DEFAULT_MODE;
                // A finishing or destroyed activity is skipped and neither text is updated.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.updateServerNodeText();
                    activity.updateServerTypeText();
                    return;
                }
                return;
            }
            case 1: {
                activity.loadingDialog.showNow(activity.getSupportFragmentManager(), activity.TAG);
                return;
            }
            case 2: {
                int i = SettingsActivity.DEFAULT_MODE;
                activity.hideLoadingDialog();
                SdkInitManagerHolder.sdkInitManager.initSdk(new StopFreeTalkCallback(1));
                activity.runOnUiThreadTask();
                return;
            }
            default: {
                int i = SettingsActivity.DEFAULT_MODE;
                activity.getClass();
                // Exceptions from dismiss are logged with the screen TAG and not rethrown.
                try {
                    activity.loadingDialog.dismiss();
                    return;
                } catch (Exception e) {
                    FileLogger.logError(activity.TAG, e.getMessage());
                    return;
                }
            }
        }
    }
}
