package app.task;

import androidx.recyclerview.widget.RecyclerView;

/**
 * kind 0 tracks manual scrolling for VoiceAssistantDialogFragment; other kinds do nothing. (RecyclerView's
 * own FastScroller is package-private and updates itself, so no kind stands for it.)
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public ScrollStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 0:
                VoiceAssistantDialogFragment voiceAssistantDialogFragment = (VoiceAssistantDialogFragment) this.owner;
                // Dragging means the user has taken over the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    voiceAssistantDialogFragment.userScrolling = true;
                    return;
                } else {
                    // The flag clears only once the list is idle and cannot scroll further
                    // down, i.e. the user is back at the bottom.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.canScrollVertically(1)) {
                        return;
                    }
                    voiceAssistantDialogFragment.userScrolling = false;
                    return;
                }
            default:
                return;
        }
    }
}
