package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import app.config2.RepositoryHolder;
import ui.binding.RecordSummaryBinding;

@RunWith(RobolectricTestRunner.class)
public class RecordSummaryActivityTest {

    @Test
    public void showsAStoredRecordingWithItsSummary() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        RecordInfoEntity record = new RecordInfoEntity();
        record.title = "Weekly meeting";
        record.textData = "We agreed to ship on Friday.";
        record.summaryData = "Ship on Friday.";
        record.lang = "en";
        long[] id = {-1};
        FeatureRepository.executor.submit(() -> id[0] = RepositoryHolder.repository.database.recordInfoDao()
                .insertRecord(record)).get(5, TimeUnit.SECONDS);

        RecordSummaryActivity activity = Robolectric.buildActivity(RecordSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordSummaryActivity.class).putExtra("id", id[0]))
                .setup().get();
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecordSummaryBinding binding = (RecordSummaryBinding) activity.binding;
        assertEquals("Weekly meeting", binding.titleText.getText().toString());
        assertTrue(binding.summaryView.getText().toString(), binding.summaryView.getText().toString().contains("Ship on Friday."));
    }
}
