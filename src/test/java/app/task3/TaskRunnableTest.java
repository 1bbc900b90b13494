package app.task3;

import static org.junit.Assert.assertNotNull;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selviro.ai.FeatureAi;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;

/** The AI module's start-up tasks (kinds 10 and 13), as FeatureAi.init queues them. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    /** Init opens the AI database for the record repository and for the usage statistics on their own threads. */
    @Test
    public void initOpensTheAiDatabaseForRecordsAndUsage() throws Exception {
        RepositoryHolder.repository.database = null;
        UsageManagerHolder.usageManager.database = null;

        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        FeatureRepository.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        UsageStatisticsManager.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);

        assertNotNull(RepositoryHolder.repository.database.recordInfoDao());
        assertNotNull(UsageManagerHolder.usageManager.database);
    }
}
