/*
 * Keeps the AI chat list pinned to its newest message. Kind 0 only reposts a kind 1 task through
 * runOnUiThread, so it can be run from a Handler or another thread. Kind 1 then reads the layout
 * manager and adapter on the UI thread and scrolls to the last position.
 */
package app.ui.listeners;

import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;
import androidx.viewbinding.ViewBinding;
import ui.binding.AIChatBinding;

/**
 * Scroll tasks of {@link AIChatActivity}: kind 0 reposts kind 1 on the UI thread,
 * kind 1 scrolls the chat list to its last item.
 */
public final class AIChatScrollTask implements Runnable {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;

    public final int kind;
    public final AIChatActivity activity;

    public AIChatScrollTask(AIChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case KIND_0:
                activity.runOnUiThread(new AIChatScrollTask(activity, KIND_1));
                break;
            default:
                int firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();
                // On an empty adapter this is -1, and findFirstVisibleItemPosition also returns -1
                // (RecyclerView.NO_POSITION), so the two match and no scroll happens.
                int lastPosition = activity.adapter.getItemCount() - 1;

                ViewBinding binding = activity.binding;
                if (binding != null) {
                    CustomRecyclerView recyclerView = ((AIChatBinding) binding).chatRecyclerView;
                    // 用户正在操作列表时不自动滚动
                    if (!recyclerView.interacting && firstVisiblePosition != lastPosition) {
                        // Scrolling is also skipped when the first visible row already is the last
                        // one, e.g. first 9 and last 9 in a 10-item list.
                        recyclerView.scrollToPosition(lastPosition);
                    }
                }
                break;
        }
    }
}
