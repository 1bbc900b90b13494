/*
 * Scrolls a RecyclerView just enough that the item at a given adapter position ends above the
 * bottom padding. It acts once, at the next pre-draw pass after being registered on the list's
 * ViewTreeObserver.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionOnPreDraw(int position, RecyclerView recyclerview) {
        this.recyclerView = recyclerview;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        RecyclerView view = this.recyclerView;
        // The listener removes itself first, so it acts on a single frame. If the item is not laid
        // out yet, or there is no layout manager, nothing scrolls and the listener does not run
        // again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        View targetView = null;
        if (layoutManager != null) {
            targetView = layoutManager.findViewByPosition(position);
        }
        if (targetView != null) {
            // For example, with height 1000 and bottom padding 20 the visible bottom is 980. An
            // item whose decorated bottom is 1100 gives delta 120 and a scroll of 120, while one
            // ending at 900 gives a negative delta and no scroll.
            int recyclerBottom = view.getHeight() - view.getPaddingBottom();
            int itemBottom = layoutManager.getDecoratedBottom(targetView);
            int delta = itemBottom - recyclerBottom;
            if (delta > 0) {
                view.scrollBy(0, delta);
            }
        }
        // Returning true lets the current draw continue.
        return true;
    }
}
