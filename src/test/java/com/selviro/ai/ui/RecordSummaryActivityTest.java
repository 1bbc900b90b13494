package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.sharedServer;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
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
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.chat2.TaskState2;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.task.TemplateSelectDialog;
import ui.binding.RecordSummaryBinding;

/**
 * A saved recording on its summary screen, opened as the record list opens it (its id as "id"):
 * its parts, playback, a mark, audio export, rename, a summary from a template (the text-summary
 * service in the default mode) with its generated title, a mind map in the oversea mode (the chat
 * model), and delete. Key's native library is not in the project (see
 * app.speech2.TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class RecordSummaryActivityTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Before
    public void init() {
        initFeatureAi();
    }

    @After
    public void defaultMode() {
        AppStateHolder.state.isCustomServer = false;
    }

    private static void settle() throws Exception {
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static long store(String title) throws Exception {
        RecordInfoEntity record = new RecordInfoEntity();
        record.title = title;
        record.textData = "Budget approved. Ship on Monday.";
        record.lang = "en";
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), title + ".aac");
        Files.write(audio.toPath(), new byte[] {(byte) 0xFF, (byte) 0xF1, 0x60, 0x40});
        record.filePath = audio.getPath();
        record.listData = new Gson().toJson(Arrays.asList(
                new RecordPartListItem("1", "Budget approved.", 4_000L),
                new RecordPartListItem("2", "Ship on Monday.", 65_000L)));
        return FeatureRepository.executor.submit(() -> RepositoryHolder.repository.database.recordInfoDao()
                .insertRecord(record)).get(5, TimeUnit.SECONDS);
    }

    private static RecordInfoEntity stored(long id) throws Exception {
        AtomicReference<Object> found = new AtomicReference<>();
        RepositoryHolder.repository.queryById(id, found::set);
        settle();
        return (RecordInfoEntity) found.get();
    }

    private static RecordSummaryActivity open(long id) throws Exception {
        RecordSummaryActivity activity = Robolectric.buildActivity(RecordSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordSummaryActivity.class).putExtra("id", id)).setup().get();
        settle();
        return activity;
    }

    /** What the chooser opened from the screen shares, once it opens: the file's name, its type and the chooser's title. */
    private static String shared(RecordSummaryActivity activity) throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment() + " " + send.getType()
                + " " + chooser.getStringExtra(Intent.EXTRA_TITLE);
    }

    private static View menuItem(RecordSummaryActivity activity, int id) {
        activity.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView().findViewById(id);
    }

    @Test
    public void partsAreListedPlayedMarkedExportedAndRenamed() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(70_000, 0));
        long id = store("Standup");
        RecordSummaryActivity activity = open(id);
        // The transcript tab shows nothing of the summary tab (its text, editor and edit button) nor of the mind map's.
        for (int pane : new int[] {R.id.tv_summary, R.id.et_summary, R.id.iv_summary_edit, R.id.tv_mind_map, R.id.wv_mind_map}) {
            assertFalse(activity.findViewById(pane).isShown());
        }
        RecyclerView list = activity.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("01:05", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Ship on Monday.", ((TextView) second.findViewById(R.id.tv_src)).getText().toString());
        // Its mark button is a word (Mark), not a plain dot.
        assertTrue(((android.widget.ImageView) second.findViewById(R.id.iv_mark)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        second.findViewById(R.id.iv_mark).performClick();
        settle();
        assertTrue(new Gson().fromJson(stored(id).listData, RecordPartListItem[].class)[1].isMarked());

        // Played, the part being heard is highlighted, until paused.
        activity.findViewById(R.id.iv_play_or_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.playbackTimer.isPlaying());
        assertEquals(1, activity.adapter.selectedPosition);
        // While playing, its button says Pause.
        assertEquals(R.drawable.ph_pause, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_play_or_pause)).getDrawable().getCurrent()).getCreatedFromResId());
        // The bar dragged to its middle (it shows a percentage) plays from the middle of the 70 s.
        android.widget.SeekBar bar = activity.findViewById(R.id.sb_progress);
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35_000, activity.playbackTimer.getPosition(), 1_000);
        activity.findViewById(R.id.iv_play_or_pause).performClick();
        assertFalse(activity.playbackTimer.isPlaying());

        menuItem(activity, R.id.tv_export_audio).performClick();
        assertEquals("Standup.aac */* " + activity.getString(R.string.ysai_export_audio), shared(activity));

        menuItem(activity, R.id.tv_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.waitDialog.getDialog();
        EditText name = dialog.findViewById(R.id.tv_msg);
        assertEquals("Standup", name.getText().toString());
        name.setText("Launch review");
        dialog.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("Launch review", ((RecordSummaryBinding) open(id).binding).titleText.getText().toString());
    }

    /**
     * The default mode: a template picked for the summary (its title asked for) starts a
     * text-summary task, which is polled until its summary is in.
     */
    @Test
    public void summaryComesFromATextSummaryTaskWithItsTitle() throws Exception {
        long id = store("Budget");
        RecordSummaryActivity activity = open(id);
        RecordSummaryBinding binding = (RecordSummaryBinding) activity.binding;
        activity.findViewById(R.id.tv_text_summary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TemplateSelectDialog templates = activity.confirmDialog;
        // The sheet opens fully, its confirm button in view.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ((BottomSheetDialog) templates.getDialog()).getBehavior().getState());
        View sheet = templates.requireView();
        RecyclerView rows = sheet.findViewById(R.id.rv_items);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1030, templates.selectedTemplate.getTemplateId());
        sheet.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(templates.isAdded());

        // The task is polled 5 s after it is taken.
        idleUntil(() -> activity.viewModel.getSummaryState().getValue() == TaskState2.SUCCESS, 20);
        assertEquals("- Budget approved.\n- Ship on Monday.", activity.viewModel.getSummaryText().getValue());
        idleUntil(() -> !"Budget".equals(binding.titleText.getText().toString()), 20);
        assertTrue(binding.summaryView.getText().toString(), binding.summaryView.getText().toString().contains("Ship on Monday."));
        RecordInfoEntity saved = stored(id);
        assertEquals("- Budget approved.\n- Ship on Monday.", saved.summaryData);
        // The generated title, from the summary, goes to the title, not the mind map's label.
        assertEquals("Budget approved", saved.title);
        assertEquals(saved.title, binding.titleText.getText().toString());
        assertNotEquals(saved.title, binding.resultText.getText().toString());
        // Its edit button says what a tap does: Done while the summary is edited, then Edit again.
        android.widget.ImageView edit = activity.findViewById(R.id.iv_summary_edit);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            edit.performClick();
            assertTrue(edit.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }
    }

    /** The default mode asks the text-summary service for the mind map, polled until it is in. */
    @Test
    public void mindMapComesFromATextSummaryTask() throws Exception {
        long id = store("Budget");
        RecordSummaryActivity activity = open(id);
        activity.findViewById(R.id.tv_text_mind_map).performClick();
        idleUntil(() -> activity.viewModel.getMindMapState().getValue() == TaskState2.SUCCESS, 20);
        settle();
        String mindMap = stored(id).mindMapData;
        assertTrue(mindMap, mindMap.contains("Ship on Monday."));
        assertEquals(mindMap, activity.viewModel.getMindMapText().getValue());
        // Shown on the mind map's tab, which alone draws it, with no loading or failure tip.
        assertEquals(3, activity.currentTab);
        assertEquals("", ((RecordSummaryBinding) activity.binding).markmapTip.getText().toString());
    }

    /** The oversea mode asks the chat model for the mind map. */
    @Test
    public void overseaMindMapComesFromTheChatModel() throws Exception {
        AppStateHolder.state.isCustomServer = true;
        long id = store("Budget");
        RecordSummaryActivity activity = open(id);
        activity.findViewById(R.id.tv_text_mind_map).performClick();
        idleUntil(() -> activity.viewModel.getMindMapState().getValue() == TaskState2.SUCCESS, 20);
        settle();
        String mindMap = stored(id).mindMapData;
        assertTrue(mindMap, mindMap.contains("Ship on Monday."));
        assertEquals(mindMap, activity.viewModel.getMindMapText().getValue());
    }

    @Test
    public void deleteFromTheMenuRemovesTheRecording() throws Exception {
        long id = store("");
        RecordSummaryActivity activity = open(id);
        // Saved with no name, it is titled by its time, as its row in the record list.
        assertEquals(app.util3.AppUtils.formatDateTime(stored(id).addTime), ((RecordSummaryBinding) activity.binding).titleText.getText().toString());
        View delete = menuItem(activity, R.id.tv_delete);
        // Transcribe again, which nothing answers on this screen, is not offered.
        assertEquals(View.GONE, ((View) delete.getParent()).findViewById(R.id.tv_re_transcribe).getVisibility());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.failureDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertNull(stored(id));
    }
}
