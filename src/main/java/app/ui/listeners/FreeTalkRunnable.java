/*
 * Runs one of three UI steps on the free-talk screen, chosen by the action code. It either
 * dismisses or shows the activity's messageQueue fragment immediately, or scrolls the conversation
 * list to its newest item.
 */
package app.ui.listeners;

import com.selviro.ai.ui.FreeTalkActivity;

import app.util3.FileLogger;
import layouts.FreeTalkBinding;

public final class FreeTalkRunnable implements Runnable {
    public final int action;
    public final FreeTalkActivity activity;

    public FreeTalkRunnable(FreeTalkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int i = FreeTalkActivity.DEFAULT_CODE;
                activity.getClass();
                // dismissNow can throw. Any exception is logged under the activity tag and
                // swallowed, so the runnable never fails.
                try {
                    activity.messageQueue.dismissNow();
                } catch (Exception e) {
                    FileLogger.logError(activity.tag, e.getMessage());
                }
                return;
            case 1:
                int i2 = FreeTalkActivity.DEFAULT_CODE;
                if (activity.binding != null) {
                    // The last index is the item count minus one. An empty adapter gives -1, so no
                    // scroll happens, and a null binding skips the step entirely.
                    int itemCount = activity.conversationAdapter.getItemCount() - 1;
                    if (itemCount >= 0) {
                        ((FreeTalkBinding) activity.binding).rvConv.scrollToPosition(itemCount);
                        return;
                    }
                    return;
                }
                return;
            default:
                activity.messageQueue.showNow(activity.getSupportFragmentManager(), activity.tag);
                return;
        }
    }
}
