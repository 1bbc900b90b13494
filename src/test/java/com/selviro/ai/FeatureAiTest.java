/*
 * Each test initialises the FeatureAi singleton with the Robolectric application, calls one of its
 * entry points, and checks the result in shared preferences, AppStateHolder, AuthManager or the
 * screens it opens. Robolectric records started activities without launching them, so a test takes
 * the recorded intent from the application's or the activity's shadow and builds that activity
 * itself. Because the singleton outlives a single test, a setter that changes what later tests
 * would see is put back in a finally block.
 */
package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.awaitLicenceCheck;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.sharedServer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.data.LicenseInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AboutActivity;
import com.selviro.ai.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;
import android.view.View;

import java.util.List;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AuthManager;

/**
 * The AI module's entry as the host app joins it: init loads the settings saved in
 * shared_preferences_ai, startAIHome opens the AI home behind the licence check (which refuses), a
 * setter hides its home entry, clearAuthInfo forgets a device's licence and finishAll closes the
 * module's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureAiTest {

    /**
     * Robolectric gives each test a fresh application, so preferences written in one test are gone
     * in the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initLoadsSavedSettings() {
        // The settings are committed before init runs so that init finds them. Mode 0 is
        // MODE_PRIVATE.
        app.getSharedPreferences("shared_preferences_ai", 0).edit()
                .putInt("tts_voice_speed", 70).putBoolean("auto_broadcast", false)
                .putInt("theme_mode", 2).putInt("server_type", 1).commit();

        // init copies the saved settings into the shared AppStateHolder.state, which the
        // assertions below read.
        FeatureAi.getInstance().init(app);

        AppConfig config = AppStateHolder.state;
        assertEquals(70, config.ttsVoiceSpeed);
        // The saved auto_broadcast of false turns up here as isActive.
        assertFalse(config.isActive);
        assertEquals(2, config.themeMode);
        assertEquals(1, config.serverType);
        // configLoaded is set once init has read the preferences.
        assertTrue(config.configLoaded);
    }

    @Test
    public void startAIHomeOpensTheHomeScreen() throws Exception {
        // The shared server and the licence check are prepared before initFeatureAi hands back the
        // module.
        sharedServer();
        readyForLicenceCheck();
        FeatureAi featureAi = initFeatureAi();

        // The true argument is the auto wake-up flag, and it travels in the intent as
        // is_auto_wake_up.
        featureAi.startAIHome(true);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_auto_wake_up", false));
        // setup runs create, start and resume, which lets the home screen send its licence
        // requests.
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class, intent).setup().get();
        // Both licence requests (the home's and the wake word's) are answered, one dialog shows.
        awaitLicenceCheck(() -> home.voicePresenter.authErrorDialog.isAdded());
        // Running five seconds of delayed main-looper work means a timed finish after the refusal
        // would already have happened before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        // The licence server refuses, so the home screen stays and says why.
        assertFalse(home.isFinishing());
        assertTrue(home.voicePresenter.authErrorDialog.isAdded());
        // startsWith is used because the dialog's message may carry more text after the failure
        // string.
        assertTrue(home.voicePresenter.authErrorDialog.message.startsWith(home.getString(R.string.ysai_auth_fail)));
    }

    @Test
    public void showFreeTalkOffHidesTheHomesFreeTalkEntry() {
        FeatureAi featureAi = FeatureAi.getInstance();
        featureAi.init(app);
        // The setters return the FeatureAi, so they chain. The device id is set before the home
        // screen opens.
        featureAi.setDeviceId("AA:BB:CC:DD:EE:01").setShowFreeTalk(false);
        try {
            featureAi.startAIHome();
            AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals(View.GONE, home.binding.btFreeTalk.getVisibility());
        } finally {
            // The singleton keeps this flag, so it is restored even when an assertion fails, and
            // later tests still see the free talk entry.
            featureAi.setShowFreeTalk(true);
        }
    }

    /** What a licence answer left for the earbuds (their licences, each one's trial flag) goes. */
    @Test
    public void clearAuthInfoForgetsTheDevicesLicences() {
        FeatureAi featureAi = FeatureAi.getInstance();
        featureAi.init(app);
        LicenseInfo info = new LicenseInfo();
        info.setLicense("LIC-0001");
        // Saved long ago, so it can pass no check.
        AuthManager.saveCache("AA:BB:CC:DD:EE:02", List.of(info), 1L);
        SharedPreferences preferences = app.getSharedPreferences("shared_preferences_ai", 0);
        // The trial flag's key is built from the licence's hashCode, the same key that
        // clearAuthInfo has to remove.
        preferences.edit().putBoolean("grant_trial_quota_" + "LIC-0001".hashCode(), true).commit();
        // This checks the precondition, so that the empty list later shows the clear worked and
        // not a missing cache.
        assertEquals(1, AuthManager.loadCachedLicenses("AA:BB:CC:DD:EE:02").size());

        featureAi.clearAuthInfo("AA:BB:CC:DD:EE:02");

        assertTrue(AuthManager.loadCachedLicenses("AA:BB:CC:DD:EE:02").isEmpty());
        assertFalse(preferences.contains("grant_trial_quota_" + "LIC-0001".hashCode()));
    }

    @Test
    public void finishAllClosesTheModulesScreens() {
        FeatureAi featureAi = FeatureAi.getInstance();
        featureAi.init(app);
        featureAi.setDeviceId("AA:BB:CC:DD:EE:01").startAiSetting();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The About screen is started from the settings activity, so its intent is taken from the
        // settings shadow and not from the application.
        settings.findViewById(R.id.ll_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // Neither screen has finished itself, so both finishing can only come from finishAll.
        featureAi.finishAll();

        assertTrue(settings.isFinishing());
        assertTrue(about.isFinishing());
    }
}
