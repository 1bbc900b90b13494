package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.rowReadAndStopped;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;


import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.service.AudioRecordService;

import org.junit.After;
import org.junit.Before;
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
import java.util.Collection;
import java.util.function.Supplier;

import app.config2.TtsManagerHolder;
import constants.AppConstants;

/**
 * Voice, conversation and face-to-face translation as a user runs them, each screen opened as the
 * app opens it after a passed licence check: two sentences said while the talk control is held (or
 * between its two taps) are translated and, with auto broadcast on, read aloud when the talk ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class SpokenTranslationTest {
    private static final String SAID = "你好。再见。";
    private final Loudspeaker player = new Loudspeaker();
    private ServiceController<AudioRecordService> recorder;

    @Before
    public void speak() throws Exception {
        initFeatureAi();
        recorder = microphoneSays("你好。", "再见。");
        ShadowAudioTrack.addAudioDataListener(player);
    }

    @After
    public void stopSpeaking() {
        TtsManagerHolder.ttsManager.stopTts(null);
        ShadowAudioTrack.removeAudioDataListener(player);
        ShadowAudioRecord.clearSource();
        recorder.destroy();
        ((SharedPreferences) r_2.o().c).edit().remove("ct_play_type").commit();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Past the controls' debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Waits until both sentences are heard, ends the talk, and waits for the translation read aloud. */
    private void talk(Supplier<Collection<ChatListItem>> lines, Runnable end) throws InterruptedException {
        idleUntil(() -> lines.get().stream().anyMatch(line -> SAID.equals(line.getSrc())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        end.run();
        idleUntil(() -> player.heard().equals("[en] " + SAID));
        ChatListItem line = lines.get().iterator().next();
        assertEquals(SAID, line.getSrc());
        assertEquals("[en] " + SAID, line.getTrans());
        assertEquals("[en] " + SAID, player.heard());
    }

    @Test
    public void voiceTranslationReadsTheTranslationWhenTheTalkControlIsLetGo() throws Exception {
        VoiceTranslationActivity activity = open(VoiceTranslationActivity.class);
        // Nothing is held yet: no Release to cancel tip.
        assertEquals(View.GONE, activity.binding.tvCancelTip.getVisibility());
        activity.binding.talkLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        talk(() -> activity.viewModel.chatItems, () -> activity.binding.talkLayout.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
    }

    @Test
    public void conversationTranslationReadsTheTranslationWhenTheTalkEnds() throws Exception {
        ((SharedPreferences) r_2.o().c).edit().putInt("ct_play_type", AppConstants.PLAY_TYPE_HEADSET).commit();
        ConvTranslationActivity activity = open(ConvTranslationActivity.class);
        // The talk buttons carry their word (Talk, then Listening), not a plain dot.
        assertTrue(activity.binding.ivTalkA.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        activity.binding.ivTalkA.performClick();
        idleUntil(() -> shadowOf(activity.binding.ivTalkA.getDrawable()).getCreatedFromResId() == R.drawable.ai_ic_talk_pressed);
        assertTrue(activity.binding.ivTalkA.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // A's own button shows Listening and stays tappable to stop; B and face to face are held.
        assertEquals(R.drawable.ai_ic_talk_pressed, shadowOf(activity.binding.ivTalkA.getDrawable()).getCreatedFromResId());
        assertEquals("true false false", activity.binding.ivTalkA.isEnabled() + " " + activity.binding.ivTalkB.isEnabled() + " " + activity.binding.ivCtModeFtf.isEnabled());
        // Only A's recording mark shows, and it is a picture (both were shown from the opening).
        assertEquals(View.VISIBLE + " " + View.GONE, activity.binding.lavTalkA.getVisibility() + " " + activity.binding.lavTalkB.getVisibility());
        assertTrue(activity.binding.lavTalkA.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        talk(() -> activity.viewModel.itemsById.values(), activity.binding.ivTalkA::performClick);
        // Afterwards every button works again, and A shows the play type's icon (headset).
        assertEquals("true true true", activity.binding.ivTalkA.isEnabled() + " " + activity.binding.ivTalkB.isEnabled() + " " + activity.binding.ivCtModeFtf.isEnabled());
        assertEquals(R.drawable.ai_ic_headset, shadowOf(activity.binding.ivTalkA.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.binding.lavTalkA.getVisibility());

        // Read again from its row's play button, the row shows its stop control, which stops the reading.
        rowReadAndStopped(activity.convAdapter, activity.binding.rvConv, 0);
    }

    /** The play type turned to on the conversation menu's wheel is kept, and talk A shows it. */
    @Test
    public void playTypePickedInTheConversationMenuIsKept() {
        ConvTranslationActivity activity = open(ConvTranslationActivity.class);
        activity.binding.ivMore.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_play_type_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.loadingDialog.getDialog();
        OptionWheelLayout wheel = dialog.findViewById(R.id.wheel_option);
        wheel.getWheelView().setValue(activity.playTypeNames.indexOf(activity.getString(R.string.ysai_play_type_phone)));
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppConstants.PLAY_TYPE_PHONE, ((SharedPreferences) r_2.o().c).getInt("ct_play_type", -1));
        assertEquals(R.drawable.ai_ic_headset, shadowOf(activity.binding.ivTalkA.getDrawable()).getCreatedFromResId());
        assertTrue(activity.binding.ivTalkA.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void faceToFaceTranslationReadsTheTranslationWhenTheTalkEnds() throws Exception {
        ConvFtfTranslationActivity activity = open(ConvFtfTranslationActivity.class);
        assertTrue(activity.binding.ivTalkBottom.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // A tap starts and a tap ends a talk: each talk button says so in its speaker's language.
        assertEquals(activity.binding.llTalkBottom, activity.binding.tvTalkBottom.getParent());
        assertEquals("点击说话", activity.binding.tvTalkBottom.getText().toString());
        // The source language row shows its language.
        assertEquals(activity.binding.llLanguageIn, activity.binding.tvLanguageIn.getParent());
        // The talk's ripples are not on the screen before a talk.
        assertEquals(View.GONE, activity.binding.inRippleInner.getVisibility());
        activity.binding.llTalkBottom.performClick();
        talk(() -> activity.viewModel.itemsById.values(), activity.binding.llTalkBottom::performClick);

        // The more menu's Clear item shows and, confirmed, clears the conversation.
        activity.binding.ivMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View clear = activity.popupWindow.getContentView().findViewById(R.id.ll_clear);
        assertTrue(clear.getWidth() > 0 && clear.getHeight() > 0);
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.talkDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The list adapter works out the change off the main thread.
        idleUntil(() -> activity.binding.rvConvTop.getAdapter().getItemCount() == 0);
        assertEquals(0, activity.binding.rvConvTop.getAdapter().getItemCount());
    }
}
