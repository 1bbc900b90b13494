/*
 * Click listener that forwards to onClicked only when more than intervalMs (default 1000) has
 * passed since the last accepted click.
 */
package app.util3;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public final long intervalMs;
    public long lastClickTime;

    public DebouncedClickListener() {
        this.intervalMs = 1000L;
    }

    public DebouncedClickListener(long interval) {
        this.intervalMs = interval;
    }

    public abstract void onClicked();

    @Override
    public final void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // Uses elapsedRealtime, unaffected by clock changes; only accepted clicks reset the
        // window.
        if (currentTime - lastClickTime > intervalMs) {
            onClicked();
            lastClickTime = currentTime;
        }
    }
}
