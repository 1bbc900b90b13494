package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.CallTransFloatWindowService;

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
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.config2.TtsManagerHolder;

/**
 * Call translation as a user runs it, the screen opened as the app opens it after a passed licence
 * check: the float window shown over the call (and dragged by its top bar), our side's two sentences heard, translated, read
 * aloud (auto broadcast) and listed, the call saved when it ends, then deleted from the saved calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class CallTranslationTest {
    private final Loudspeaker player = new Loudspeaker();

    @Test
    public void aCallIsTranslatedReadAloudShownOverTheCallSavedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        ServiceController<AudioRecordService> recorder = microphoneSays("你好。", "明天见。");
        ShadowAudioTrack.addAudioDataListener(player);
        ShadowSettings.setCanDrawOverlays(true);
        try {
            CallTranslationActivity activity = Robolectric.buildActivity(CallTranslationActivity.class,
                    new Intent(app, CallTranslationActivity.class)).setup().get();
            // Past the controls' debounce.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("Call translation", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            activity.mBinding.ivFloatWindow.performClick();
            // The float window's toggle keeps a word (Hide float), not a plain dot.
            assertTrue(activity.mBinding.ivFloatWindow.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            Intent window;
            do {
                window = shadowOf(app).getNextStartedService();
            } while (!window.getComponent().getClassName().equals(CallTransFloatWindowService.class.getName()));
            CallTransFloatWindowService floatWindow = Robolectric.buildService(CallTransFloatWindowService.class, window).create().get();
            // Dragged by its top bar, the window moves over the call.
            shadowOf(Looper.getMainLooper()).idle();
            int[] bar = new int[2];
            floatWindow.floatView.findViewById(R.id.cl_top_bar).getLocationInWindow(bar);
            android.view.WindowManager.LayoutParams placed = (android.view.WindowManager.LayoutParams) floatWindow.floatView.getLayoutParams();
            int top = placed.y;
            floatWindow.floatView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, bar[1] + 2, 0));
            floatWindow.floatView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 100, bar[1] + 202, 0));
            assertEquals(top + 200, placed.y);
            // Its To top button (a word, not a grey square) puts it back at the top.
            assertTrue(((android.widget.ImageView) floatWindow.floatView.findViewById(R.id.iv_top)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            floatWindow.floatView.findViewById(R.id.iv_top).performClick();
            assertEquals(0, placed.y);

            activity.mBinding.ivRecordStart.performClick();
            idleUntil(() -> activity.adapter.getItemCount() == 1
                    && ((ChatListItem) activity.adapter.getCurrentList().get(0)).getSrc().endsWith("明天见。"));
            // While the call is translated, the stop control (the start one hidden) shows its picture.
            assertEquals(android.view.View.GONE, activity.mBinding.ivRecordStart.getVisibility());
            org.junit.Assert.assertNotNull(activity.mBinding.lavRecordEnd.getDrawable());
            activity.mBinding.lavRecordEnd.performClick();
            idleUntil(() -> player.heard().endsWith("明天见。") && !floatWindow.messages.isEmpty());

            ChatListItem line = (ChatListItem) activity.adapter.getCurrentList().get(0);
            assertEquals("你好。明天见。", line.getSrc());
            assertEquals("[en] 你好。明天见。", line.getTrans());
            assertEquals("[en] 你好。明天见。", player.heard());
            // Over the call, our side's line as said.
            ChatListItem shown = (ChatListItem) floatWindow.messages.get(0);
            assertEquals(Role.A, shown.getRole());
            assertEquals("你好。明天见。", shown.getSrc());

            // The saved call, then deleted.
            activity.mBinding.ivList.performClick();
            CallTransInfoListActivity list = Robolectric.buildActivity(CallTransInfoListActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            idleUntil(() -> list.items.size() == 1);
            assertEquals(1, list.items.size());
            list.binding.ivDeleteSel.performClick();
            list.binding.tvDeleteSelAll.performClick();
            list.binding.tvDelete.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            list.selectionHelper.getDialog().findViewById(R.id.tv_ok).performClick();
            idleUntil(() -> list.items.isEmpty());
            assertTrue(list.items.isEmpty());
        } finally {
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioTrack.removeAudioDataListener(player);
            ShadowAudioRecord.clearSource();
            recorder.destroy();
        }
    }
}
