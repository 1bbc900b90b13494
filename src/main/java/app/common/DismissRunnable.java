package app.common;

import app.util3.ToastUtil;

/** Ends the in-window toast that ToastRunnable shows, 2 s after it appears (mode 1). */
public final class DismissRunnable implements Runnable {
    public final int mode;

    public DismissRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            ToastUtil.pendingDismiss = null;
            ToastUtil.dismissCurrent();
        }
    }
}
