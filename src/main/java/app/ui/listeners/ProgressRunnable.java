/*
 * Shows the voice translation tip for half a second and then continues with a follow-up task.
 * Action 0 makes the tip visible and posts action 1, with the same activity and task, on the main
 * handler after 500 ms. Any other action hides the tip and runs next.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.ai.ui.VoiceTranslationActivity;

import app.util3.MainHandlerHolder;
import databinding.VoiceTranslationBinding;

public final class ProgressRunnable implements Runnable {

    public final int action;
    public final VoiceTranslationActivity activity;
    /**
     * Runs only in the hiding step, after the tip is gone.
     */
    public final ScrollTask next;

    public ProgressRunnable(VoiceTranslationActivity activity, ScrollTask next, int idx) {
        this.action = idx;
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void run() {
        int action = this.action;
        ScrollTask nextTask = this.next;
        VoiceTranslationActivity activity = this.activity;
        switch (action) {
            case 0:
                VoiceTranslationBinding holder = (VoiceTranslationBinding) activity.binding;
                holder.tipView.setVisibility(View.VISIBLE);
                // hide the tip again after half a second, then continue with the next task
                MainHandlerHolder.mainHandler.postDelayed(new ProgressRunnable(activity, nextTask, 1), 500L);
                return;
            default:
                VoiceTranslationBinding holder2 = (VoiceTranslationBinding) activity.binding;
                holder2.tipView.setVisibility(View.GONE);
                nextTask.run();
                return;
        }
    }
}
