/*
 * Turns on the HongEn feature through the facade, takes the proxy activity intent it started and
 * builds the page activity from the intent carried in that proxy's TARGET_INTENT extra. The test
 * then hands the URL the WebView last loaded back to the WebView's own client as a main-frame GET,
 * and reads the served response as HTML. The response must be HTML holding the recorder call, the
 * native audio bridge object and the token request. The @After method ends the activity's
 * lifecycle and clears the shared cache flag, so later tests in the same process do not start with
 * it set.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.initFeatureAi;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.AppStateHolder;

/** The HongEn (oral training) page, opened as the licence proxy opens it once its check passes. */
@RunWith(RobolectricTestRunner.class)
public class HongEnWebActivityTest {
    private org.robolectric.android.controller.ActivityController<HongEnWebActivity> opened;

    @After
    public void closeAndNoHongEn() {
        // Closed as the user leaves it, so the app's activity stack no longer holds it.
        opened.pause().stop().destroy();
        // AppStateHolder.state is static and outlives this test, so the flag is reset here rather
        // than left as the test set it.
        AppStateHolder.state.isCacheValid = false;
    }

    @Test
    public void theBundledPageIsServedAndRecordsThroughTheScreensBridges() throws Exception {
        initFeatureAi().setSupportHongEn(true).startHongEnPage();
        // The facade starts the licence proxy rather than the page itself; getNextStartedActivity
        // takes that intent off the shadow's queue.
        Intent proxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        opened = Robolectric.buildActivity(HongEnWebActivity.class, (Intent) proxy.getParcelableExtra("TARGET_INTENT")).setup();
        HongEnWebActivity screen = opened.get();
        WebView web = screen.binding.webView;
        // The URL set up by the activity's own loading during setup().
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());

        // The test passes a hand-built request to the client's shouldInterceptRequest, so the
        // bytes checked are what the client would answer for the loaded page.
        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return page; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        assertEquals("text/html", served.getMimeType());
        String html = new String(served.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("aidemoAudioRecorder.startRecording()"));
        assertTrue(html.contains("window.AidemoNativeAudio"));
        assertTrue(html.contains("translatorAuth.requestToken("));
    }
}
