package app.web;

import android.util.Base64;
import android.util.Log;

import com.selviro.ai.ui.HongEnWebActivity;

import app.ui.listeners.WebApiBridge;
import app.work.TaskRunner;
import ui.binding.AiWebBinding;

/**
 * Kind 1: one API request of the translator page, relayed off the main thread through
 * HongEnWebActivity.proxyApiRequest. The page gets the answer envelope (Base64, no wrap) through
 * window.__translatorApiResolve(callbackId, ...) or the failure's message through
 * window.__translatorApiReject, as the token request answers through __translatorAuth*.
 */
public final class WebRequestRunnable implements Runnable {
    public final WebApiBridge bridge;
    public final String method;
    public final String url;
    public final String headersJson;
    public final String bodyBase64;
    public final String callbackId;
    public final int kind;

    public WebRequestRunnable(WebApiBridge bridge, String method, String url, String headersJson, String bodyBase64, String callbackId, int kind) {
        this.bridge = bridge;
        this.method = method;
        this.url = url;
        this.headersJson = headersJson;
        this.bodyBase64 = bodyBase64;
        this.callbackId = callbackId;
        this.kind = kind;
    }

    @Override
    public void run() {
        HongEnWebActivity activity = bridge.activity;
        try {
            byte[] answer = HongEnWebActivity.proxyApiRequest(activity, method, url, headersJson, bodyBase64 == null ? "" : bodyBase64);
            String encoded = Base64.encodeToString(answer, Base64.NO_WRAP);
            ((AiWebBinding) activity.binding).webView.post(new TaskRunner(activity, "__translatorApiResolve", callbackId, encoded, 8));
        } catch (Exception e) {
            Log.e("HongEnWebActivity", "translator api request failed", e);
            String message = e.getMessage() == null ? "API request failed" : e.getMessage();
            ((AiWebBinding) activity.binding).webView.post(new TaskRunner(activity, "__translatorApiReject", callbackId, message, 8));
        }
    }
}
