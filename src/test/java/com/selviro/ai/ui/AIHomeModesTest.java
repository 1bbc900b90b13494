package com.selviro.ai.ui;

import static testing.TestEnvironment.signOutAi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.awaitLicenceCheck;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.sharedServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.assistant.AiAuthHelper;
import app.config2.ResultKey;
import app.network.ApiClient;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.response.LoginResponse;
import app.config2.AppStateHolder;
import app.constant.AppConstants;
import app.media.LanguageConstant;

/**
 * The home pages FeatureAi.startAIHome picks from the integrator's UI mode and device type. Each
 * opens without a licence, asks the licence server (which refuses) and shows the refusal over its
 * own entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AIHomeModesTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Before
    public void initFeature() {
        initFeatureAi();
    }

    private org.robolectric.android.controller.ActivityController<? extends Activity> opened;

    @After
    public void resetMode() {
        // Closed as the user leaves it: the licence listeners let go of the screen.
        if (opened != null) {
            opened.get().finish();
            opened.pause().stop().destroy();
        }
        AppStateHolder.state.isRecording = false;
        AppStateHolder.state.enableAutoPlay = true;
        signOutAi();
        AppStateHolder.state.isOffline = false;
        AppStateHolder.state.sampleCount = 0;
        AppStateHolder.state.errorCount = 0;
        AppStateHolder.state.enableVad = true;
    }

    private <T extends Activity> T openHome(Class<T> expected) throws Exception {
        FeatureAi.getInstance().startAIHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened = controller;
        T home = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    private static void assertRefused(Activity home, AiAuthHelper helper) {
        assertTrue(helper.authErrorDialog.isAdded());
        assertTrue(helper.authErrorDialog.message, helper.authErrorDialog.message.startsWith(home.getString(R.string.ysai_auth_fail)));
    }

    @Test
    public void modeOneShowsTheLanguageGrid() throws Exception {
        FeatureAi.getInstance().setUiMode(1);
        AIHomeModeOneActivity home = openHome(AIHomeModeOneActivity.class);

        assertRefused(home, home.presenter);
        assertEquals(LanguageConstant.getAvailableLanguages().size(), home.moduleAdapter.getItemCount());
        assertTrue(home.avatarAdapter.showTextTranslation);
        assertEquals(1, AppStateHolder.state.sampleCount);
    }

    @Test
    public void modeTwoHidesTheTranslationEntries() throws Exception {
        FeatureAi.getInstance().setUiMode(2);
        AIHomeModeTwoActivity home = openHome(AIHomeModeTwoActivity.class);

        assertRefused(home, home.presenter);
        assertEquals(false, home.avatarAdapter.showTextTranslation);
        assertEquals(false, home.avatarAdapter.showConversationTranslation);
    }

    @Test
    public void modeThreeShowsItsEntriesAsConfigured() throws Exception {
        // Signed in, with a picture address that does not load (as offline).
        com.selviro.ai.data.response.UserInfo user = new com.selviro.ai.data.response.UserInfo();
        user.setIconUrl("http://127.0.0.1:1/avatar.png");
        ResultKey.second.b = true;
        ResultKey.second.O(user);
        FeatureAi.getInstance().enableUserModule(true).setUiMode(3).setShowHomeBack(false);
        AIHomeModeThreeActivity home = openHome(AIHomeModeThreeActivity.class);
        // The account icon keeps its size, to be tapped.
        assertTrue(home.binding.ivUserAvatar.isShown() && home.binding.ivUserAvatar.getWidth() > 0);

        assertRefused(home, home.talkHelper);
        assertEquals(android.view.View.GONE, home.binding.ivBack.getVisibility());
        assertEquals(android.view.View.GONE, home.binding.tvTitle.getVisibility());
        assertEquals(android.view.View.VISIBLE, home.binding.llAiDraw.getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.selviro.ai.constant")
    public void modeThreeWakeUpOpensTheVoiceAssistantOnceTheCheckPasses() throws Exception {
        // The assistant records through its service (bound by its intent: the microphone below binds its own).
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), com.selviro.ai.service.AiCallRecordService.class),
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.selviro.ai.service.AiCallRecordService.class),
                Robolectric.buildService(com.selviro.ai.service.AiCallRecordService.class).create().get().onBind(null));
        // The integrator's wake word and voice assistant; the wake-word engine's folder (its
        // resources, the vendor's, are copied there first) and what its licence check (AIKit's,
        // which refuses here) tells the app once it passes.
        new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "iflytek/ivw").mkdirs();
        FeatureAi.getInstance().setWakeUpKeyWord("小肯").setEnableVoiceAssistant(true);
        app.config2.SdkInitManagerHolder.sdkInitManager.initCallback.onAuthStateChange(com.iflytek.aikit.core.ErrType.AUTH, 0);
        FeatureAi.getInstance().setUiMode(3).startAIHome(true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<AIHomeModeThreeActivity> controller =
                Robolectric.buildActivity(AIHomeModeThreeActivity.class, intent).setup();
        opened = controller;
        AIHomeModeThreeActivity home = controller.get();
        try {
            // The home listens for the wake word: another sentence leaves it, the word opens the assistant.
            testing.TestEnvironment.microphoneSays("今天天气很好。").destroy();
            testing.TestEnvironment.idleUntil(() -> false, 2);
            assertNull(home.voiceAssistantDialog);
            testing.TestEnvironment.microphoneSays("小肯").destroy();
            testing.TestEnvironment.idleUntil(() -> home.voiceAssistantDialog != null && home.voiceAssistantDialog.isAdded());
            assertTrue(home.voiceAssistantDialog.isAdded());
            home.voiceAssistantDialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            app.config2.IvwManagerHolder.manager.stop();
            app.config2.IvwManagerHolder.manager.initialized = false;
            org.robolectric.shadows.ShadowAudioRecord.clearSource();
        }

        // What the licence check runs once it passes.
        home.talkHelper.pendingAction.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.voiceAssistantDialog.isAdded());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void recordCardDeviceOpensTheRecordCardHome() throws Exception {
        FeatureAi.getInstance().setUiMode(0).setDeviceType(AppConstants.RECORD_CARD_MODE).setShowDeepSeek(true);
        AIHomeRecordCardActivity home = openHome(AIHomeRecordCardActivity.class);

        assertRefused(home, home.talkHelper);
        // Without a licence that supports call translation its two cards stay hidden.
        assertEquals(android.view.View.GONE, ((ui.binding.ActivityRecordCardBinding) home.binding).callTranslationCard.getVisibility());
        assertEquals(android.view.View.VISIBLE, ((ui.binding.ActivityRecordCardBinding) home.binding).llAiChat.getVisibility());
        // The integrator asked for the DeepSeek card.
        assertEquals(android.view.View.VISIBLE, ((ui.binding.ActivityRecordCardBinding) home.binding).llAiDeepseek.getVisibility());
    }

    @Test
    public void recordCardHomeCardsStayClosedWithoutALicence() throws Exception {
        readyForLicenceCheck();
        FeatureAi.getInstance().setUiMode(0).setDeviceType(AppConstants.RECORD_CARD_MODE);
        AIHomeRecordCardActivity home = openHome(AIHomeRecordCardActivity.class);
        home.talkHelper.authErrorDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.talkHelper.authErrorDialog.isAdded());

        // The call record card (like the chat, drawing, call translation and card record cards) runs
        // through the licence check first: it refuses again and no screen opens.
        ((ui.binding.ActivityRecordCardBinding) home.binding).llCallRecord.performClick();
        awaitLicenceCheck(() -> home.talkHelper.authErrorDialog.isAdded());
        assertRefused(home, home.talkHelper);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void forcedLoginAsksForASignInUntilTheSavedSessionIsRestored() throws Exception {
        FeatureAi.getInstance().enableUserModule(true).setForceLogin(true).setUiMode(1);
        FeatureAi.getInstance().startAIHome();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Signed in (here through WeChat on the server), the session kept as the AI login's reply does.
        LoginResponse reply = ApiClient.getInstance().thirdLogin("wx-open-home", "1", "Wei", "").execute().body();
        ResultKey.second.b = true;
        ResultKey.second.c = reply.getData().getToken();
        r_2.o().A("user_token", reply.getData().getToken());
        ResultKey.second.O(reply.getData().getUserInfo());
        // The app starts again: init restores the saved session and refreshes the user from the server.
        signOutAi();
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals(reply.getData().getToken(), ResultKey.second.c);
        assertEquals(reply.getData().getUserInfo().getUid(), ResultKey.second.q().getUid());
        for (int i = 0; i < 300 && !ResultKey.second.b; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        openHome(AIHomeModeOneActivity.class);
    }
}
