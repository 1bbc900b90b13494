/*
 * Runnable for small view actions chosen by mode: 0 detaches the view from its parent, 1 focuses
 * it and then posts a mode-2 run, and any other mode shows the soft keyboard for it.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ViewActionRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ViewActionRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        switch (this.mode) {
            case 0:
                // Clears the shared toast reference only when it still points at this view, so a
                // newer toast view stays tracked.
                if (ToastUtil.currentToastView == view) {
                    ToastUtil.currentToastView = null;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    try {
                        ((ViewGroup) parent).removeView(view);
                        return;
                    } catch (RuntimeException unused) {
                        return;
                    }
                }
                return;
            case 1:
                view.requestFocus();
                // Posting to the view's queue shows the keyboard after the focus request has been
                // handled.
                view.post(new ViewActionRunnable(view, 2));
                return;
            default:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
