/*
 * Runs one of two jobs for VoiceAssistantDialogFragment, chosen by mode: mode 0 keeps the chat
 * RecyclerView showing its newest row, and any other mode is the auto-close check. Both read the
 * fragment's binding, layoutManager, adapter, handler and autoCloseTask fields when the runnable
 * fires, not when it is built.
 */
package app.task;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.util3.FileLogger;

public final class ChatScrollRunnable implements java.lang.Runnable {

    public final int mode;
    public final VoiceAssistantDialogFragment fragment;

    public ChatScrollRunnable(VoiceAssistantDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                VoiceAssistantDialogFragment fragment = this.fragment;
                // Nothing happens while the user is scrolling or before the view and layout
                // manager exist. An empty adapter gives positionId -1 and is skipped as well.
                if (fragment.binding != null && fragment.layoutManager != null && !fragment.userScrolling) {
                    int positionId = fragment.adapter.getItemCount() - 1;
                    if (positionId >= 0) {
                        View lastView = fragment.layoutManager.findViewByPosition(positionId);
                        // A null view means the last row is not laid out yet, so its height is
                        // unknown and a plain scroll is used.
                        if (lastView != null) {
                            // Aligning the top of a row taller than the list would hide its end.
                            // Example: a 1500 px row in a 1000 px list gives diff 500, so the
                            // row's top sits 500 px above the list and its bottom lines up with
                            // the list's bottom.
                            int diff = lastView.getHeight() - ((RecyclerView) fragment.binding.view3).getHeight();
                            if (diff > 0) {
                                fragment.layoutManager.scrollToPositionWithOffset(positionId, -diff);
                            } else {
                                ((RecyclerView) fragment.binding.view3).scrollToPosition(positionId);
                            }
                        } else {
                            ((RecyclerView) fragment.binding.view3).scrollToPosition(positionId);
                        }
                    }
                }
                return;
            }

            default: {
                VoiceAssistantDialogFragment fragment = this.fragment;
                List<AIChatListItem> list = (List<AIChatListItem>) fragment.adapter.getCurrentList();
                // While an item is still playing, check again a minute later instead of closing.
                for (AIChatListItem item : list) {
                    if (item.isPlaying()) {
                        Handler handler = fragment.handler;
                        ChatScrollRunnable runnable = fragment.autoCloseTask;
                        // Removing first leaves only one pending copy of fragment.autoCloseTask in
                        // the handler queue.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 60000L);
                        return;
                    }
                }

                // An IllegalStateException from dismiss is logged, not rethrown.
                if (fragment.isAdded() && !fragment.isRemoving() && !fragment.isStateSaved()) {
                    try {
                        fragment.dismiss();
                    } catch (IllegalStateException e) {
                        FileLogger.logError("VoiceAssistantDialogFragment", "dismiss failed: " + e.getMessage());
                    }
                }
                return;
            }
        }
    }
}
