/*
 * Exercises the shared repository against a Room database built fresh for each test and closed
 * after it. Each repository call reports through a callback, which the tests turn into a
 * CompletableFuture and wait on with a time limit. One test writes a version 4 database file first
 * and then lets the repository open it, so its row is reached through Room's upgrade. Usage
 * records are written and read straight through the DAO on the repository's executor.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.UsageRecordEntity;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dao.UsageRecordDao;
import schema.RoomOpenDelegate;

/**
 * The AI database through the repository the app shares: recordings are saved, read back, given
 * their summary and mind map and deleted on the repository's worker thread; call translations get
 * their summary written; an uploaded usage record stays marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureRepositoryTest {

    /**
     * The app-wide instance; its database field is replaced with a new one in open().
     */
    private final FeatureRepository repository = RepositoryHolder.repository;

    @Before
    public void open() {
        // Room opens the file lazily on the first query, so a test can still write the file itself
        // before querying.
        repository.database = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                FeatureAiDatabase.class, "feature_ai_database").build();
    }

    @After
    public void close() {
        repository.database.close();
    }

    /**
     * Ten seconds bound every wait, so a callback that never fires fails with a TimeoutException
     * instead of hanging the run.
     */
    private static Object await(CompletableFuture<Object> result) throws Exception {
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * Turns the callback lookup into a value; a missing row comes back as null, which the deletion
     * check relies on.
     */
    private Object query(long id) throws Exception {
        CompletableFuture<Object> found = new CompletableFuture<>();
        repository.queryById(id, found::complete);
        return await(found);
    }

    @Test
    public void recordingIsSavedGetsSummaryAndIsDeleted() throws Exception {
        RecordInfoEntity record = new RecordInfoEntity();
        record.title = "Meeting";
        record.duration = 61000L;
        record.listData = "[]";
        record.lang = "en";
        CompletableFuture<Object> saved = new CompletableFuture<>();
        repository.insertRecord(record, saved::complete);
        long id = (Long) await(saved);
        // SQLite row ids start at 1, so a positive id shows the insert went through.
        assertTrue(id > 0);

        RecordInfoEntity read = (RecordInfoEntity) query(id);
        assertEquals("Meeting", read.title);
        assertEquals(61000L, read.duration);
        assertEquals("en", read.lang);
        assertNull(read.summaryData);

        // The summary screen stores the mind map through setTitle and the summary through setData.
        repository.setTitle(id, "# Mind map");
        repository.setData(id, "Summary text");
        read = (RecordInfoEntity) query(id);
        assertEquals("# Mind map", read.mindMapData);
        assertEquals("Summary text", read.summaryData);
        // Neither write touches the other columns.
        assertEquals("Meeting", read.title);
        assertEquals("[]", read.listData);

        CompletableFuture<Object> deleted = new CompletableFuture<>();
        repository.deleteSimulInterpById(id, deleted::complete);
        // The delete callback reports Boolean.TRUE here.
        assertEquals(Boolean.TRUE, await(deleted));
        assertNull(query(id));
    }

    @Test
    public void aVersionFourDatabaseIsUpgradedKeepingItsRecordings() throws Exception {
        // The database an earlier version of the app left: version 4 with one recording.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("feature_ai_database");
        // The databases folder may not exist yet, and openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL(RoomOpenDelegate.CREATE_TABLES[1]);
        old.execSQL("INSERT INTO record_info (title, record_type, start_time, end_time, add_time, duration) VALUES ('Meeting', 0, 0, 0, 0, 61000)");
        // Version 4 in the file header makes Room take its upgrade path when the query below opens
        // it.
        old.setVersion(4);
        old.close();

        // The only row in a new table gets row id 1.
        RecordInfoEntity read = (RecordInfoEntity) query(1);
        assertEquals("Meeting", read.title);
        assertEquals(61000L, read.duration);
    }

    @Test
    public void callTranslationSummaryIsWrittenToItsRow() throws Exception {
        CallTransInfoEntity call = new CallTransInfoEntity();
        call.title = "Call";
        call.langOur = "zh";
        call.langOther = "en";
        CompletableFuture<Object> saved = new CompletableFuture<>();
        // Inserted through InsertTask on the repository's executor; its callback receives the new
        // row id.
        FeatureRepository.executor.execute(new InsertTask(repository, saved::complete, call, 25));
        long id = (Long) await(saved);

        // Loads the call by id and writes the summary (RecordFieldWriter kind 4), as the summary
        // screen does; the row keeps its other columns.
        repository.deleteRecordById(id, new RecordFieldWriter(repository, "Agreed on Friday", 4));
        CompletableFuture<Object> found = new CompletableFuture<>();
        repository.deleteRecordById(id, found::complete);
        CallTransInfoEntity read = (CallTransInfoEntity) await(found);
        assertEquals("Agreed on Friday", read.summaryData);
        assertEquals("Call", read.title);
        assertEquals("en", read.langOther);
    }

    @Test
    public void usageRecordMarkedUploadedStaysMarked() throws Exception {
        UsageRecordEntity usage = new UsageRecordEntity();
        usage.recordId = "1700000000000_42";
        usage.featureId = 3;
        usage.usageType = 1;
        usage.value = 2500L;
        CompletableFuture<Object> done = new CompletableFuture<>();
        // Run on the executor because Room, built here without allowMainThreadQueries, refuses
        // queries on the main thread.
        FeatureRepository.executor.execute(() -> {
            UsageRecordDao dao = repository.database.usageRecordDao();
            usage.id = dao.insertAdapter.insertAndReturnId(usage);
            usage.uploadStatus = 1;
            int updated = dao.updateAdapter.handle(usage);
            // Read with raw SQL so the stored column values are checked, not the entity's fields.
            android.database.Cursor cursor = dao.database.query(
                    "SELECT upload_status, usage_type FROM usage_record WHERE id = ?", new Object[]{usage.id});
            cursor.moveToFirst();
            done.complete(updated + "," + cursor.getInt(0) + "," + cursor.getString(1));
            cursor.close();
        });
        // Expected as update count, upload_status, usage_type: one row changed, status 1, and
        // usageType 1 stored as the text duration.
        assertEquals("1,1,duration", await(done));
    }
}
