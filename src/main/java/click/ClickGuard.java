package click;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a button's listener so that taps closer than a second to the last accepted one are
 * dropped, and a request button sends one request per tap burst.
 */
public final class ClickGuard implements View.OnClickListener {
    public final View.OnClickListener listener;
    public long lastClickTime;

    public ClickGuard(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener wrap(View.OnClickListener listener) {
        return new ClickGuard(listener);
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime > 1000L) {
            lastClickTime = now;
            listener.onClick(view);
        }
    }
}
