package app.ai.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.google.gson.Gson;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.ui.RecordSummaryActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;

/** A stored recording's parts on its summary screen: one row each, and a row's mark is kept. */
@RunWith(RobolectricTestRunner.class)
public class RecordPartAdapterTest {
    private static void settle() throws Exception {
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void partsAreListedAndAMarkedPartIsSaved() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        RecordInfoEntity record = new RecordInfoEntity();
        record.title = "Standup";
        record.lang = "en";
        record.listData = new Gson().toJson(Arrays.asList(
                new RecordPartListItem("1", "Yesterday I fixed the build.", 4_000L),
                new RecordPartListItem("2", "Today the release.", 65_000L)));
        long[] id = {-1};
        FeatureRepository.executor.submit(() -> id[0] = RepositoryHolder.repository.database.recordInfoDao()
                .insertRecord(record)).get(5, TimeUnit.SECONDS);

        RecordSummaryActivity activity = Robolectric.buildActivity(RecordSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordSummaryActivity.class).putExtra("id", id[0]))
                .setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);

        assertEquals(2, activity.adapter.getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("01:05", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Today the release.", ((TextView) second.findViewById(R.id.tv_src)).getText().toString());

        second.findViewById(R.id.iv_mark).performClick();
        settle();

        RecordInfoEntity[] saved = {null};
        RepositoryHolder.repository.queryById(id[0], result -> saved[0] = (RecordInfoEntity) result);
        settle();
        RecordPartListItem[] parts = new Gson().fromJson(saved[0].listData, RecordPartListItem[].class);
        assertTrue(parts[1].isMarked());
        assertEquals(false, parts[0].isMarked());
    }
}
