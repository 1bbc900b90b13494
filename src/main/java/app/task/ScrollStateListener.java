package app.task;

import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * kind 0 tracks manual scrolling for VoiceAssistantDialogFragment, and kind 1 updates a
 * FastScroller. Each callback ignores the other kind.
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
                // 1 is SCROLL_STATE_DRAGGING, meaning the user has taken over the list.
                if (newState == 1) {
                    voiceAssistantDialogFragment.userScrolling = true;
                    return;
                } else {
                    // The flag clears only once the list is idle (0) and cannot scroll further
                    // down, i.e. the user is back at the bottom.
                    if (newState != 0 || recyclerView.canScrollVertically(1)) {
                        return;
                    }
                    voiceAssistantDialogFragment.userScrolling = false;
                    return;
                }
            default:
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 1:
                FastScroller fastScroller = (FastScroller) this.owner;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = fastScroller.mScrollbarMinimumRange;
                RecyclerView scrollerRecyclerView = fastScroller.mRecyclerView;
                int verticalRange = scrollerRecyclerView.computeVerticalScrollRange();
                int height = fastScroller.mRecyclerViewHeight;
                // A bar is needed only when the content exceeds the view and the view is at least
                // the minimum range.
                fastScroller.mNeedVerticalScrollbar = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = scrollerRecyclerView.computeHorizontalScrollRange();
                int width = fastScroller.mRecyclerViewWidth;
                boolean needHorizontal = horizontalRange - width > 0 && width >= minimumRange;
                fastScroller.mNeedHorizontalScrollbar = needHorizontal;
                boolean needVertical = fastScroller.mNeedVerticalScrollbar;
                // When neither bar is needed, the scroller returns to state 0 and no thumb is
                // computed.
                if (!needVertical && !needHorizontal) {
                    if (fastScroller.mState != 0) {
                        fastScroller.setState(0);
                        return;
                    }
                    return;
                }
                if (needVertical) {
                    // Range exceeds height here, so the divisor is positive. Example: offset 1500,
                    // height 1000 and range 4000 give a centre of (1500+500)*1000/4000 = 500 and a
                    // thumb of min(1000, 1000000/4000) = 250.
                    fastScroller.mVerticalThumbCenterY = (int) (((verticalOffset + (height / 2.0f)) * height) / verticalRange);
                    fastScroller.mVerticalThumbHeight = Math.min(height, (height * height) / verticalRange);
                }
                if (fastScroller.mNeedHorizontalScrollbar) {
                    fastScroller.mHorizontalThumbCenterX = (int) (((horizontalOffset + (width / 2.0f)) * width) / horizontalRange);
                    fastScroller.mHorizontalThumbWidth = Math.min(width, (width * width) / horizontalRange);
                }
                int state = fastScroller.mState;
                // Only states 0 and 1 are moved to 1, and any other state is left as it is.
                if (state == 0 || state == 1) {
                    fastScroller.setState(1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
