package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): the row's main
 * view (the last child) slides left under a horizontal drag to reveal the view behind it (the
 * first child), and e(animated) closes the row again.
 */
public class SwipeRevealLayout extends FrameLayout {
    private float downX;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            main.setTranslationX(Math.max(-revealWidth(), Math.min(0, event.getX() - downX)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Opens fully once dragged past half the hidden view, else closes.
            boolean open = -main.getTranslationX() > revealWidth() / 2f;
            main.animate().translationX(open ? -revealWidth() : 0).start();
        }
        return true;
    }

    /** Closes the row, sliding the main view back when animated. */
    public void e(boolean animated) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animated) {
            main.animate().translationX(0).start();
        } else {
            main.setTranslationX(0);
        }
    }
}
