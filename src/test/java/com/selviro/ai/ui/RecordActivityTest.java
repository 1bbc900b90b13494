/*
 * Starts a recording on the record screen with a simulated microphone that says the given
 * sentences, then checks save, discard, the notification's finish action and a recognizer start
 * failure. Each test goes through startRecording, which sets up the feature and the microphone
 * service before the activity and taps the main control once. The microphone service is kept in a
 * field so @After can clear the audio source and destroy it after each test. Stored rows are read
 * back through the repository's asynchronous queryById via stored().
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;
import static testing.TestEnvironment.touch;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.iflytek.sparkchain.core.StandIn;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.service.AudioRecordService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.speech2.RTASRModelImpl;

/**
 * A recording made on the record screen as the record list opens it (the language picked as "lang"):
 * the phone's microphone hears two sentences, the screen shows the time and a row each, a row is
 * marked, back warns, and the recording is saved under its name with its audio and transcript, or
 * discarded.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AudioRecordService> microphone;

    @After
    public void noMicrophone() {
        ShadowAudioRecord.clearSource();
        microphone.destroy();
    }

    /**
     * The microphone service must exist before the activity is built so the screen's first tap can
     * record from it.
     */
    private RecordActivity startRecording(String... said) throws Exception {
        initFeatureAi();
        microphone = microphoneSays(said);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(app, RecordActivity.class).putExtra("lang", "en")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The main button says what a tap does: Record, then Pause (a picture) while recording.
        assertEquals(R.drawable.ph_record, shadowOf(control(activity).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.iv_control).performClick();
        return activity;
    }

    private static ImageView control(RecordActivity activity) {
        return activity.findViewById(R.id.iv_control);
    }

    /**
     * Reads a row by id through the repository's callback and waits for the answer.
     */
    private static RecordInfoEntity stored(long id) throws Exception {
        // Boolean.FALSE is the not-yet-answered mark; a null answer (no such row) differs from it,
        // so the wait also ends for a missing row and the method returns null.
        AtomicReference<Object> found = new AtomicReference<>(Boolean.FALSE);
        RepositoryHolder.repository.queryById(id, found::set);
        idleUntil(() -> !Boolean.FALSE.equals(found.get()), 20);
        return (RecordInfoEntity) found.get();
    }

    @Test
    public void twoSpokenSentencesAreTimedTranscribedAndSavedWithTheirAudio() throws Exception {
        RecordActivity activity = startRecording("Budget approved.", "Ship on Monday.");
        TextView time = activity.findViewById(R.id.tv_record_time);
        // Waits for both sentences as rows and for the timer to have moved past 00:00.
        idleUntil(() -> activity.adapter.getItemCount() == 2 && !"00:00".equals(time.getText().toString()), 20);
        assertTrue(microphone.get().isRecording());
        assertTrue(control(activity).getDrawable() instanceof BitmapDrawable);
        RecyclerView rows = activity.findViewById(R.id.rv_content);
        // Measured and laid out at 1000 by 4000 so the list binds its rows and
        // findViewHolderForAdapterPosition can return the second one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        // Position 1 is the second sentence, Ship on Monday.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_mark).performClick();
        idleUntil(() -> ((RecordPartListItem) activity.adapter.getCurrentList().get(1)).isMarked(), 20);

        // Back while recording warns first.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The warning dialog comes through the fragment manager, so the wait runs until it is
        // added.
        idleUntil(() -> activity.tipDialog.isAdded(), 20);
        assertTrue(activity.tipDialog.isAdded());
        activity.tipDialog.dismiss();

        rows.requestLayout(); // back in its place in the window
        touch(activity.findViewById(R.id.iv_save)); // its Save picture
        idleUntil(() -> activity.saveDialog.isAdded(), 20);
        ((EditText) activity.saveDialog.getDialog().findViewById(R.id.tv_msg)).setText("Budget talk");
        activity.saveDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // gets it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20);
        Intent summary = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordSummaryActivity.class.getName(), summary.getComponent().getClassName());

        // The id extra gives the row; -1 as the fallback finds nothing, and the assertions below
        // then fail.
        RecordInfoEntity saved = stored(summary.getLongExtra("id", -1));
        assertEquals("Budget talk", saved.title);
        // The two sentences are joined with no separator: Budget approved. and Ship on Monday.
        // give Budget approved.Ship on Monday.
        assertEquals("Budget approved.Ship on Monday.", saved.textData);
        // listData is the rows as JSON; the marked second row must carry marked true, and the
        // whole string is shown if it does not.
        assertTrue(saved.listData, saved.listData.contains("\"marked\":true"));
        assertTrue(saved.duration >= 1000);
        assertTrue(new File(saved.filePath).length() > 0);
        // Saving also ended the microphone service's recording.
        assertFalse(microphone.get().isRecording());
    }

    @Test
    public void aRecordingLeftByBackIsDiscarded() throws Exception {
        // Back is confirmed while the second sentence is said, so stopping closes it (state 2).
        RecordActivity activity = startRecording("Budget approved.",
                "Ship on Monday and tell every team lead before the review starts");
        // Both final segments and a record id must exist first, so there is a row the discard has
        // to remove.
        idleUntil(() -> activity.viewModel.recordId != -1L && activity.viewModel.finalSegments.size() == 2, 20);
        long id = activity.viewModel.recordId;
        String name = activity.viewModel.recordName;
        activity.getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> activity.tipDialog.isAdded(), 20);
        // The tip says what its OK does.
        String tip = ((TextView) activity.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(tip, tip.contains("discarded"));
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());

        // Once the recognizer has stopped and handed over its closing result, nothing of it is listed.
        RTASRModelImpl recognizer = (RTASRModelImpl) activity.viewModel.recorder;
        // Waits up to 5 s for an empty task on the recognizer's executor, then for a callback
        // posted through StandIn, so the stop and its closing result have been handled before the
        // database is read.
        recognizer.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        CompletableFuture<Void> delivered = new CompletableFuture<>();
        StandIn.post(() -> delivered.complete(null));
        delivered.get(5, TimeUnit.SECONDS);
        // stored returns null when the repository finds no row with that id.
        assertNull(stored(id));
        // A new list activity reads the database again; the empty executor task and the idle let
        // its query finish and the list show.
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Object item : list.adapter.getCurrentList()) {
            assertNotEquals(name, ((AudioRecordListItem) item).getTitle());
        }
    }

    @Test
    public void finishOnTheRecordingsNotificationEndsItAsTheScreensStopDoes() throws Exception {
        RecordActivity activity = startRecording("Budget approved.", "Ship on Monday.");
        idleUntil(() -> activity.adapter.getItemCount() == 2 && microphone.get().isRecording(), 20);
        // The foreground notification the microphone service posted for this recording.
        Notification notification = shadowOf(microphone.get()).getLastForegroundNotification();
        // Sends the intent saved in the first action's PendingIntent straight to onStartCommand
        // (start id 2), as a tap on Finish would.
        microphone.get().onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 2);

        // The model's session and timer end, and the screen shows the recording paused.
        RTASRModelImpl recognizer = (RTASRModelImpl) activity.viewModel.recorder;
        TextView status = activity.findViewById(R.id.tv_record_msg);
        idleUntil(() -> activity.getString(R.string.ysai_pause).equals(status.getText().toString()), 20);
        assertEquals(activity.getString(R.string.ysai_pause), status.getText().toString());
        assertEquals(activity.getString(R.string.ysai_continue), ((TextView) activity.findViewById(R.id.tv_control)).getText().toString());
        assertTrue(control(activity).getDrawable() instanceof BitmapDrawable);
        // The recognizer is disabled and its timer scheduler is shut down, not just paused on
        // screen.
        assertFalse(recognizer.isEnabled());
        assertTrue(recognizer.scheduler.isShutdown());
    }

    /** The oversea recognizer cannot start here (Key's native library is not in the project): its error is shown. */
    @Test
    @Config(instrumentedPackages = "com.selviro.ai.constant")
    public void theOverseaRecognizersFailureIsShownAsTheModelsErrorsAre() throws Exception {
        // Makes startRecording pick the oversea recognizer; the shared state is reset in finally
        // so later tests keep the default one.
        AppStateHolder.state.isCustomServer = true;
        try {
            RecordActivity activity = startRecording("Budget approved.");
            idleUntil(() -> activity.tipDialog.isAdded(), 20);
            assertTrue(activity.tipDialog.isAdded());
            // The message must contain (1) and is printed if it does not.
            assertTrue(activity.tipDialog.message, activity.tipDialog.message.contains("(1)"));
        } finally {
            AppStateHolder.state.isCustomServer = false;
        }
    }
}
