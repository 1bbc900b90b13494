package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.sharedServer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.SettingsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The AI home's entries: settings open at once; a feature is checked first and, refused, opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class AIHomeEntriesTest {
    private ActivityController<AIHomeActivity> opened;

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @After
    public void close() {
        if (opened != null) {
            opened.get().finish();
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void settingsOpenAndAFeatureIsRefusedBeforeItOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO",
                "android.permission.BLUETOOTH_CONNECT");
        initFeatureAi().startAIHome();
        Intent intent = shadowOf(app).getNextStartedActivity();
        opened = Robolectric.buildActivity(AIHomeActivity.class, intent).setup();
        AIHomeActivity home = opened.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.voicePresenter.authErrorDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.bt_mt).performClick();
        // The entry is checked before anything opens.
        idleUntil(() -> home.voicePresenter.authErrorDialog.isAdded());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.voicePresenter.authErrorDialog.isAdded());
        // No connection here: the entry stops before the licence request and says so.
        assertEquals(home.getString(R.string.ysai_connect_tip), home.voicePresenter.authErrorDialog.message);
    }
}
