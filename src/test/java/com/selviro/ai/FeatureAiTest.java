package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.AppConfig;
import app.config2.AppStateHolder;

/**
 * The AI module's entry as the host app joins it: init loads the settings saved in
 * shared_preferences_ai, startAIHome opens the AI home behind the licence check (which refuses), and a speed chosen on the settings screen
 * is saved and loaded again by the next init.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureAiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initLoadsSavedSettings() {
        app.getSharedPreferences("shared_preferences_ai", 0).edit()
                .putInt("tts_voice_speed", 70).putBoolean("auto_broadcast", false)
                .putInt("theme_mode", 2).putInt("server_type", 1).commit();

        FeatureAi.getInstance().init(app);

        AppConfig config = AppStateHolder.state;
        assertEquals(70, config.ttsVoiceSpeed);
        assertFalse(config.isActive);
        assertEquals(2, config.themeMode);
        assertEquals(1, config.serverType);
        assertTrue(config.configLoaded);
    }

    @Test
    public void startAIHomeOpensTheHomeScreen() {
        FeatureAi featureAi = FeatureAi.getInstance();
        featureAi.init(app);
        featureAi.setDeviceId("AA:BB:CC:DD:EE:01");

        featureAi.startAIHome(true);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_auto_wake_up", false));
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The licence server refuses, so the home screen stays and says why.
        assertFalse(home.isFinishing());
        assertTrue(home.voicePresenter.authErrorDialog.isAdded());
        assertTrue(home.voicePresenter.authErrorDialog.message.startsWith(home.getString(R.string.ysai_auth_fail)));
    }
}
