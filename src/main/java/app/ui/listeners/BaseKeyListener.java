/*
 * Routes the hardware Back key into web history for one of two web screens, chosen by kind. On a
 * Back press the WebView goes back one page and the event is consumed. With no page to return to
 * it returns false, so the activity's normal Back handling runs.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;
import com.selviro.ai.ui.base.BaseActivity;

import ui.binding.AiWebBinding;

public final class BaseKeyListener implements View.OnKeyListener {
    /** Logic discriminator index. */
    public final int kind;
    public final BaseActivity activity;

    public BaseKeyListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Kind 0 expects a WebActivity and any other value expects a WebMsUsagePayActivity, so
        // kind and activity must agree or the cast throws.
        switch (kind) {
            case 0:
                WebActivity webActivity = (WebActivity) activity;
                // Only ACTION_DOWN counts, so the ACTION_UP of the same press returns false
                // instead of going back a second page.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && ((AiWebBinding) webActivity.binding).webView.canGoBack()) {
                    ((AiWebBinding) webActivity.binding).webView.goBack();
                    return true;
                }
                return false;
            default:
                WebMsUsagePayActivity payActivity = (WebMsUsagePayActivity) activity;
                // The pay screen also leaves Back to the activity while loadPending is set.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && ((AiWebBinding) payActivity.binding).webView.canGoBack() && !payActivity.loadPending) {
                    ((AiWebBinding) payActivity.binding).webView.goBack();
                    return true;
                }
                return false;
        }
    }
}
