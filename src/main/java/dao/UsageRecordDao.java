package dao;

import androidx.room.RoomDatabase;

import ai.feature.db.UsageRecordInsertAdapter;
import ai.feature.db.UsageRecordUpdateAdapter;

/**
 * Room DAO of usage_record: stores a metered use and marks it reported. Callers run the adapters
 * in their own transactions.
 */
public final class UsageRecordDao {
    public final RoomDatabase database;
    public final UsageRecordInsertAdapter insertAdapter;
    public final UsageRecordUpdateAdapter updateAdapter;

    public UsageRecordDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new UsageRecordInsertAdapter(database);
        this.updateAdapter = new UsageRecordUpdateAdapter(database);
    }
}
