package click;

import android.os.SystemClock;
import android.view.View;

/** Lets a tap through only when the last one let through was more than a second ago. */
public final class ThrottledClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 1000L;

    private final View.OnClickListener listener;
    private long lastClickTime = -INTERVAL_MS - 1;

    private ThrottledClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener wrap(View.OnClickListener listener) {
        return new ThrottledClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > INTERVAL_MS) {
            lastClickTime = now;
            listener.onClick(view);
        }
    }
}
