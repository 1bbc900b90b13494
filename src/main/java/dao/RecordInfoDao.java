package dao;

import androidx.room.RoomDatabase;

import com.selviro.ai.database.entity.RecordInfoEntity;

import ai.feature.db.RecordInfoAdapter;
import ai.feature.db.RecordInfoInsertAdapter;

/**
 * Room DAO of record_info: saves a recording (insert or replace) and deletes one by id. Queries run
 * in their callers on the DAO's database.
 */
public final class RecordInfoDao {
    public final RoomDatabase database;
    public final RecordInfoInsertAdapter insertAdapter;
    public final RecordInfoAdapter deleteAdapter;

    public RecordInfoDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RecordInfoInsertAdapter(database);
        this.deleteAdapter = new RecordInfoAdapter(database);
    }

    /**
     * The id is returned only after setTransactionSuccessful. If the insert throws, endTransaction
     * in finally rolls the transaction back.
     */
    public long insertRecord(RecordInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long insertedId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return insertedId;
        } finally {
            database.endTransaction();
        }
    }
}
