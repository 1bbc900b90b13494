/*
 * Checks that asking for the AI chat with no licence stored goes through the auth proxy screen,
 * which shows a refusal dialog and starts nothing further. The shared app server is started once
 * for the class. The test then prepares the licence check, requests the chat, and drives the proxy
 * activity built from the intent that request started.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.awaitLicenceCheck;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.sharedServer;

import android.content.Intent;

import com.calralix.audio.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthProxyActivityTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Test
    public void aiChatAskedForWithoutALicenceIsRefusedAndNeverOpens() throws Exception {
        readyForLicenceCheck();
        initFeatureAi().startAIChat();

        // Requesting the chat does not open it directly: the application's next started activity
        // must be the proxy, compared by class name.
        Intent proxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthProxyActivity.class.getName(), proxy.getComponent().getClassName());
        AuthProxyActivity activity = Robolectric.buildActivity(AuthProxyActivity.class, proxy).setup().get();
        // The licence check answers asynchronously, so the test waits until the fragment tagged
        // AiAuthHelper is a CommonDialog; the cast below depends on that wait.
        awaitLicenceCheck(() -> activity.getSupportFragmentManager().findFragmentByTag("AiAuthHelper") instanceof app.task.CommonDialog);
        // With no licence stored the check refuses: the proxy shows the refusal and opens nothing.
        app.task.CommonDialog refusal = (app.task.CommonDialog)
                activity.getSupportFragmentManager().findFragmentByTag("AiAuthHelper");
        // Only the start of the message is compared, so it may carry more text after the refusal
        // string; the whole message is the failure text.
        assertTrue(refusal.message, refusal.message.startsWith(activity.getString(R.string.ysai_auth_fail)));
        // Neither the proxy nor the application has another start queued, so the chat screen was
        // never opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
