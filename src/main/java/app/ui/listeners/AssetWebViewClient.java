/*
 * Routes WebView callbacks by an integer mode fixed at construction, and each mode expects a
 * particular activity type in activity. Mode 0 serves bundled files under the ui/aidemo asset
 * folder in place of network requests and logs finished pages. Modes 1 and 2 hand non-web links to
 * other apps through a VIEW intent. Any other mode, and any callback a mode does not handle, falls
 * through to the default WebViewClient behaviour.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import app.log.LogUtil;

public final class AssetWebViewClient extends WebViewClient {

    public AssetWebViewClient(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }
    /**
     * Selects the behaviour of every override. Mode 0 requires activity to be a HongEnWebActivity,
     * mode 1 a WebActivity and mode 2 a WebMsUsagePayActivity; otherwise the cast in the matching
     * callback throws ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Only mode 0 adds anything here: the base call runs first, then the loaded URL goes to
        // LogUtil.logJoined under the HongEnWebActivity tag.
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, str);
                LogUtil.logJoined("loaded ", str, "HongEnWebActivity");
                return;

            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                // The cast fails for any other activity type, so mode 0 must only be paired with a
                // HongEnWebActivity; the context is needed to open the app's assets.
                Context context = (HongEnWebActivity) this.activity;
                Uri url = webResourceRequest.getUrl();
                WebResourceResponse response;
                // An https request to the local asset host that HongEnWebActivity.isAppAssetUrl
                // rejects gets a not-found response instead of reaching the network, so that host
                // serves nothing outside the accepted paths.
                if (url != null && "https".equals(url.getScheme())
                        && "appassets.androidplatform.net".equals(url.getHost()) && !HongEnWebActivity.isAppAssetUrl(url)) {
                    response = HongEnWebActivity.createNotFoundResponse("Unknown local asset path");
                } else {
                    // Map the request path to a bundled asset: null when not handled, empty when rejected
                    String assetPath;
                    if (HongEnWebActivity.isAppAssetUrl(url)) {
                        String path = url.getPath();
                        if ("/ui/aidemo".equals(path) || "/ui/aidemo/".equals(path)) {
                            assetPath = "ui/aidemo/index.html";
                        } else if (path != null && path.startsWith("/ui/aidemo/")) {
                            // Strips the 11-character prefix "/ui/aidemo/", so
                            // "/ui/aidemo/js/app.js" maps to the asset "ui/aidemo/js/app.js".
                            String relative = path.substring(11);
                            if (relative.isEmpty()) {
                                relative = "index.html";
                            }
                            // Rejects parent-directory steps and a leading slash so the asset path
                            // cannot leave ui/aidemo. Both "/ui/aidemo/../x" and "/ui/aidemo//x"
                            // end as the empty marker and get a not-found response.
                            if (!relative.contains("..") && !relative.startsWith("/")) {
                                assetPath = "ui/aidemo/".concat(relative);
                            } else {
                                Log.w("HongEnWebActivity", "blocked invalid asset path ".concat(path));
                                assetPath = "";
                            }
                        } else {
                            assetPath = null;
                        }
                    } else {
                        assetPath = null;
                    }
                    // A null response makes the WebView load the request itself, so only paths
                    // mapped above are served from assets.
                    if (assetPath == null) {
                        response = null;
                    } else if (assetPath.isEmpty()) {
                        response = HongEnWebActivity.createNotFoundResponse("Invalid local asset path");
                    } else {
                        try {
                            // The opened stream is handed to the response unread, with MIME type
                            // and charset derived from the asset path by HongEnWebActivity
                            // helpers. An asset that does not exist raises IOException and becomes
                            // a not-found response naming the path.
                            InputStream stream = context.getAssets().open(assetPath);
                            response = new WebResourceResponse(HongEnWebActivity.getMimeType(assetPath),
                                    HongEnWebActivity.getTextCharset(assetPath), stream);
                        } catch (IOException e) {
                            Log.w("HongEnWebActivity", "missing bundled asset ".concat(assetPath), e);
                            response = HongEnWebActivity.createNotFoundResponse("Missing bundled asset: ".concat(assetPath));
                        }
                    }
                }
                return response;

            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 1:
                Uri url = webResourceRequest.getUrl();
                String scheme = url.getScheme();
                // Any scheme that does not contain "http" is sent out as a VIEW intent, for
                // example a "mailto:" link, while http and https stay in the WebView. Returning
                // true stops the WebView from loading the link even when starting the activity
                // threw and only a stack trace was printed.
                if (scheme == null || !scheme.contains("http")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", url);
                        // The flag value is applied as given, and the intent is started from the
                        // WebActivity so the link opens outside this WebView.
                        intent.setFlags(805306368);
                        ((WebActivity) this.activity).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);

            // Same as mode 1, except the intent is launched from a WebMsUsagePayActivity.
            case 2:
                Uri url2 = webResourceRequest.getUrl();
                String scheme2 = url2.getScheme();
                if (scheme2 == null || !scheme2.contains("http")) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", url2);
                        intent2.setFlags(805306368);
                        ((WebMsUsagePayActivity) this.activity).startActivity(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);

            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
