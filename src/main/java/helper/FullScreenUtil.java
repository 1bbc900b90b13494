package helper;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen page's content above the soft keyboard: when the visible part of the window
 * shrinks by more than a quarter (the keyboard is up), the content is made that much shorter, and
 * it gets its full height back when the keyboard goes.
 */
public final class FullScreenUtil {
    public View contentView;
    public FrameLayout.LayoutParams layoutParams;
    public int usableHeightPrevious;

    public void resizeContent() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = contentView.getRootView().getHeight();
        int hidden = fullHeight - usableHeight;
        layoutParams.height = hidden > fullHeight / 4 ? fullHeight - hidden : FrameLayout.LayoutParams.MATCH_PARENT;
        contentView.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
