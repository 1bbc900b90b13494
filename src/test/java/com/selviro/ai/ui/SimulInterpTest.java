/*
 * Runs simultaneous interpretation end to end: a scripted microphone gives two sentences, and a
 * listener on the shadow AudioTrack records what is read aloud. The saved record is then followed
 * through the list screen and the record screen, where it is deleted. Each next screen is built
 * from the intent the previous one started, so the clicks must run in the order shown. The finally
 * block removes the static audio listener, the AudioRecord source and the recording service, so
 * later tests don't inherit them.
 */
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
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.service.AudioRecordService;

import org.junit.Test;
import testing.Loudspeaker;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.List;

import app.config2.TtsManagerHolder;

/**
 * Simultaneous interpretation as a user runs it, opened as the app opens it after a passed licence
 * check: two sentences heard, translated and read aloud (auto broadcast), saved; the saved list
 * shows the record, the record page its sentences, and its delete removes it from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class SimulInterpTest {
    /**
     * One per test instance; once registered with ShadowAudioTrack, its heard() text is what the
     * spoken output is compared against.
     */
    private final Loudspeaker player = new Loudspeaker();

    /**
     * Joins the source or translated text of each item with no separator, so "Good morning." and
     * "See you." give "Good morning.See you.". Every element must be a SimulInterpListItem or the
     * cast fails.
     */
    private static String said(List<?> sentences, boolean translated) {
        StringBuilder text = new StringBuilder();
        for (Object sentence : sentences) {
            text.append(translated ? ((SimulInterpListItem) sentence).getTran() : ((SimulInterpListItem) sentence).getSrc());
        }
        return text.toString();
    }

    @Test
    public void interpretedSentencesAreReadSavedListedShownAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        // The returned controller owns the recording service and is destroyed in the finally
        // block.
        ServiceController<AudioRecordService> recorder = microphoneSays("Good morning.", "See you.");
        // Registered before the screen starts so that nothing read aloud is missed.
        ShadowAudioTrack.addAudioDataListener(player);
        try {
            SimulInterpActivity activity = Robolectric.buildActivity(SimulInterpActivity.class,
                    new Intent(app, SimulInterpActivity.class)).setup().get();
            // Emptied so that the texts and counts asserted below come only from this run.
            activity.viewModel.items.clear();
            // Past the controls' debounce.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Before anything runs, the stop control is hidden.
            assertEquals(View.GONE, activity.binding.lavRecordEnd.getVisibility());
            activity.binding.ivRecordStart.performClick();
            // Waiting for the last sentence and then checking the whole text proves that nothing
            // else was read, and in what order.
            idleUntil(() -> player.heard().endsWith("See you."));
            assertEquals("[en] Good morning.[en] See you.", player.heard());
            // While interpreting, the stop control is shown with its picture.
            assertEquals(View.VISIBLE, activity.binding.lavRecordEnd.getVisibility());
            org.junit.Assert.assertNotNull(activity.binding.lavRecordEnd.getDrawable());
            // The language rows, which do nothing while interpreting, show their languages dimmed.
            float seen = 1;
            // Multiplies the alpha of the text view and of each ancestor View, because dimming set
            // on any of them shows. A row at 0.35 under parents at 1 gives 0.35.
            for (View v = activity.binding.tvLanguageIn; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                seen *= v.getAlpha();
            }
            assertEquals(0.35f, seen, 0.01f);
            assertEquals(activity.binding.llLanguageIn, activity.binding.tvLanguageIn.getParent());
            assertEquals(activity.binding.llLanguageOut, activity.binding.tvLanguageOut.getParent());
            activity.binding.ivSave.performClick();

            activity.binding.ivList.performClick();
            // Built from the intent the screen started, so it carries whatever extras the screen
            // put on it.
            SimulInterpListActivity list = Robolectric.buildActivity(SimulInterpListActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            idleUntil(() -> list.adapter.getItemCount() == 1);
            // A RecyclerView creates view holders only after measure and layout; without them,
            // findViewHolderForAdapterPosition returns null.
            list.binding.rvContent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.binding.rvContent.layout(0, 0, 1000, 2000);
            list.binding.rvContent.findViewHolderForAdapterPosition(0).itemView.performClick();

            SimulInterpShowActivity record = Robolectric.buildActivity(SimulInterpShowActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            idleUntil(() -> record.adapter.getItemCount() > 0);
            assertEquals("Good morning.See you.", said(record.adapter.getCurrentList(), false));
            assertEquals("[en] Good morning.[en] See you.", said(record.adapter.getCurrentList(), true));
            record.binding.ivClear.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming the tip dialog deletes the record and finishes the record screen.
            record.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
            assertTrue(record.isFinishing());

            // A new list screen reloads from storage. Waiting for its LiveData to be non-null
            // means the count of 0 reflects loaded data, not a list that hasn't loaded yet.
            ActivityController<SimulInterpListActivity> again = Robolectric.buildActivity(SimulInterpListActivity.class,
                    new Intent(app, SimulInterpListActivity.class)).setup();
            idleUntil(() -> again.get().viewModel.liveData.getValue() != null);
            assertEquals(0, again.get().adapter.getItemCount());
        } finally {
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioTrack.removeAudioDataListener(player);
            ShadowAudioRecord.clearSource();
            recorder.destroy();
        }
    }
}
