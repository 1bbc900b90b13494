/*
 * Room adapter that removes one call_trans_info row, matched on the entity's id.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * Deletes the call_trans_info row with the entity's id.
 */
public final class CallTransDeleteAdapter extends EntityDeletionOrUpdateAdapter<CallTransInfoEntity> {

    public CallTransDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `call_trans_info` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
        // Only the id is bound, to the single placeholder. No other field of the entity affects
        // which row is deleted.
        statement.bindLong(1, entity.id);
    }
}
