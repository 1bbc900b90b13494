package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.database.entity.RecordInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.config2.FeatureRepository;
import com.selviro.ai.data.AudioRecordListItem;
import app.config2.RepositoryHolder;

@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    @Test
    public void listsTheRecordingsStoredInTheLocalDatabase() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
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
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Interview", ((AudioRecordListItem) activity.adapter.getCurrentList().get(0)).getTitle());
        assertEquals(View.INVISIBLE, activity.binding.llNoRecord.getVisibility());
    }
}
