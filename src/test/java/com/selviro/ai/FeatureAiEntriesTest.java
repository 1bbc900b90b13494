/*
 * Checks FeatureAi's entry points against the licence proxy. Each start method is expected to
 * start AuthProxyActivity with the real screen packed as a TARGET_INTENT extra. The proxy is then
 * built to show that it opens nothing before its checks pass. The app server is shared by the
 * class, FeatureAi is set up before each test, and a cached state flag is cleared after each one.
 * proxiedTarget runs an entry and requires the proxy; targetOf unwraps the screen it carries.
 */
package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.awaitLicenceCheck;
import static testing.TestEnvironment.goOnline;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.sharedServer;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AuthProxyActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.AppStateHolder;
import app.task.CommonDialog;

/**
 * The translation, free talk, simultaneous interpretation, record summary, drawing, call translation
 * and HongEn entries of FeatureAi: each hands its screen to the licence proxy (one path for all), which
 * opens nothing until its checks pass.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureAiEntriesTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Before
    public void initFeature() {
        initFeatureAi();
    }

    @After
    public void noHongEn() {
        AppStateHolder.state.isCacheValid = false;
    }

    /** The screen the entry asks the proxy for. */
    private Intent proxiedTarget(Runnable entry) {
        // Entries start from the application context, so the intent is read from the application's
        // shadow rather than from an activity's.
        entry.run();
        Intent proxy = shadowOf(application).getNextStartedActivity();
        assertEquals(AuthProxyActivity.class.getName(), proxy.getComponent().getClassName());
        return proxy;
    }

    private static String targetOf(Intent proxy) {
        // The target travels as a Parcelable Intent extra. If it is missing, this throws on
        // getComponent.
        return ((Intent) proxy.getParcelableExtra("TARGET_INTENT")).getComponent().getClassName();
    }

    @Test
    public void eachEntryGoesThroughTheLicenceProxyWhichFirstAsksForTheMicrophone() throws Exception {
        FeatureAi ai = FeatureAi.getInstance();
        assertEquals(VoiceTranslationActivity.class.getName(), targetOf(proxiedTarget(ai::startVoiceTranslation)));
        assertEquals(MachineTranslationActivity.class.getName(), targetOf(proxiedTarget(ai::startMachineTranslation)));
        assertEquals(ConvTranslationActivity.class.getName(), targetOf(proxiedTarget(ai::startConvTranslation)));
        assertEquals(SimulInterpActivity.class.getName(), targetOf(proxiedTarget(ai::startSimulInterp)));
        assertEquals(RecordListActivity.class.getName(), targetOf(proxiedTarget(ai::startRecordSummary)));
        assertEquals(AIDrawActivity.class.getName(), targetOf(proxiedTarget(ai::startAIDraw)));
        assertEquals(CallTranslationActivity.class.getName(), targetOf(proxiedTarget(ai::startCallTranslation)));
        // HongEn goes through the proxy only once support is switched on; the last test shows it
        // starts nothing otherwise.
        ai.setSupportHongEn(true);
        assertEquals(HongEnWebActivity.class.getName(), targetOf(proxiedTarget(ai::startHongEnPage)));
        // The free-talk proxy intent is kept so the proxy activity can be built from it below.
        Intent freeTalk = proxiedTarget(ai::startFreeTalk);
        assertEquals(FreeTalkActivity.class.getName(), targetOf(freeTalk));

        // Notifications are granted but the microphone is not, so the proxy stops at its
        // microphone prompt.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        goOnline();
        AuthProxyActivity proxy = Robolectric.buildActivity(AuthProxyActivity.class, freeTalk).setup().get();
        // The prompt appears only after the proxy's start-up work, so the test waits for the
        // dialog under its fragment tag before reading it.
        awaitLicenceCheck(() -> proxy.getSupportFragmentManager().findFragmentByTag("AiAuthHelper") instanceof CommonDialog);
        // Without the microphone the proxy asks for it before the licence check (whose refusal
        // AuthProxyActivityTest shows) and opens nothing.
        CommonDialog prompt = (CommonDialog) proxy.getSupportFragmentManager().findFragmentByTag("AiAuthHelper");
        assertEquals(proxy.getString(R.string.ysai_voice_assistant_permission_prompt), prompt.message);
        // While the prompt is showing, neither the proxy nor the application has started anything.
        assertNull(shadowOf(proxy).getNextStartedActivity());
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    /** The microphone refused in the system's prompt: the proxy closes, as when its own prompt is cancelled. */
    @Test
    public void proxyClosesWhenTheMicrophoneIsRefused() {
        testing.TestEnvironment.readyForLicenceCheck();
        // With both permissions denied, the proxy shows its own prompt first. Its OK button leads
        // to the system request.
        shadowOf(application).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        AuthProxyActivity proxy = Robolectric.buildActivity(AuthProxyActivity.class,
                proxiedTarget(FeatureAi.getInstance()::startFreeTalk)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((CommonDialog) proxy.getSupportFragmentManager().findFragmentByTag("AiAuthHelper")).getDialog()
                .findViewById(R.id.tv_ok).performClick();
        // Pressing OK starts the system's permission request, which is read back below as the
        // proxy's next started intent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The answer comes back RESULT_OK, but the permissions are still denied, which the proxy
        // takes as a refusal and closes.
        shadowOf(proxy).receiveResult(shadowOf(proxy).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void hongEnWithoutSupportAndMultimodalChatOpenNothing() {
        FeatureAi.getInstance().startHongEnPage();
        FeatureAi.getInstance().startMultimodalAIChat();
        // Neither call has started anything, not even the proxy.
        assertNull(shadowOf(application).getNextStartedActivity());
    }
}
