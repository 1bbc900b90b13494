/*
 * Receives the result of a JavaScript evaluation in the web view and turns it into back
 * navigation. The value is unwrapped from its JSON string form. "home" closes the activity. Any
 * other value steps back through web history, and finishes the activity when there is none.
 */
package app.ui.listeners;

import android.webkit.ValueCallback;

import com.selviro.ai.ui.HongEnWebActivity;

import org.json.JSONArray;

import ui.binding.AiWebBinding;

public final class HongEnWebBackCallback implements ValueCallback {
    public final HongEnWebActivity activity;

    public HongEnWebBackCallback(HongEnWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String jsMessage = (String) obj;
        int defaultErrorCode = HongEnWebActivity.DEFAULT_ERROR_CODE;
        HongEnWebActivity activity = this.activity;
        activity.getClass();
        // A missing result becomes "unknown", which then takes the ordinary back path.
        if (jsMessage == null || "null".equals(jsMessage) || "undefined".equals(jsMessage)) {
            jsMessage = "unknown";
        } else {
            try {
                // Wrapping the value in brackets lets JSONArray parse a quoted JSON literal. For
                // example, "\"home\"" yields home. If parsing fails, the raw text is kept.
                jsMessage = new JSONArray("[" + jsMessage + "]").getString(0);
            } catch (Exception ignored) {
                // Keep original jsMessage if parsing fails
            }
        }

        if ("home".equals(jsMessage)) {
            activity.finish();
        } else if (((AiWebBinding) activity.binding).webView.canGoBack()) {
            ((AiWebBinding) activity.binding).webView.goBack();
        } else {
            activity.finish();
        }
    }
}
