/*
 * Runs the feedback screen's image picker steps by kind: 0 shows the picker at once with showNow,
 * and any other kind dismisses it.
 */
package app.ui.listeners;

import com.selviro.ai.ui.FeedbackActivity;
import app.util3.FileLogger;

public final class FeedbackActionRunnable implements Runnable {

    public final int kind;

    public final FeedbackActivity activity;

    public FeedbackActionRunnable(FeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FeedbackActivity activity = this.activity;
        switch (kind) {
            case 0: {
                activity.imagePicker.showNow(activity.getSupportFragmentManager(), activity.TAG);
                return;
            }
            default: {
                int i = FeedbackActivity.DEFAULT_INT;
                activity.getClass();
                // Any exception from dismiss is logged with its message under the screen TAG and
                // not rethrown.
                try {
                    activity.imagePicker.dismiss();
                    return;
                } catch (Exception e) {
                    FileLogger.logError(activity.TAG, e.getMessage());
                    return;
                }
            }
        }
    }
}
