package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.iflytek.sparkchain.core.StandIn;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.service.AudioRecordService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.RepositoryHolder;

/**
 * A recording made on the record screen as the record list opens it (the language picked as "lang"):
 * the phone's microphone hears two sentences, the screen shows the time and a row each, a row is
 * marked, and the recording is saved under its name with its audio and transcript.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @After
    public void noMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void twoSpokenSentencesAreTimedTranscribedAndSavedWithTheirAudio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        byte[] speech = StandIn.speak("Budget approved. Ship on Monday.", 50);
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, position[0] += 2) {
                    buffer[offset + i] = position[0] + 1 < speech.length
                            ? (short) ((speech[position[0]] & 0xFF) | (speech[position[0] + 1] << 8)) : 0;
                }
                android.os.SystemClock.sleep(10);
                return size;
            }
        });
        ServiceController<AudioRecordService> microphone = Robolectric.buildService(AudioRecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), microphone.get().onBind(null));
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class,
                new Intent(app, RecordActivity.class).putExtra("lang", "en")).setup();
        RecordActivity activity = controller.get();

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.findViewById(R.id.iv_control).performClick();
        TextView time = activity.findViewById(R.id.tv_record_time);
        idleUntil(() -> activity.adapter.getItemCount() == 2 && !"00:00".equals(time.getText().toString()));
        assertEquals("00:01", time.getText().toString());
        assertTrue(microphone.get().isRecording());
        RecyclerView rows = activity.findViewById(R.id.rv_content);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_mark).performClick();
        idleUntil(() -> ((RecordPartListItem) activity.adapter.getCurrentList().get(1)).isMarked());

        // Back while recording warns first.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> activity.tipDialog.isAdded());
        assertTrue(activity.tipDialog.isAdded());
        activity.tipDialog.dismiss();

        activity.findViewById(R.id.ll_save).performClick();
        idleUntil(() -> activity.saveDialog.isAdded());
        ((EditText) activity.saveDialog.getDialog().findViewById(R.id.tv_msg)).setText("Budget talk");
        activity.saveDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent summary = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordSummaryActivity.class.getName(), summary.getComponent().getClassName());

        AtomicReference<Object> stored = new AtomicReference<>();
        RepositoryHolder.repository.queryById(summary.getLongExtra("id", -1), stored::set);
        idleUntil(() -> stored.get() != null);
        RecordInfoEntity saved = (RecordInfoEntity) stored.get();
        assertEquals("Budget talk", saved.title);
        assertEquals("Budget approved.Ship on Monday.", saved.textData);
        assertTrue(saved.listData, saved.listData.contains("\"marked\":true"));
        assertTrue(saved.duration >= 1000);
        assertTrue(new File(saved.filePath).length() > 0);
        assertTrue(!microphone.get().isRecording());
        controller.pause().stop().destroy();
        microphone.destroy();
    }
}
