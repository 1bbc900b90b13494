/*
 * Queues record work on one shared single-thread executor. Each public method only builds a task
 * and submits it, so operations run one at a time, in submission order, off the caller's thread.
 * setTitle and setData chain a query with a RecordFieldWriter instead of writing directly.
 */
package app.config2;

import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FeatureRepository {

    /**
     * One thread for the whole process, so tasks from every caller are serialised.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Read by the queued tasks when they run, so it must be set before the first task executes.
     */
    public FeatureAiDatabase database;

    public final void insertRecord(RecordInfoEntity entity, ResultCallback callback) {
        executor.execute(new InsertTask(this, callback, entity, 26));
    }

    /** Loads the call-translation record with this id (DatabaseTask kind 3) for the callback. */
    public final void deleteRecordById(long id, ResultCallback preferences) {
        executor.execute(new DatabaseTask(this, preferences, id, 3));
    }

    public final void queryById(long id, ResultCallback callback) {
        executor.execute(new DatabaseTask(this, callback, id, 0));
    }

    public final void deleteSimulInterpById(long id, ResultCallback callback) {
        executor.execute(new DatabaseTask(this, id, callback, 1));
    }

    public final void deleteCallTransInfo(long id, ResultCallback callback) {
        executor.execute(new DatabaseTask(this, callback, id, 2));
    }

    /**
     * Queries the record by id, then hands the result to RecordFieldWriter with the new text and
     * selector 0; setData uses 1. Because the executor is single-threaded, the query runs after
     * any insert or delete queued earlier.
     */
    public final void setTitle(long id, String s) {
        queryById(id, new RecordFieldWriter(this, s, 0));
    }

    public final void setData(long id, String storeState) {
        queryById(id, new RecordFieldWriter(this, storeState, 1));
    }

}
