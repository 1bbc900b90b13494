/*
 * Exercises the AI home screens that FeatureAi starts, with the shared app server running for the
 * class. Each test sets permissions on the application and calls startAIHome. It builds the
 * activity from the intent that call queued and keeps the controller in opened, so close can
 * finish and tear it down. Feature taps go through a licence check whose pendingAction the tests
 * run themselves, through the opens helper or openVoiceAssistant, before reading the next started
 * activity. Voice-assistant tests turn the assistant off again in finally, and the card test
 * restores UI mode 0 after modes one and three.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.sharedServer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.WebActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ai.adapter.LinearChatHolder;
import app.assistant.AiAuthHelper;
import app.constant.VoiceActionType;
import app.databinding.ActivityHomeAiBinding;
import app.model.ModuleHolder;

/**
 * The AI home's entries: settings open at once; a feature is checked first and, refused, opens
 * nothing; once the check passes, each card (of the home and of modes one and three) opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AIHomeEntriesTest {
    /**
     * JUnit makes a new instance per test, so this starts null and close skips tests that never
     * built a home.
     */
    private ActivityController<AIHomeActivity> opened;

    @BeforeClass
    public static void startAppServer() throws Exception {
        // Started once for the class; no test here reads it directly.
        sharedServer();
    }

    @After
    public void close() {
        if (opened != null) {
            // finish comes before the lifecycle calls, so the activity is marked finishing while
            // the controller tears it down.
            opened.get().finish();
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void settingsOpenAndAFeatureIsRefusedBeforeItOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO",
                "android.permission.BLUETOOTH_CONNECT");
        // startAIHome only queues an activity. The intent is taken back from the application and
        // built by hand so the test holds the instance.
        initFeatureAi().startAIHome();
        Intent intent = shadowOf(app).getNextStartedActivity();
        opened = Robolectric.buildActivity(AIHomeActivity.class, intent).setup();
        AIHomeActivity home = opened.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An auth error dialog is already up after two seconds. It is dismissed first because the
        // machine-translation check below waits for this same dialog to be added again.
        home.voicePresenter.authErrorDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.iv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.bt_mt).performClick();
        // The entry is checked before anything opens.
        idleUntil(() -> home.voicePresenter.authErrorDialog.isAdded());
        // Null here shows the refused check started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.voicePresenter.authErrorDialog.isAdded());
        // No connection here: the entry stops before the licence request and says so.
        assertEquals(home.getString(R.string.ysai_connect_tip), home.voicePresenter.authErrorDialog.message);
    }

    /** A card asks for the microphone: once the user has allowed it, the hint over the home closes and the licence check goes on. */
    @Test
    public void microphoneHintClosesOnceAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        testing.TestEnvironment.readyForLicenceCheck();
        // With record-audio and Bluetooth-connect denied, tapping the machine-translation card
        // shows the permission dialog; OK on it brings up the hint.
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        initFeatureAi().startAIHome();
        opened = Robolectric.buildActivity(AIHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AIHomeActivity home = opened.get();
        idleUntil(() -> home.voicePresenter.authErrorDialog.isAdded());
        // The first auth error appears on its own after opening. It is dismissed so its return
        // after the permission answer can be seen.
        home.voicePresenter.authErrorDialog.dismiss();
        home.binding.btMt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.voicePresenter.permissionDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.voicePresenter.hintDialog.isAdded());

        // The system's prompt answered: allowed.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        // The result goes to the activity that OK started, after the grant, so the screen finds
        // both permissions allowed when it goes on.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        idleUntil(() -> home.voicePresenter.authErrorDialog.isAdded());
        // Taken together with the next assertion: the hint is gone and the licence check has gone
        // on to its error dialog.
        assertFalse(home.voicePresenter.hintDialog.isAdded());
        assertTrue(home.voicePresenter.authErrorDialog.isAdded());
    }

    /** The voice assistant opened from the home's tip (its licence check passed) does what is said, closes and shows its icon again. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.selviro.ai.constant")
    public void voiceAssistantTurnsTheVolumeUpClosesAndShowsItsIconAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            AIHomeActivity home = openVoiceAssistant();
            assertTrue(home.voiceAssistantDialog.isAdded());
            // While the assistant's dialog is up, its icon on the home is INVISIBLE, which keeps
            // its space in the layout.
            assertEquals(View.INVISIBLE, home.binding.ivVoiceAssistant.getVisibility());

            // The words heard join the assistant's chat, which is kept in the chat history when it closes.
            com.bumptech.glide.manager.r_2.o().A("ai_chat_cache", "");
            home.voiceAssistantDialog.viewModel.engine.translate("Turn the volume up");
            // "Turn the volume up", as the assistant's model hands a recognised command: done, the assistant closes.
            android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
            // Volume is set to 5 first so the effect is a known step: one up from 5 gives the 6
            // asserted below.
            audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0);
            // postValue hands the task to observers only on the main looper, hence the idle before
            // any check.
            home.voiceAssistantDialog.viewModel.progressData.postValue(
                    new VoiceAssistantTask(VoiceActionType.COMMON, 25));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
            assertEquals(View.VISIBLE, home.binding.ivVoiceAssistant.getVisibility());
            // Closing stops the assistant more than once; the history keeps the words once.
            String kept = ((android.content.SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString("ai_chat_cache", "");
            // split with limit -1 keeps trailing empty pieces, so the array has one more element
            // than there are occurrences. A length of 2 means the words are stored exactly once,
            // even at the end of the string.
            assertEquals(kept, 2, kept.split("Turn the volume up", -1).length);
        } finally {
            // Done in finally so a failed assertion does not leave the assistant enabled on the
            // FeatureAi singleton for later tests.
            FeatureAi.getInstance().setEnableVoiceAssistant(false);
        }
    }

    /** "Call mum" said to the voice assistant (no number in it) opens the dialer with no number. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.selviro.ai.constant")
    public void voiceAssistantCallWithoutANumberOpensAnEmptyDialer() throws Exception {
        try {
            AIHomeActivity home = openVoiceAssistant();
            VoiceAssistantTask call = new VoiceAssistantTask(VoiceActionType.COMMON, 27, 1);
            call.setContent("\u6253\u7535\u8bdd\u7ed9\u5988\u5988");
            home.voiceAssistantDialog.viewModel.progressData.postValue(call);
            shadowOf(Looper.getMainLooper()).idle();
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial intent's data is the bare tel: scheme with nothing after it.
            assertEquals("tel:", dial.getDataString());
        } finally {
            FeatureAi.getInstance().setEnableVoiceAssistant(false);
        }
    }

    /** Opens the AI home with the voice assistant on and opens the assistant from its tip, as after a passed licence check. */
    private AIHomeActivity openVoiceAssistant() {
        Application app = RuntimeEnvironment.getApplication();
        testing.TestEnvironment.readyForLicenceCheck();
        // The assistant records through its service (bound by its intent).
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, com.selviro.ai.service.AiCallRecordService.class),
                new android.content.ComponentName(app, com.selviro.ai.service.AiCallRecordService.class),
                Robolectric.buildService(com.selviro.ai.service.AiCallRecordService.class).create().get().onBind(null));
        // commit writes synchronously, so the flag is already true when the AI home started next
        // reads its preferences.
        app.getSharedPreferences("shared_preferences_ai", 0).edit().putBoolean("voice_assistant_show", true).commit();
        initFeatureAi().setEnableVoiceAssistant(true).startAIHome();
        opened = Robolectric.buildActivity(AIHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AIHomeActivity home = opened.get();
        // After the tap debounce (a second of uptime).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.binding.llVoiceAssistantTip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // What the licence check runs once it passes.
        home.voicePresenter.pendingAction.run();
        // The idle lets the dialog shown by the pending action attach, which callers check with
        // isAdded.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the card, runs what the licence check runs once it has passed, and gives the screen that opened. */
    private static Intent opens(Activity home, AiAuthHelper check, View card) {
        // The idle runs the click's posted work, which sets pendingAction before it is run.
        // getNextStartedActivity then removes the intent from the queue, so calls in sequence
        // never see each other's screens.
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        check.pendingAction.run();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        // A card that started nothing gives null here and fails on getComponent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachCardOpensItsScreenOnceTheCheckPasses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO",
                "android.permission.BLUETOOTH_CONNECT");
        // The DeepSeek base URL and channel given here are what the DeepSeek card's url is checked
        // against below; only the prefix up to userId= is compared.
        initFeatureAi().setDeepSeekParam("https://ds.example", "ch1").startAIHome();
        opened = Robolectric.buildActivity(AIHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AIHomeActivity home = opened.get();
        ActivityHomeAiBinding cards = home.binding;
        // LinkedHashMap keeps insertion order, so cards are tapped in the order listed and a
        // failure points at the first card that opened the wrong screen.
        Map<View, Class<?>> screens = new LinkedHashMap<>();
        screens.put(cards.btMt, MachineTranslationActivity.class);
        screens.put(cards.btCt, ConvTranslationActivity.class);
        screens.put(cards.btVt, VoiceTranslationActivity.class);
        screens.put(cards.btSi, SimulInterpActivity.class);
        screens.put(cards.llAiChat, AIChatActivity.class);
        screens.put(cards.llAiDraw, AIDrawActivity.class);
        screens.put(cards.btFreeTalk, FreeTalkActivity.class);
        screens.put(cards.sllVideoTranslation, VideoTranslationActivity.class);
        screens.put(cards.llOralTraining, HongEnWebActivity.class);
        screens.put(cards.llRecordSummary, RecordListActivity.class);
        screens.put(cards.llCallTranslation, CallTranslationActivity.class);
        for (Map.Entry<View, Class<?>> card : screens.entrySet()) {
            assertOpens(card.getValue(), opens(home, home.voicePresenter, card.getKey()));
        }
        // The drain and cleaning cards differ only in the qh_ps_type extra, 1 and 0. The -1
        // default makes a missing extra fail too.
        assertEquals(1, opens(home, home.voicePresenter, cards.clDrain).getIntExtra("qh_ps_type", -1));
        assertEquals(0, opens(home, home.voicePresenter, cards.clCleaning).getIntExtra("qh_ps_type", -1));
        Intent deepSeek = opens(home, home.voicePresenter, cards.llAiDeepseek);
        assertOpens(WebActivity.class, deepSeek);
        assertTrue(deepSeek.getStringExtra("url").startsWith("https://ds.example/h6/#/?channel=ch1&userId="));

        // Mode one: its top cards and a language of its grid.
        try {
            FeatureAi.getInstance().setUiMode(1).startAIHome();
            AIHomeModeOneActivity one = Robolectric.buildActivity(AIHomeModeOneActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView grid = one.binding.rvContent;
            // The grid is measured and laid out by hand at 1000 by 4000 px so its view holders
            // exist; without a layout pass findViewHolderForAdapterPosition returns null.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1000, 4000);
            // Position 0 is the top row whose binding holds the three top cards; the last adapter
            // position is a grid entry.
            ModuleHolder top = ((LinearChatHolder) grid.findViewHolderForAdapterPosition(0)).binding;
            assertOpens(ConvTranslationActivity.class, opens(one, one.presenter, (View) top.quaternary));
            assertOpens(MachineTranslationActivity.class, opens(one, one.presenter, (View) top.extra));
            assertOpens(AIChatActivity.class, opens(one, one.presenter, (View) top.tertiary));
            assertOpens(ConvTranslationActivity.class, opens(one, one.presenter,
                    grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView));
        } finally {
            // The UI mode lives on the FeatureAi singleton, so it is reset to 0 in finally or it
            // would carry into later tests.
            FeatureAi.getInstance().setUiMode(0);
        }

        // Mode three's cards.
        try {
            FeatureAi.getInstance().setUiMode(3).startAIHome();
            AIHomeModeThreeActivity three = Robolectric.buildActivity(AIHomeModeThreeActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // In mode three the check to run is talkHelper's, not a voicePresenter's.
            assertOpens(AIDrawActivity.class, opens(three, three.talkHelper, three.binding.llAiDraw));
            assertOpens(FreeTalkActivity.class, opens(three, three.talkHelper, three.binding.btFreeTalk));
            assertOpens(MachineTranslationActivity.class, opens(three, three.talkHelper, three.binding.llTextTranslation));
            assertOpens(HongEnWebActivity.class, opens(three, three.talkHelper, three.binding.llOralTraining));
        } finally {
            FeatureAi.getInstance().setUiMode(0);
        }
    }
}
