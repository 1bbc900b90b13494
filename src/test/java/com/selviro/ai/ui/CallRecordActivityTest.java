/*
 * Exercises call recording end to end under Robolectric. A fed microphone service says two
 * sentences, and the record screen is started with its play control. The test waits until the
 * second sentence is recognised and the timer has left 00:00, then saves. It checks that the call
 * is the single entry in the saved-call list and that its summary screen shows the joined
 * transcript and a non-empty audio file. A second test inserts a call directly and runs the mind
 * map and summary with the custom-server flag set, restoring the flag afterwards.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.service.AudioRecordService;

import org.junit.BeforeClass;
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
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.chat2.TaskStatus;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.util3.GsonHolder;

/**
 * Call recording as the record-card home opens it: two sentences of our side heard while its time
 * runs, saved (a recorded call) when it is saved, listed with the saved calls and opened with its
 * transcript and audio and given its mind map and summary (the chat model's in the oversea mode). Key's native library is not in the project (see
 * app.speech2.TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class CallRecordActivityTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Test
    public void aRecordedCallIsTimedSavedListedAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initFeatureAi();
        // The returned controller is destroyed and the fed audio cleared in the finally block, so
        // these sentences do not reach later tests.
        ServiceController<AudioRecordService> microphone = microphoneSays("你好。", "明天见。");
        try {
            CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class,
                    new Intent(app, CallRecordActivity.class)).setup().get();
            // Moves the main looper clock on two seconds so that the first touch lands after the
            // controls' start-up delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            touch(activity.findViewById(R.id.iv_play)); // its Play picture
            TextView time = activity.findViewById(R.id.tv_time);
            // Both conditions must hold before saving: the last sentence recognised and the timer
            // ticked, so the saved call has text and elapsed time.
            idleUntil(() -> activity.recordViewModel.itemsById.values().stream().anyMatch(item -> item.getSrc().endsWith("明天见。"))
                    && !"00:00".equals(time.getText().toString()), 20);
            activity.findViewById(R.id.tv_save).performClick();
            // Saving is taken as finished once the recogniser is disabled.
            idleUntil(() -> !activity.recordViewModel.recognizer.isEnabled(), 20);
            // An empty task is submitted and awaited for up to five seconds, as a barrier behind
            // work already queued on the repository executor, such as storing the call.
            FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);

            activity.findViewById(R.id.iv_list).performClick();
            // The list is built from the intent the list control actually started, so it gets
            // whatever extras the record screen sends.
            CallTransInfoListActivity list = Robolectric.buildActivity(CallTransInfoListActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // Exactly one saved call is expected, the one just recorded.
            idleUntil(() -> list.items.size() == 1, 20);
            // The delete control stays hidden while the list is not in edit mode.
            assertEquals(android.view.View.GONE, list.findViewById(R.id.tv_delete).getVisibility());
            // Titled as its browse state titles it (setEditMode(false)).
            assertEquals(app.getString(R.string.ysai_history), list.binding.tvTitle.getText().toString());
            // Rows are CallTransInfoListItem; the row's id opens the summary screen through the id
            // extra.
            long id = ((CallTransInfoListItem) list.items.get(0)).getId();
            CallTransSummaryActivity summary = Robolectric.buildActivity(CallTransSummaryActivity.class,
                    new Intent(app, CallTransSummaryActivity.class).putExtra("id", id)).setup().get();
            idleUntil(() -> summary.adapter.getItemCount() == 1, 20);
            // The transcript is one item whose source text is the two sentences joined with no
            // separator.
            assertEquals("你好。明天见。", ((ChatListItem) summary.adapter.getCurrentList().get(0)).getSrc());
            // The audio path must name a file that actually holds recorded bytes.
            assertTrue(new File(summary.viewModel.getAudioPath().getValue()).length() > 0);
            // Its mind map in the default mode: a text-summary task, polled 5 s after it is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            summary.findViewById(R.id.tv_text_mind_map).performClick();
            idleUntil(() -> summary.viewModel.getMindMapState().getValue() == TaskStatus.SUCCESS, 20);
            // The mind map text must include the last sentence, which shows it was built from this
            // transcript.
            assertTrue(summary.viewModel.getMindMapText().getValue(), summary.viewModel.getMindMapText().getValue().contains("明天见。"));
            // Its summary in the default mode: the first template's text-summary task, polled the same way.
            summary.findViewById(R.id.tv_text_summary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming the template dialog without changing its selection starts the summary
            // task.
            summary.templateDialog.requireView().findViewById(R.id.tv_confirm).performClick();
            idleUntil(() -> summary.viewModel.getSummaryState().getValue() == TaskStatus.SUCCESS, 20);
            // Idling again lets the successful result reach the summary view before its text is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((TextView) summary.findViewById(R.id.tv_summary)).getText().toString();
            assertTrue(shown, shown.contains("明天见。"));
        } finally {
            ShadowAudioRecord.clearSource();
            microphone.destroy();
        }
    }

    /** In the oversea mode the saved call's mind map and summary come from the chat model. */
    @Test
    public void overseaMindMapAndSummaryComeFromTheChatModel() throws Exception {
        initFeatureAi();
        // The custom-server flag selects the oversea mode. It is global state, so the finally
        // block resets it for later tests.
        AppStateHolder.state.isCustomServer = true;
        try {
            // The call is built directly rather than recorded: recordType 2, one list item spoken
            // by side A, and textData in the "A: " line form.
            CallTransInfoEntity call = new CallTransInfoEntity();
            call.title = "";
            call.recordType = 2;
            call.addTime = System.currentTimeMillis();
            call.listData = GsonHolder.gson.toJson(Collections.singletonList(
                    new ChatListItem("1", "你好。明天见。", "cn", "", "en", Role.A, 1000L)));
            call.textData = "A: 你好。明天见。\n";
            call.langOur = "cn";
            // Inserted on the repository executor; the future's value is the new row id, awaited
            // for up to five seconds.
            long id = FeatureRepository.executor.submit(
                    () -> RepositoryHolder.repository.database.callTransInfoDao().insert(call)).get(5, TimeUnit.SECONDS);
            CallTransSummaryActivity summary = Robolectric.buildActivity(CallTransSummaryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CallTransSummaryActivity.class).putExtra("id", id)).setup().get();
            idleUntil(() -> summary.adapter.getItemCount() == 1, 20);
            // Same two-second advance as above, so the mind map click is not ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            summary.findViewById(R.id.tv_text_mind_map).performClick();
            idleUntil(() -> summary.viewModel.getMindMapState().getValue() == TaskStatus.SUCCESS, 20);
            // In this mode too, the mind map must contain the transcript's last sentence.
            assertTrue(summary.viewModel.getMindMapText().getValue(), summary.viewModel.getMindMapText().getValue().contains("明天见。"));
            summary.findViewById(R.id.tv_text_summary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The template dialog is shown after one idle, then confirmed as it stands.
            summary.templateDialog.requireView().findViewById(R.id.tv_confirm).performClick();
            idleUntil(() -> summary.viewModel.getSummaryState().getValue() == TaskStatus.SUCCESS, 20);
            shadowOf(Looper.getMainLooper()).idle();
            // The summary view's text, read after idling, must quote the transcript.
            String shown = ((TextView) summary.findViewById(R.id.tv_summary)).getText().toString();
            assertTrue(shown, shown.contains("明天见。"));
        } finally {
            AppStateHolder.state.isCustomServer = false;
        }
    }
}
