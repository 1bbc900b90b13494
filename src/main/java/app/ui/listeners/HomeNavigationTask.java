/*
 * Runnable that opens one screen from the first home mode screen, chosen by mode: 0 opens
 * conversation translation, 1 machine translation, and any other value the AI chat screen. Being a
 * Runnable, it can be posted to run later rather than only inside a click.
 */
package app.ui.listeners;

import app.util3.AppUtils;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;

public final class HomeNavigationTask implements Runnable {
    public final int mode;
    public final AIHomeModeOneActivity activity;

    public HomeNavigationTask(AIHomeModeOneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AIHomeModeOneActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = AIHomeModeOneActivity.defaultMode;
                AppUtils.startActivity(activity, ConvTranslationActivity.class);
                break;
            case 1:
                int i3 = AIHomeModeOneActivity.defaultMode;
                AppUtils.startActivity(activity, MachineTranslationActivity.class);
                break;
            // Values other than 0 and 1, including negatives, all lead to the chat screen.
            default:
                int i4 = AIHomeModeOneActivity.defaultMode;
                AppUtils.startActivity(activity, AIChatActivity.class);
                break;
        }
    }
}
