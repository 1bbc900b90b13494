package app.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.ui.CallTransSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.util3.GsonHolder;
import ui.binding.ActivityBinding;

/**
 * The call translation summary as the call records list opens it (the record's id as "id"): the
 * view model loads the stored call and shows its title and its transcript, a speaker's lines
 * within three seconds merged into one.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTransSummaryTest {

    @Test
    public void storedCallShowsItsTitleAndMergedTranscript() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        List<ChatListItem> lines = new ArrayList<>();
        lines.add(new ChatListItem("1", "Hello,", "en", "你好，", "cn", Role.A, 1000L));
        lines.add(new ChatListItem("2", "how are you", "en", "你好吗", "cn", Role.A, 2500L));
        lines.add(new ChatListItem("3", "Fine.", "en", "很好。", "cn", Role.B, 3000L));
        long added = System.currentTimeMillis();
        CallTransSummaryActivity activity = open(added, lines);

        ActivityBinding binding = (ActivityBinding) activity.binding;
        // Named by its time, as its row in the call records list.
        assertEquals(AppUtils.formatDateTime(added), binding.tvTitle.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        ChatListItem first = (ChatListItem) activity.adapter.getCurrentList().get(0);
        assertEquals("Hello,\nhow are you", first.getSrc());
        assertEquals("你好，\n你好吗", first.getTrans());
        assertEquals(View.GONE, binding.emptyView.getVisibility());
        // The transcript tab shows nothing of the summary tab (its text, editor and edit button) nor of the mind map's.
        for (View pane : new View[] {binding.tvSummary, binding.etSummary, binding.ivEdit, binding.tvMindMapStatus, binding.markmapWebView}) {
            assertFalse(pane.isShown());
        }
    }

    /** A transcription that brings no lines shows the transcript tab's empty view, not the summary tab's pane. */
    @Test
    public void emptyTranscriptionShowsTheEmptyView() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        CallTransSummaryActivity activity = open(System.currentTimeMillis(), new ArrayList<>());
        ActivityBinding binding = (ActivityBinding) activity.binding;
        binding.emptyView.setVisibility(View.GONE);
        // What CallTransSummaryResultHandler posts for a transcription without text.
        activity.viewModel.transcriptList.setValue(new ArrayList<>());
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertFalse(binding.tvSummary.isShown());
    }

    private static CallTransSummaryActivity open(long added, List<ChatListItem> lines) throws Exception {
        CallTransInfoEntity call = new CallTransInfoEntity();
        // Saved untitled, as a call saves it (CallTransViewModel).
        call.title = "";
        call.recordType = 1;
        call.addTime = added;
        call.listData = GsonHolder.gson.toJson(lines);
        long id = FeatureRepository.executor.submit(
                () -> RepositoryHolder.repository.database.callTransInfoDao().insert(call)).get(5, TimeUnit.SECONDS);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallTransSummaryActivity.class).putExtra("id", id);
        CallTransSummaryActivity activity = Robolectric.buildActivity(CallTransSummaryActivity.class, intent).setup().get();
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }
}
