package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.sharedServer;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AIChatBgService;
import com.selviro.ai.service.AiCallRecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import app.speech2.AiChatCallModel;
import app.speech2.AiChatCallModelImpl;
import app.speech2.AiChatSession;

/**
 * The AI call screen as the AI chat screen opens it: the call runs in AIChatBgService (started as
 * Android starts it), the mute button mutes and unmutes the microphone in the cloud (over the app's
 * server and over the iFlytek API) and Microsoft modes, and in cloud mode a spoken question is
 * answered in the call's list and, once the screen is closed, is in the AI chat's history.
 */
@RunWith(RobolectricTestRunner.class)
public class AIChatCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AiCallRecordService> recorder;
    private ActivityController<AIChatCallActivity> screen;
    private ServiceController<AIChatBgService> chat;

    @Before
    public void readyTheRecorder() throws Exception {
        sharedServer();
        readyForLicenceCheck();
        recorder = Robolectric.buildService(AiCallRecordService.class).create();
    }

    @After
    public void backToTheDefaultMode() {
        FeatureAi.getInstance().setOversea(false).setUseIflyApi(true).setIflytekMicrosoftMode(false);
        recorder.destroy();
    }

    /** The next service the app started, of the given class. */
    private Intent started(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The call screen opened, and the service it starts running the call with the recorder bound. */
    private AIChatCallActivity openCall() {
        return openCall(new Intent(app, AIChatCallActivity.class), () -> { });
    }

    /** openCall with the screen's intent, running whileItStarts before the call's first steps run. */
    private AIChatCallActivity openCall(Intent intent, Runnable whileItStarts) {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AiCallRecordService.class), recorder.get().onBind(null));
        screen = Robolectric.buildActivity(AIChatCallActivity.class, intent).setup();
        chat = Robolectric.buildService(AIChatBgService.class, started(AIChatBgService.class)).create().startCommand(0, 1);
        whileItStarts.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen.get();
    }

    /** A tap on the mute button mutes the microphone, the next unmutes it; muted, it shows Unmute. */
    private void muteAndUnmute(AIChatCallActivity call) {
        call.binding.viewRecordOrMute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.get().muted);
        assertFalse(call.binding.viewRecordOrMute.isSelected());
        assertEquals(R.drawable.ph_unmute, shadowOf(call.binding.viewRecordOrMute.getBackground().getCurrent()).getCreatedFromResId());
        call.binding.viewRecordOrMute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.get().muted);
    }

    /** The texts the AI chat screen lists. */
    private static List<String> listed(AIChatActivity aiChat) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((List<AIChatListItem>) aiChat.viewModel.recordingLive.getValue()).stream().map(AIChatListItem::getMsg)
                .collect(Collectors.toList());
    }

    @Test
    public void aSpokenQuestionIsAnsweredAndKeptInTheChat() throws Exception {
        initFeatureAi().setOversea(true).setUseIflyApi(false);
        r_2.o().A("ai_chat_cache", "");
        microphoneSays("what time is it?");
        ActivityController<AIChatActivity> aiChat = Robolectric.buildActivity(AIChatActivity.class,
                new Intent(app, AIChatActivity.class)).setup();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        aiChat.get().binding.llChatCall.performClick();
        Intent opened = shadowOf(aiChat.get()).getNextStartedActivity();
        assertEquals(AIChatCallActivity.class.getName(), opened.getComponent().getClassName());
        aiChat.pause();
        AIChatCallActivity call = openCall(opened, () -> { });
        aiChat.stop();
        assertEquals(AiChatCallModel.class, chat.get().chatModel.getClass());
        idleUntil(() -> call.adapter.getItemCount() == 2);
        assertEquals(2, call.adapter.getItemCount());

        // Opened, the call shows its animation (a picture) alone, the conversation hidden until Subtitles.
        assertTrue(call.binding.lavCallAnimation.isShown() && call.binding.lavCallAnimation.getDrawable() != null);
        assertFalse(call.binding.ivCallAvatar.isShown() || call.binding.rvConv.isShown());
        muteAndUnmute(call);
        // The call animation gives way to the avatar, the subtitle button shows the conversation,
        // and the mute button is left as it is.
        call.binding.lavCallAnimation.performClick();
        assertEquals(View.INVISIBLE, call.binding.lavCallAnimation.getVisibility());
        assertEquals(View.VISIBLE, call.binding.ivCallAvatar.getVisibility());
        call.binding.tvSubtitle.performClick();
        assertEquals(View.VISIBLE, call.binding.rvConv.getVisibility());
        assertEquals(View.VISIBLE, call.binding.viewRecordOrMute.getVisibility());
        assertTrue(call.binding.viewRecordOrMute.isSelected());
        // End, mute and subtitles are buttons with a word (mute's in its picture), on the screen and big enough to tap.
        assertEquals(app.getString(R.string.ysai_finish), ((TextView) call.binding.viewClose).getText().toString());
        assertFalse(call.binding.tvSubtitle.getText().toString().isEmpty());
        for (View button : new View[] {call.binding.tvSubtitle, call.binding.viewClose, call.binding.viewRecordOrMute}) {
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(button.getHeight() >= 40 * call.getResources().getDisplayMetrics().density);
            assertTrue(at[1] + button.getHeight() <= call.binding.getRoot().getHeight());
        }

        // Ended as Android ends it: the call screen pauses, the AI chat resumes, then the call screen
        // is destroyed and its service closed. The chat lists the call's turns and keeps them.
        call.binding.viewClose.performClick();
        screen.pause();
        aiChat.restart().resume();
        screen.stop().destroy();
        chat.withIntent(started(AIChatBgService.class)).startCommand(0, 2);
        chat.destroy();
        List<String> shown = listed(aiChat.get());
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.contains("what time is it?"));
        aiChat.pause().stop();
        String kept = ((SharedPreferences) r_2.o().c).getString("ai_chat_cache", "");
        assertTrue(kept, kept.contains("what time is it?"));
    }

    @Test
    @Config(instrumentedPackages = "com.selviro.ai.constant")
    public void theMicrophoneIsMutedInMicrosoftMode() {
        initFeatureAi().setIflytekMicrosoftMode(true);
        AIChatCallActivity call = openCall();
        assertEquals(AiChatCallModelImpl.class, chat.get().chatModel.getClass());
        // The call screen is titled with the word of the AI chat's button that opens it.
        assertEquals(app.getString(R.string.ysai_ai_chat_call), ((TextView) call.findViewById(R.id.tv_title)).getText().toString());
        muteAndUnmute(call);
    }

    /** The call ended from the AI chat notification's Finish closes the call screen. */
    @Test
    @Config(instrumentedPackages = "com.selviro.ai.constant")
    public void theNotificationsFinishClosesTheCallScreen() {
        initFeatureAi().setIflytekMicrosoftMode(true);
        AIChatCallActivity call = openCall();
        android.app.Notification notification = shadowOf(chat.get()).getLastForegroundNotification();
        chat.get().onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertTrue(call.isFinishing());
        chat.destroy();
    }

    /**
     * In cloud mode over the iFlytek API a tap while the call is still connecting mutes the
     * microphone; once the start has ended (it fails here: the licence server grants no keys) the
     * next tap unmutes it.
     */
    @Test
    @Config(instrumentedPackages = "com.selviro.ai.constant")
    public void theMicrophoneIsMutedInCloudModeOverTheIflytekApi() throws Exception {
        initFeatureAi().setOversea(true);
        CountDownLatch connecting = new CountDownLatch(1);
        AIChatCallActivity call = openCall(new Intent(app, AIChatCallActivity.class),
                () -> ((AiChatSession) chat.get().chatModel).executor.execute(() -> {
                    try {
                        connecting.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }));
        assertTrue(((AiChatSession) chat.get().chatModel).connected);
        call.binding.viewRecordOrMute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.get().muted);
        assertFalse(call.binding.viewRecordOrMute.isSelected());
        connecting.countDown();
        idleUntil(() -> !((AiChatSession) chat.get().chatModel).connected);
        call.binding.viewRecordOrMute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.get().muted);
    }
}
