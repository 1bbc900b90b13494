/*
 * Room data access for call_trans_info: insert and update each wrap one adapter call in a
 * transaction. Insert and update share one binding routine for columns 1 to 15. The update adds
 * the id a second time for its WHERE clause.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * Room DAO of call_trans_info: saves a call translation, updates it and deletes one by id.
 */
public final class CallTransInfoDao {
    public final RoomDatabase database;
    public final CallTransInsertAdapter insertAdapter;
    public final CallTransDeleteAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<CallTransInfoEntity> updateAdapter;

    public CallTransInfoDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CallTransInsertAdapter(database);
        this.deleteAdapter = new CallTransDeleteAdapter(database);
        // The update adapter is built inline because its SQL needs a sixteenth placeholder for the
        // WHERE id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CallTransInfoEntity>(database) {
            @Override
            protected String createQuery() {
                // With OR ABORT, a constraint failure aborts this statement, and the surrounding
                // transaction is then rolled back by endTransaction.
                return "UPDATE OR ABORT `call_trans_info` SET `id` = ?,`title` = ?,`record_type` = ?,`start_time` = ?,`end_time` = ?,`add_time` = ?,`duration` = ?,`tag` = ?,`file_path` = ?,`list_data` = ?,`text_data` = ?,`summary_data` = ?,`mind_map_data` = ?,`lang_our` = ?,`lang_other` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
                // Fills placeholders 1 to 15 in the same order as the insert. Changing a column
                // order in either SQL statement requires changing bindColumns.
                CallTransInsertAdapter.bindColumns(statement, entity);
                // Placeholder 16 is the WHERE id, so the row is matched by its current id.
                statement.bindLong(16, entity.id);
            }
        };
    }

    public long insert(CallTransInfoEntity entity) {
        // Room's check fails when this blocking call is made from inside a coroutine (suspending)
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id SQLite gives the inserted row. This is the new id when the
            // entity's id was 0.
            long id = insertAdapter.insertAndReturnId(entity);
            // Only this mark makes endTransaction commit. If the insert throws, this is skipped
            // and the finally block rolls the work back.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public void update(CallTransInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE for this one entity. A row whose id does not exist is simply not
            // changed.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
