/*
 * Exposes two methods to JavaScript in the HongEnWebActivity WebView and hands each call to the
 * activity's executor instead of doing the work on the bridge thread. requestApi passes its
 * arguments to a WebRequestRunnable. requestToken passes the caller's callback id to a
 * DispatchRunnable built with code 12.
 */
package app.ui.listeners;

import android.webkit.JavascriptInterface;

import com.selviro.ai.ui.HongEnWebActivity;

import app.speech2.DispatchRunnable;
import app.web.WebRequestRunnable;

public final class WebApiBridge {
    public final HongEnWebActivity activity;

    public WebApiBridge(HongEnWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void requestApi(String apiUrl, String fileUrl, String method, String headerKey, String headerValue) {
        // The arguments are reordered for the runnable: fileUrl, method, headerKey and headerValue
        // come first, then apiUrl, then code 1. Any change to either signature must keep this
        // mapping.
        activity.executor.execute(new WebRequestRunnable(this, fileUrl, method, headerKey, headerValue, apiUrl, 1));
    }

    @JavascriptInterface
    public void requestToken(String callbackId) {
        // The method returns before the token work runs, so any answer has to reach the page
        // through the callback id.
        activity.executor.execute(new DispatchRunnable(this, 12, callbackId));
    }
}
