package app.widget;

import android.widget.Toast;

/** The toast of ToastRunnable's plain mode, kept apart from ToastUtil.currentToast. */
public final class ToastHolder {
    public static Toast toast;

    private ToastHolder() {
    }
}
