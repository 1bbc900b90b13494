/*
 * Keeps the call translation list scrolled to its newest item. Type 0 only reposts a type 1
 * instance onto the UI thread, so it can be started from any thread, and type 1 does the scroll.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CallTranslationActivity;

import bindings.CallTranslationBinding;

public final class ScrollToLatestRunnable implements Runnable {
    public final CallTranslationActivity activity;
    public final int type;

    public ScrollToLatestRunnable(CallTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                activity.runOnUiThread(new ScrollToLatestRunnable(activity, 1));
                break;
            default:
                CallTranslationActivity activity1 = activity;
                // A null binding skips the scroll entirely.
                if (activity1.binding != null) {
                    int lastIndex = activity1.adapter.getItemCount() - 1;
                    // A scroll happens only when the last index changed since the previous one, so
                    // repeated posts at the same list size do nothing. An empty adapter gives
                    // index -1.
                    if (activity1.lastScrolledPosition != lastIndex) {
                        activity1.lastScrolledPosition = lastIndex;
                        ((CallTranslationBinding) activity1.binding).recyclerView.scrollToPosition(lastIndex);
                    }
                }
                break;
        }
    }
}
