/*
 * Same WebView screen as WebActivity, plus a visible refresh button and a usage refresh when the
 * screen closes. Intent extras give the url, title and background style; initWebView shows the
 * refresh button and installs chrome, page, key and long-click handlers built with this activity
 * and the selector 2 or 1. onDestroy tears the WebView down and then asks
 * UsageManagerHolder2.manager to fetch device usage. PAY_URL picks its base once from
 * AppStateHolder.state.isCustomServer.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DispatchClickListener;
import app.task.PermissionsDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.util3.AppUtils;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.logging.LogUtil;

import ui.binding.AiWebBinding;

import app.config2.UsageManagerHolder2;
import app.config2.AppStateHolder;

import app.ui.listeners.BaseKeyListener;
import app.ui.listeners.WebLongClickListener;
import app.ui.listeners.UiActionTask;
import app.ui.listeners.AssetWebViewClient;
import app.ui.listeners.WebViewChromeClient;

import androidx.core.content.ContextCompat;

public class WebMsUsagePayActivity extends BaseActivity<AiWebBinding> {

    public String title;
    public final CommonDialog titleBarState = new CommonDialog();
    public final PermissionsDialog webViewState = new PermissionsDialog();

    public boolean isDayAndNight;
    public boolean isTransparentMode;

    public boolean loadPending = true;

    /**
     * Evaluated once at class initialization, so AppStateHolder.state must already be set then and
     * later changes to isCustomServer have no effect; false selects the first base url, true the
     * second, each followed by the same pay path.
     */
    public static final String PAY_URL = (!AppStateHolder.state.isCustomServer
            ? "https://server-one.example"
            : "https://server-two.example") + "/pay/#/pages/user/index";

    @Override public final void onDestroy() {
        // Blanking the page and detaching the view before destroy() follows the same teardown as
        // WebActivity.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.webView.clearHistory();
        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        binding.webView.destroy();

        // Runs on every close of this screen, after the WebView is gone and before
        // super.onDestroy.
        UsageManagerHolder2.manager.fetchDeviceUsage();
        super.onDestroy();
    }

    @Override
    public final ViewBinding createBinding() {
        return AiWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        isDayAndNight = intent.getBooleanExtra("is_day_and_night", false);
        isTransparentMode = intent.getBooleanExtra("is_transparent_mode", false);

        // A blank or missing title leaves the layout's own text.
        if (!AppUtils.isBlank(title)) {
            binding.titleText.setText(title);
        }

        String url = intent.getStringExtra("url");
        // Without a url nothing loads and the background styling is skipped.
        if (AppUtils.isBlank(url)) {
            return;
        }

        LogUtil.logWithPrefix("URL = ", url, tag);

        // Transparent mode wins over isDayAndNight; only when it is off does dark mode choose
        // black and light mode white, and with neither flag the background is white.
        if (isTransparentMode) {
            binding.titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.ai_bg_default));
            binding.webView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.titleBar.setBackground(null);
            if (isDayAndNight) {
                boolean darkMode = AppUtils.isDarkMode(this);
                binding.webView.setBackgroundColor(darkMode ? Color.BLACK : Color.WHITE);
            } else {
                binding.webView.setBackgroundColor(Color.WHITE);
            }
        }

        binding.webView.loadUrl(url);
    }

    @Override
    public final void initListeners() {
        binding.backButton.setOnClickListener(new DispatchClickListener(25, this));
        // The refresh handler gets this activity and selector 12.
        binding.refreshButton.setOnClickListener(new UiActionTask(this, 12));
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public final void initWebView() {
        // Only this screen shows the refresh button; WebActivity leaves it at the layout default.
        binding.refreshButton.setVisibility(View.VISIBLE);
        binding.webView.setWebChromeClient(new WebViewChromeClient(this, 2));
        binding.webView.setWebViewClient(new AssetWebViewClient(this, 2));

        WebSettings settings = binding.webView.getSettings();
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // js 脚本
        settings.setJavaScriptEnabled(true);
        // 解决一些对 DOM 的 Storage API 的支持
        settings.setDomStorageEnabled(true);
        // 支持文件形式
        settings.setAllowFileAccess(true);
        // File urls may load, but pages opened from them cannot read other file urls or content
        // from any origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 设置页面自适应屏幕大小
        settings.setUseWideViewPort(true);
        // 设置网页文字固定
        settings.setTextZoom(100);
        // 支持自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 允许混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Selector 1 here, 0 in WebActivity; each handler gets this activity.
        binding.webView.setOnKeyListener(new BaseKeyListener(this, 1));
        binding.webView.setOnLongClickListener(new WebLongClickListener(this, 1));
    }
}
