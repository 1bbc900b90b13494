/*
 * Runs video translation across the activity, the float window service and the system audio
 * capture service. Robolectric only records startService calls, so the test forwards the float
 * window's intents to a controller it built, and binding to the capture service returns that
 * service's own binder. The first test accepts screen-capture consent and feeds two sentences
 * through an AudioRecord read on a background thread. It then checks the list, the float window
 * and its drag, and stop. The second test sets the per-device daily quota to zero remaining and
 * checks that start only opens the dialog.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.goOnline;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;

import com.selviro.ai.data.VideoTranslationListItem;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.FloatingWindowService;
import com.selviro.ai.service.SystemAudioRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.ai.tasks.TaskRunnable;
import app.config2.LicenseManagerHolder;
import app.config2.UsageManagerHolder2;
import app.util3.GsonHolder;
import com.selviro.ai.data.DeviceUsageInfo;

/**
 * Video translation as a user runs it, opened as the app opens it after a passed licence check:
 * start (with the screen-capture consent), the played audio's two sentences translated into the
 * list and the float window (dragged by where its tip shows), stop (which closes the window); with the quota used up, start only shows the tip.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTranslationTest {

    /**
     * Builds the screen, empties its items, then idles 2 s past the controls' debounce, so a click
     * that follows is not swallowed.
     */
    private static VideoTranslationActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        VideoTranslationActivity activity = Robolectric.buildActivity(VideoTranslationActivity.class,
                new Intent(app, VideoTranslationActivity.class)).setup().get();
        activity.viewModel.items.clear();
        // Past the controls' debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** The screen's requests of the float window's service reach it, as Android hands them on. */
    private static void toWindow(ServiceController<FloatingWindowService> window, Intent started) {
        // Forwards only intents aimed at FloatingWindowService to its controller; any other
        // started service is ignored here.
        if (started.getComponent().getClassName().equals(FloatingWindowService.class.getName())) {
            window.withIntent(started).startCommand(0, 0);
        }
    }

    @Test
    public void playedSpeechIsTranslatedUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        goOnline();
        // Overlay permission is granted so that the float window service can add its view.
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<AudioRecordService> recorder = microphoneSays("Good morning.", "See you.");
        ServiceController<SystemAudioRecordService> capture = Robolectric.buildService(SystemAudioRecordService.class).create();
        // Any bind to SystemAudioRecordService receives this created service's binder, so the
        // screen drives the same instance the test reads later.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SystemAudioRecordService.class), capture.get().onBind(null));
        ServiceController<FloatingWindowService> window = Robolectric.buildService(FloatingWindowService.class).create();
        try {
            VideoTranslationActivity activity = open();
            activity.mBinding.stvStartTranslate.performClick();
            // Start asks for screen-capture consent by activity result; RESULT_OK with an empty
            // intent stands as the user accepting it.
            Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
            assertTrue(activity.isTranslating);
            // The language rows, which do nothing while translating, show their language dimmed.
            float seen = 1;
            // Multiplies alpha up the ancestor chain, as in the simultaneous interpretation test,
            // so dimming set on any parent counts.
            for (View v = activity.mBinding.tvLanguageIn; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                seen *= v.getAlpha();
            }
            assertEquals(0.35f, seen, 0.01f);
            assertEquals(activity.mBinding.llLanguageIn, activity.mBinding.tvLanguageIn.getParent());
            Intent started;
            // Drains started services in order, passing the float window's intents on, until the
            // capture service's start appears.
            do {
                started = shadowOf(app).getNextStartedService();
                toWindow(window, started);
            } while (!started.getComponent().getClassName().equals(SystemAudioRecordService.class.getName()));
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric has no media projection: the playback capture is an AudioRecord that hears
            // the played speech, read by the service's own reader.
            SystemAudioRecordService service = capture.get();
            // 16 kHz mono 16-bit PCM; the 6400-byte buffer is 3200 samples, that is 0.2 s of
            // audio.
            service.audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, 6400);
            service.audioRecord.startRecording();
            // Set before the reader thread starts; the finally block clears it again.
            service.recording = true;
            new Thread(new TaskRunnable(0, service)).start();

            // Waits for both items and for the second one's translation, since an item can be
            // listed before its translation arrives.
            idleUntil(() -> activity.viewModel.items.size() == 2 && !activity.viewModel.items.get(1).getTran().isEmpty());
            VideoTranslationListItem second = activity.viewModel.items.get(1);
            assertEquals("See you.", second.getSrc());
            assertEquals("[en] See you.", second.getTran());
            assertEquals("[en] Good morning.", activity.viewModel.items.get(0).getTran());
            // The float window shows the translations over other apps.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                toWindow(window, next);
            }
            assertEquals(View.VISIBLE, window.get().floatingView.getVisibility());
            assertEquals("[en] See you.", window.get().translationAdapter.items.get(1).translatedText);
            // Dragged where its tip shows (in place of the list while the first line is translated), the window moves.
            shadowOf(Looper.getMainLooper()).idle();
            int[] tip = new int[2];
            window.get().hintTipsView.getLocationInWindow(tip);
            int top = window.get().layoutParams.y;
            // Presses 2 px inside the tip and moves 200 px down; the window's y must grow by
            // exactly those 200 px.
            window.get().floatingView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, tip[0] + 2, tip[1] + 2, 0));
            window.get().floatingView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, tip[0] + 2, tip[1] + 202, 0));
            assertEquals(top + 200, window.get().layoutParams.y);
            // The float window's toggle keeps a word (Hide float), not a plain dot; once stopped, Float.
            assertTrue(activity.mBinding.ivShowFloating.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

            // Past the debounce again, so the stop tap is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.mBinding.stvStartTranslate.performClick();
            assertFalse(activity.isTranslating);
            assertFalse(activity.viewModel.dirty);
            Intent stopped;
            // Drains stopped services until the float window's stop shows that stopping the
            // translation closed the window.
            do {
                stopped = shadowOf(app).getNextStoppedService();
            } while (!stopped.getComponent().getClassName().equals(FloatingWindowService.class.getName()));
            assertTrue(activity.mBinding.ivShowFloating.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        } finally {
            window.destroy();
            ShadowAudioRecord.clearSource();
            capture.get().recording = false;
            capture.destroy();
            recorder.destroy();
        }
    }

    @Test
    public void withTheQuotaUsedUpStartOnlyShowsTheTip() throws Exception {
        initFeatureAi();
        goOnline();
        // The usage entry is keyed by device id, so the id set here must match the key below;
        // remaining daily duration 0 marks the quota as used up.
        LicenseManagerHolder.manager.featureType = 3;
        LicenseManagerHolder.manager.deviceId = "AA:BB:CC:DD:EE:01";
        UsageManagerHolder2.manager.usageByDevice.put("AA:BB:CC:DD:EE:01", GsonHolder.gson.fromJson(
                "{\"billingModel\":0,\"quota\":{\"daily\":{\"enabled\":true,\"remaining\":{\"duration\":0}}}}", DeviceUsageInfo.class));
        try {
            VideoTranslationActivity activity = open();
            activity.mBinding.stvStartTranslate.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.commonDialog.isAdded());
            assertFalse(activity.isTranslating);
            // No consent was requested, so start went no further than the tip.
            assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        } finally {
            // These holders are static, so they are reset to avoid leaking into other tests.
            LicenseManagerHolder.manager.featureType = 0;
            UsageManagerHolder2.manager.usageByDevice.clear();
        }
    }
}
