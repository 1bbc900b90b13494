/*
 * Holds the shared toast state used by ToastRunnable and ViewActionRunnable, plus a main-looper
 * Handler so toasts can be requested from any thread.
 */
package app.util3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.DismissRunnable;

public abstract class ToastUtil {
    public static Toast currentToast;
    public static LinearLayout currentToastView;
    public static DismissRunnable pendingDismiss;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * With nothing pending or shown this does nothing; the timer is removed first so it cannot run
     * after the view is gone.
     */
    public static void dismissCurrent() {
        DismissRunnable pending = pendingDismiss;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pendingDismiss = null;
        }
        View view = currentToastView;
        if (view != null) {
            view.animate().cancel();
            View toastView = currentToastView;
            ViewParent parent = toastView.getParent();
            if (parent instanceof ViewGroup) {
                // A failed removal is ignored; currentToastView is cleared either way.
                try {
                    ((ViewGroup) parent).removeView(toastView);
                } catch (RuntimeException ignored) {
                }
            }
            currentToastView = null;
        }
    }

    public static void show(Context context, String message) {
        if (context == null) {
            return;
        }
        // Posting builds the Toast on the main thread, so callers on any thread can use this; a
        // null context is ignored.
        mainHandler.post(new ToastRunnable(context, 0, message));
    }
}
