package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.calralix.audio.R;
import com.iflytek.sparkchain.core.StandIn;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.ui.listeners.RecordListImportCallback;

/**
 * The record list as the AI home's menu opens it: the stored recordings, and an audio file imported
 * (its language picked, then the file), transcribed by the SparkChain stand-in, named, listed and played.
 * Key's native library is not in the project (see app.speech2.TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class RecordListActivityTest {

    @Before
    public void init() {
        initFeatureAi();
    }

    private static void settle() throws Exception {
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listsTheRecordingsStoredInTheLocalDatabase() throws Exception {
        // A recording with no parts stored is left out of the list.
        for (String title : new String[] {"Standup", "Empty", "Interview"}) {
            RecordInfoEntity record = new RecordInfoEntity();
            record.title = title;
            record.listData = title.equals("Empty") ? "" : "[]";
            record.addTime = System.currentTimeMillis();
            FeatureRepository.executor.submit(() -> RepositoryHolder.repository.database.recordInfoDao()
                    .insertRecord(record)).get(5, TimeUnit.SECONDS);
        }
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        settle();

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Interview", ((AudioRecordListItem) activity.adapter.getCurrentList().get(0)).getTitle());
        assertEquals(View.INVISIBLE, activity.binding.llNoRecord.getVisibility());
        // Browsing, the selection's Delete and Select all are hidden (together they deleted every recording).
        assertEquals(View.GONE, activity.binding.tvDelete.getVisibility());
        assertEquals(View.GONE, activity.binding.tvDeleteSelAll.getVisibility());
    }

    @Test
    public void anImportedFileIsTranscribedNamedListedAndPlayed() throws Exception {
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        // With no recordings yet, the empty view shows and says so.
        settle();
        assertEquals(View.VISIBLE, activity.binding.llNoRecord.getVisibility());
        assertEquals(activity.getString(R.string.ysai_no_record),
                ((TextView) activity.binding.llNoRecord.getChildAt(0)).getText().toString());
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meeting.pcm");
        Files.write(audio.toPath(), StandIn.speak("Budget approved. Ship on Monday.", 0));

        // The language picked for the import (SelectionHandler kind 27), then the picker's answer;
        // the model asks for the transcript 10 s after the upload.
        activity.pendingKey = "en";
        new RecordListImportCallback(activity).onActivityResult(
                new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio))));
        for (int i = 0; i < 800 && !activity.durationHelper.isAdded(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.durationHelper.isAdded());
        assertEquals("Budget approved. Ship on Monday.", activity.viewModel.asrData.getTextData());

        ((EditText) activity.durationHelper.getDialog().findViewById(R.id.tv_msg)).setText("Weekly sync");
        activity.durationHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> !activity.adapter.getCurrentList().isEmpty());
        assertEquals("Weekly sync", ((AudioRecordListItem) activity.adapter.getCurrentList().get(0)).getTitle());

        // Opened as the list opens it and played, its first sentence is highlighted while it is heard.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1_300, 0));
        RecordSummaryActivity summary = Robolectric.buildActivity(RecordSummaryActivity.class, new Intent(activity, RecordSummaryActivity.class)
                .putExtra("id", ((AudioRecordListItem) activity.adapter.getCurrentList().get(0)).getId())).setup().get();
        idleUntil(() -> summary.playbackTimer.getDuration() > 0 && summary.adapter.getItemCount() == 2);
        summary.findViewById(R.id.iv_play_or_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, summary.adapter.selectedPosition);
    }
}
