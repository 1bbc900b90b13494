/*
 * Drives the start-up route with Robolectric: each test builds SplashActivity or PrivacyActivity,
 * lets the main looper run, and reads which activity was started next. nextAfterSplash is the
 * shared path. It runs the splash for two seconds of simulated time, requires the splash to be
 * finishing, and returns the intent it launched. Consent is read and written through the
 * preferences reached via CallTransMsgBinding, under the key is_agree_policy. The visitor flag in
 * the same store changes where the route goes.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.calralix.audio.App;
import com.selviro.ai.FeatureAi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.dispatch.CallTransMsgBinding;

/** The app's start: splash, privacy consent, and the route past it once consent is saved. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static Intent nextAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling for two seconds of simulated time lets a delayed splash step run. A splash that
        // waits longer would still be open, and the isFinishing assertion would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // This is null if the splash finished without starting anything, and the callers'
        // getComponent would then throw.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsThePrivacyScreen() {
        Intent next = nextAfterSplash();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // Before consent, FeatureAi has not been handed the application instance. The agreeing
        // test checks the opposite once consent is saved.
        assertTrue(FeatureAi.getContext(FeatureAi.getInstance()) != App.instance);
    }

    @Test
    public void agreeingSavesConsentAndTheNextStartStartsTheServices() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.binding.tvAgree.performClick();
        SharedPreferences prefs = (SharedPreferences) CallTransMsgBinding.getInstance().preferences;
        assertTrue(prefs.getBoolean("is_agree_policy", false));
        assertTrue(privacy.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());

        DeviceManager devices = DeviceManagerHolder.instance;
        // Clearing the reference lets the wait below see the services set the database again on
        // this start.
        devices.database = null;
        // Not signed in (another test's login stays in the static holder) and no visitor flag:
        // the route goes to the login screen.
        app.bluetooth.device.LoginHolder.requestManager.b = false;
        Intent next = nextAfterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With consent saved, the splash hands FeatureAi the application instance.
        assertSame(App.instance, FeatureAi.getContext(FeatureAi.getInstance()));
        // The loop never idles the looper, so it can only succeed if the database is set on
        // another thread. It gives up after ten seconds of wall time, and the assertion then
        // fails.
        long end = System.currentTimeMillis() + 10_000;
        while (devices.database == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertNotNull(devices.database);
    }

    @Test
    public void aVisitorWithConsentGoesStraightToHome() {
        // Both flags are saved before the splash runs, so the route skips the privacy screen and
        // the login screen.
        CallTransMsgBinding.getInstance().editor.putBoolean("is_agree_policy", true)
                .putBoolean("visitor", true).apply();
        assertEquals(HomeActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesWithoutConsent() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.binding.tvDisagree.performClick();
        assertTrue(privacy.isFinishing());
        // Disagreeing finishes the screen without starting anything, and the consent flag stays
        // unset (read with false as the default).
        assertEquals(null, shadowOf(privacy).getNextStartedActivity());
        assertTrue(!((SharedPreferences) CallTransMsgBinding.getInstance().preferences)
                .getBoolean("is_agree_policy", false));
    }
}
