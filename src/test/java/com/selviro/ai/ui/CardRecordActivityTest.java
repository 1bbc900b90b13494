/*
 * Drives card recording through its list, recorder, background service and summary screens, using
 * a fed microphone and the shared app server. Robolectric does not run started services by itself,
 * so each test takes the started intent, builds the service, and delivers the stop by calling
 * onStartCommand. Helpers store a record directly, open its summary screen after draining the
 * repository executor, read it back through the repository's callback query, and run a template
 * summary and the mind map through their controls. The microphone is cleared and destroyed after
 * every test.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;
import static testing.TestEnvironment.sharedServer;
import static testing.TestEnvironment.touch;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.CardRecordBgService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.chat2.TaskStatus;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.task.TemplateSelectDialog;
import ui.binding.CardRecordSummaryBinding;

/**
 * Card recording as the record-card home opens its list: the record screen starts the background
 * recording, which hears two sentences, shows its time and, stopped from its notification, is saved
 * and opened in the card summary; there a template's summary and the mind map come from
 * text-summary tasks (the chat model in the oversea mode) and are shown where the screen shows
 * them, and the menu's delete removes it. Key's native library is not in the
 * project (see app.speech2.TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class CardRecordActivityTest {
    /**
     * Used to read the activities and services the screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that feed sentences; it stays null otherwise, which the cleanup checks.
     */
    private ServiceController<AudioRecordService> microphone;

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @After
    public void noMicrophone() {
        // Runs after every test, even a failing one, so that fed audio never reaches the next
        // test.
        ShadowAudioRecord.clearSource();
        if (microphone != null) {
            microphone.destroy();
        }
    }

    /**
     * queryById answers through a callback, so the result is put in an AtomicReference and the
     * test idles until it is set. A lookup that yields null leaves the reference null, and the
     * wait then times out.
     */
    private static RecordInfoEntity stored(long id) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        RepositoryHolder.repository.queryById(id, found::set);
        idleUntil(() -> found.get() != null, 20);
        return (RecordInfoEntity) found.get();
    }

    @Test
    public void aCardRecordingIsTimedSavedAndOpened() throws Exception {
        initFeatureAi();
        CardRecordBgService.sessionId.set(-1L); // as a new process, whatever the earlier tests recorded
        microphone = microphoneSays("Budget approved.", "Ship on Monday.");
        // Kept as a controller so the list can be paused and resumed mid-recording.
        ActivityController<CardRecordListActivity> shown = Robolectric.buildActivity(CardRecordListActivity.class).setup();
        CardRecordListActivity list = shown.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The list opens in browse mode: delete hidden and the record summary title shown.
        assertEquals(View.GONE, list.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(app.getString(R.string.ysai_record_summary), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        touch(list.findViewById(R.id.iv_record_start));
        // The recorder screen is built from this started intent, so it gets the extras the list
        // sends.
        Intent recorder = shadowOf(app).getNextStartedActivity();
        assertNotNull("the Record picture opens the recorder", recorder);
        CardRecordActivity activity = Robolectric.buildActivity(CardRecordActivity.class, recorder).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(activity.findViewById(R.id.iv_play)); // its Record picture
        // Touching Record asks for the background service; the next started service must be it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CardRecordBgService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the start with start id 1; the stop below is delivered with
        // id 2.
        ServiceController<CardRecordBgService> service = Robolectric.buildService(CardRecordBgService.class, start)
                .create().startCommand(0, 1);

        // A positive recordId shows the service has created its record.
        idleUntil(() -> service.get().recording.recordId > 0, 20);
        // While it records, the list and the recorder show the recording mark; shown again (reloaded), it leaves its audio alone.
        for (ImageView mark : new ImageView[] {list.findViewById(R.id.lav_record_end), activity.findViewById(R.id.lav_record_end)}) {
            // Both screens' marks must be visible and carry a drawable.
            assertTrue(mark.isShown() && mark.getDrawable() != null);
        }
        // The list is cycled through pause and resume while recording; the wait below then shows
        // the recording still reaches both segments and a running timer.
        shown.pause().resume();
        TextView time = activity.findViewById(R.id.tv_time);
        // Two final segments means one per fed sentence.
        idleUntil(() -> service.get().recording.finalSegments.size() == 2 && !"00:00".equals(time.getText().toString()), 20);
        assertTrue(CardRecordBgService.isRunning());
        // The stop intent is taken from the first action of the last foreground notification, so
        // the service is stopped exactly as that button would stop it.
        Intent stop = shadowOf(shadowOf(service.get()).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent();
        // Called directly because the pending intent is not fired in this environment.
        service.get().onStartCommand(stop, 0, 2);
        // Saving is asynchronous. peek waits without consuming the intent, which is then taken on
        // the next line.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20);
        Intent summary = shadowOf(app).getNextStartedActivity();
        assertEquals(CardRecordSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // Destroyed only after the summary screen has been started.
        service.destroy();

        // The summary intent carries the saved id; if it were missing, -1 would be looked up and
        // the wait would time out.
        RecordInfoEntity saved = stored(summary.getLongExtra("id", -1));
        // Segments are joined with no separator, giving the two sentences run together.
        assertEquals("Budget approved.Ship on Monday.", saved.textData);
        assertTrue(saved.listData, saved.listData.contains("Ship on Monday."));
        // Duration is in milliseconds, so this requires at least one second of recording.
        assertTrue(saved.duration >= 1000);
        assertTrue(new File(saved.filePath).length() > 0);
        // In edit mode the Record picture hides with the Record line.
        list.findViewById(R.id.iv_delete_sel).performClick();
        // Entering edit mode through the delete-selection control hides the Record picture.
        assertFalse(list.findViewById(R.id.iv_record_start).isShown());
    }

    /** The screen's Save, once something is heard, ends the recording as the notification's Finish does. */
    @Test
    public void saveOnTheRecordScreenEndsAndSavesTheCardRecording() throws Exception {
        initFeatureAi();
        microphone = microphoneSays("Budget approved.");
        CardRecordActivity activity = Robolectric.buildActivity(CardRecordActivity.class,
                new Intent(app, CardRecordActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Here the play frame is clicked instead of touching the picture, starting the background
        // service.
        activity.findViewById(R.id.fl_play_pause).performClick();
        ServiceController<CardRecordBgService> service = Robolectric.buildService(CardRecordBgService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // One final segment for the one fed sentence; Save is pressed only after it.
        idleUntil(() -> service.get().recording.finalSegments.size() == 1, 20);
        activity.findViewById(R.id.tv_save).performClick();
        // After the recorder's own services, the stop asked of the recording's service.
        Intent stop;
        // The recorder may start other services before the stop. The loop skips them until it
        // finds the one with the stop action, ending at null if none was started.
        do {
            stop = shadowOf(app).getNextStartedService();
        } while (stop != null && !"com.selviro.ai.service.ACTION_STOP_CARD_RECORD".equals(stop.getAction()));
        assertNotNull(stop);
        // Delivered by hand with start id 2, as in the first test.
        service.get().onStartCommand(stop, 0, 2);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20);
        assertEquals(CardRecordSummaryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.destroy();
    }

    /**
     * Builds the summary screen for a stored id, then waits on the repository executor and two
     * seconds of main looper time, so the record has loaded and the controls accept clicks.
     */
    private static CardRecordSummaryActivity open(long id) throws Exception {
        CardRecordSummaryActivity activity = Robolectric.buildActivity(CardRecordSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardRecordSummaryActivity.class).putExtra("id", id)).setup().get();
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Inserts a record with a title, two sentences of text, English language and an empty list,
     * returning the new id from the executor's future.
     */
    private static long store() throws Exception {
        initFeatureAi();
        RecordInfoEntity record = new RecordInfoEntity();
        record.title = "Budget";
        record.textData = "Budget approved. Ship on Monday.";
        record.lang = "en";
        record.listData = "[]";
        return FeatureRepository.executor.submit(() -> RepositoryHolder.repository.database.recordInfoDao()
                .insertRecord(record)).get(5, TimeUnit.SECONDS);
    }

    /** The template's summary (with a generated title or not) and the mind map asked for, both done. */
    private static void summaryAndMindMap(CardRecordSummaryActivity activity, boolean title) throws Exception {
        // The summary control opens the template dialog; idling lets it show.
        activity.findViewById(R.id.tv_text_summary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateSelectDialog templates = activity.confirmDialog;
        RecyclerView rows = templates.requireView().findViewById(R.id.rv_items);
        // The dialog's RecyclerView is measured and laid out by hand at 1000 by 2000 so that row
        // view holders exist to be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Picks the second template, at adapter position 1.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With title false the generate-title option is clicked once before confirming; with true
        // it is left as the dialog shows it.
        if (!title) {
            templates.requireView().findViewById(R.id.iv_generate_title_sel).performClick();
        }
        templates.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mind map is asked for before waiting, so both tasks run at once.
        activity.findViewById(R.id.tv_text_mind_map).performClick();
        // Both tasks must reach SUCCESS within the one wait.
        idleUntil(() -> activity.viewModel.getSummaryStatus().getValue() == TaskStatus.SUCCESS
                && activity.viewModel.getMindMapStatus().getValue() == TaskStatus.SUCCESS, 20);
    }

    @Test
    public void theCardSummaryAndMindMapAreShownWhereTheScreenShowsThem() throws Exception {
        // Stored directly, so this test needs no microphone.
        long id = store();
        CardRecordSummaryActivity activity = open(id);
        // Both tasks are polled 5 s after they are taken.
        summaryAndMindMap(activity, true);
        assertEquals(TaskStatus.SUCCESS, activity.viewModel.getMindMapStatus().getValue());
        // getSummaryText carries the mind map's markdown headings, one per sentence, the same text
        // as mindMapData stored below.
        assertEquals("# Budget approved.\n## Ship on Monday.", activity.viewModel.getSummaryText().getValue());
        // The title asked for with the summary is shown as the title at once; the summary stays in its view.
        CardRecordSummaryBinding shown = (CardRecordSummaryBinding) activity.binding;
        // The title starts as the stored Budget and changes when the generated title arrives.
        idleUntil(() -> !"Budget".equals(shown.titleText.getText().toString()), 20);
        assertTrue(shown.summaryView.getText().toString(), shown.summaryView.getText().toString().contains("Ship on Monday."));
        RecordInfoEntity saved = stored(id);
        // The shown title is the one stored.
        assertEquals(saved.title, shown.titleText.getText().toString());
        // The stored summary is a bullet list, one line per sentence, unlike the headings of the
        // mind map.
        assertEquals("- Budget approved.\n- Ship on Monday.", saved.summaryData);
        assertEquals("# Budget approved.\n## Ship on Monday.", saved.mindMapData);

        // Opened again, the stored summary is shown and both are done.
        CardRecordSummaryActivity reopened = open(id);
        CardRecordSummaryBinding binding = (CardRecordSummaryBinding) reopened.binding;
        assertTrue(binding.summaryView.getText().toString(), binding.summaryView.getText().toString().contains("Ship on Monday."));
        // A fresh screen on the same id finds both results already stored and enables both
        // features.
        assertTrue(reopened.viewModel.mindMapEnabled && reopened.viewModel.summaryEnabled);
        // The edit icon appears once a summary exists.
        assertEquals(View.VISIBLE, binding.editIcon.getVisibility());
    }

    /** The oversea mode asks the chat model for both; the answers are stored and shown. */
    @Test
    public void overseaCardSummaryAndMindMapComeFromTheChatModel() throws Exception {
        // Global mode flag; the finally block restores it so later tests run in the default mode.
        AppStateHolder.state.isCustomServer = true;
        try {
            long id = store();
            CardRecordSummaryActivity activity = open(id);
            // Run without a generated title, so the stored title is not checked here.
            summaryAndMindMap(activity, false);
            RecordInfoEntity saved = stored(id);
            assertTrue(saved.summaryData, saved.summaryData.contains("Ship on Monday."));
            assertTrue(saved.mindMapData, saved.mindMapData.contains("Ship on Monday."));
            // As in the default mode, getSummaryText mirrors the stored mind map.
            assertEquals(saved.mindMapData, activity.viewModel.getSummaryText().getValue());
        } finally {
            AppStateHolder.state.isCustomServer = false;
        }
    }

    @Test
    public void deleteFromTheMenuRemovesTheCardRecording() throws Exception {
        long id = store();
        CardRecordSummaryActivity activity = open(id);
        // Opens the more menu as a popup; idling lets it show before its content is read.
        activity.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete entry is found in the latest popup the application shows.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the result dialog's OK is what deletes; the screen then finishes.
        activity.resultDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(activity::isFinishing, 20);
        // The record is read, then its deletion queued, on the repository's thread.
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // This second barrier comes after the main looper has run the read's result, so it waits
        // for the queued deletion itself.
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Boolean.FALSE is a sentinel distinct from the null the query reports for a missing
        // record, so the wait can tell "no answer yet" from "answered null".
        AtomicReference<Object> found = new AtomicReference<>(Boolean.FALSE);
        RepositoryHolder.repository.queryById(id, found::set);
        idleUntil(() -> !Boolean.FALSE.equals(found.get()), 20);
        // Null here means the record is gone.
        assertNull(found.get());
    }
}
