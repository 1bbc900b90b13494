package listener;

import android.view.MotionEvent;
import android.view.View;

/** Keeps an EQ band's drag on its seek bar: the scrolling parent may not take the gesture until it ends. */
public final class EqSeekTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean dragging = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(dragging);
        }
        return false;
    }
}
