/*
 * Checks the two links of the consent text. A PrivacyClickListener with index 0 starts the privacy
 * policy page and index 1 starts the user agreement. Each page is read back as the next intent
 * started from a WebActivity that serves only as the host, built with an empty html extra. The
 * test compares the title and url extras; under the default locale the urls carry the English
 * language parameter.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calralix.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dispatch.CallTransMsgBinding;
import listeners.PrivacyClickListener;

/**
 * Web pages: the consent text's links open the privacy policy and the user agreement (a page opened
 * from its address or its HTML: ProductQuestionActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A plain Application does not set up CallTransMsgBinding, so it is initialised here
        // before any activity or listener uses it.
        CallTransMsgBinding.init(app);
    }

    @Test
    public void consentLinksOpenPolicyAndAgreement() {
        WebActivity host = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("html", "")).setup().get();

        // onClick gets a null view, so the listener has to work from its host and index alone.
        new PrivacyClickListener(host, 0).onClick(null);
        // getNextStartedActivity removes the intent it returns, so each call reads the page
        // started by the click just before it.
        Intent policy = shadowOf(host).getNextStartedActivity();
        new PrivacyClickListener(host, 1).onClick(null);
        Intent agreement = shadowOf(host).getNextStartedActivity();

        assertEquals(host.getString(R.string.wk_privacy_policy), policy.getStringExtra("title"));
        assertEquals("https://app.example/index.php/home/web/privacy?lang=en", policy.getStringExtra("url"));
        assertEquals("https://app.example/index.php/home/web/agreement?lang=en", agreement.getStringExtra("url"));
    }
}
