/*
 * Wraps a runnable with a type code that decides what runs before it. Type 0, set by the activity
 * constructor, queries the card record controller and the background service state before running
 * the block. Type 1 raises the thread priority first.
 */
package app.ui.listeners;

import com.selviro.ai.service.CardRecordBgService;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

import ai.core.CardRecordServiceController;

public final class CardRecordRunnable implements Runnable {
    public final Runnable block;
    public final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Runnable sb = this.block;
                CardRecordServiceController.getInstance().getClass();
                CardRecordBgService.isRunning();
                sb.run();
                break;
            default:
                // Android priorities follow nice values, where lower means more CPU, so -3 runs
                // the block ahead of default threads at 0.
                android.os.Process.setThreadPriority(-3);
                block.run();
                break;
        }
    }

    public CardRecordRunnable(final AIHomeRecordCardActivity activity, boolean z, final Runnable block) {
        type = 0;
        this.block = block;
    }

    public CardRecordRunnable(final Runnable block) {
        type = 1;
        this.block = block;
    }
}
