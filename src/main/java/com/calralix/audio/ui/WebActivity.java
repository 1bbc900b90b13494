/*
 * Shows a web page under a title bar. BaseActivity calls createViewBinding, initView, initData and
 * initListener in that order, so the WebView is configured before anything loads. When the url
 * extra is not empty it is loaded directly, with request headers if the headers extra holds a
 * non-empty map. Otherwise the html extra is wrapped in a small responsive page and loaded as
 * data. Back presses walk the WebView history before leaving the activity.
 */
package com.calralix.audio.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ai.adapter.VideoItemClickListener;
import app.devicelist.binding.WebActivityBinding;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import java.util.Map;

import app.core2.ViewFinder;
import app.core2.StringUtils;
import app.core2.StatusBarUtil;

public class WebActivity extends BaseActivity<WebActivityBinding> {
    @Override
    public final void onBackPressed() {
        // Back first steps through pages visited inside the WebView, and the activity finishes as
        // usual only once that history is exhausted.
        if (this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.cl_title_bar;
        // id is set before each lookup so the exception names the first missing view: with the
        // title bar present but iv_back absent, the message reports iv_back. The title bar layout
        // is only checked and is not stored in the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (backView != null) {
                id = R.id.tv_title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewFinder.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new WebActivityBinding((ConstraintLayout) view, backView, titleView, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
        this.binding.webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, followed links open inside this WebView instead of being
        // handed to another app.
        this.binding.webView.setWebViewClient(new WebViewClient());
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setDomStorageEnabled(true);
        this.binding.webView.getSettings().setAllowFileAccess(true);
        this.binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            this.binding.tvTitle.setText(title);
        }
        String url = intent.getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            // Without a url, the html extra goes into a page whose viewport and image rules keep
            // content within the screen width. A missing extra is concatenated as the literal text
            // null.
            String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>img { max-width: 100%; height: auto; }body { margin: 0; padding: 8px; }</style></head><body>" + intent.getStringExtra("html") + "</body></html>";
            this.binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            return;
        }
        Map<String, String> headers = null;
        try {
            // A failed read, or a value that is not a Map, is swallowed, which leaves headers null
            // so the plain loadUrl branch is taken.
            headers = (Map) intent.getSerializableExtra("headers");
        } catch (Exception ignored) {
        }

        if (headers != null && !headers.isEmpty()) {
            this.binding.webView.loadUrl(url, headers);
        } else {
            this.binding.webView.loadUrl(url);
        }
    }

    @Override
    public final void initListener() {
        this.binding.ivBack.setOnClickListener(new VideoItemClickListener(this, 6));
    }
}
