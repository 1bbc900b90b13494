package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;
import static testing.TestEnvironment.rowReadAndStopped;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.calralix.audio.R;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.FreeTalkBgService;

import org.junit.Test;
import testing.Loudspeaker;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.List;

import app.config2.TtsManagerHolder;

/**
 * Free talk as a user runs it, opened as the app opens it after a passed licence check: start puts
 * the free talk service in the foreground, each speaker's sentence is translated into the other's
 * language, listed and read aloud (auto broadcast).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class FreeTalkTest {
    private final Loudspeaker player = new Loudspeaker();

    @Test
    public void bothSpeakersAreTranslatedReadAloudFromTheForegroundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        // The other speaker answers three seconds after the first translation has been read aloud.
        ServiceController<AudioRecordService> recorder = microphoneSays(() -> player.heard().equals("[en] 你好。"),
                "你好。", "", "", "Yes.");
        ShadowAudioTrack.addAudioDataListener(player);
        ServiceController<FreeTalkBgService> freeTalk = null;
        try {
            FreeTalkActivity activity = Robolectric.buildActivity(FreeTalkActivity.class,
                    new Intent(app, FreeTalkActivity.class)).setup().get();
            // Past the controls' debounce.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.binding.iv_free_talk.performClick();
            Intent start;
            do {
                start = shadowOf(app).getNextStartedService();
            } while (!start.getComponent().getClassName().equals(FreeTalkBgService.class.getName()));
            freeTalk = Robolectric.buildService(FreeTalkBgService.class, start).create().startCommand(0, 1);
            assertNotNull(shadowOf(freeTalk.get()).getLastForegroundNotification());
            // Talk shows Listening, holds swap, languages and clear, and no loading dialog stays over it.
            idleUntil(() -> shadowOf(activity.binding.iv_free_talk.getDrawable()).getCreatedFromResId() == R.drawable.ai_ic_talk_pressed);
            assertFalse(activity.binding.iv_change.isEnabled() || activity.binding.llLanguageIn.isEnabled() || activity.binding.iv_clear.isEnabled());
            assertFalse(activity.messageQueue.isAdded());

            // Until the list shows the last translation (the adapter commits each list after its diff).
            idleUntil(() -> {
                List<?> shown = activity.conversationAdapter.getCurrentList();
                return player.heard().endsWith("[cn] Yes.") && shown.size() == 2 && "[cn] Yes.".equals(((ChatListItem) shown.get(1)).getTrans());
            });
            List<?> lines = activity.conversationAdapter.getCurrentList();
            assertEquals(2, lines.size());
            assertEquals("[en] 你好。", ((ChatListItem) lines.get(0)).getTrans());
            assertEquals("[cn] Yes.", ((ChatListItem) lines.get(1)).getTrans());
            assertEquals("[en] 你好。[cn] Yes.", player.heard());
            // Stop returns the screen to idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.binding.iv_free_talk.performClick();
            idleUntil(() -> activity.binding.iv_change.isEnabled());
            assertEquals(R.drawable.ai_ic_talk_normal, shadowOf(activity.binding.iv_free_talk.getDrawable()).getCreatedFromResId());
            assertTrue(activity.binding.llLanguageIn.isEnabled() && activity.binding.iv_clear.isEnabled());

            // The answer read again from its row's play button shows the row's stop control, which
            // stops the reading.
            rowReadAndStopped(activity.conversationAdapter, activity.binding.rvConv, 1);
        } finally {
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioTrack.removeAudioDataListener(player);
            ShadowAudioRecord.clearSource();
            if (freeTalk != null) {
                freeTalk.destroy();
            }
            recorder.destroy();
        }
    }
}
