/*
 * Room calls createQuery for the statement and bind for each entity before running it, so only the
 * entity's id decides which row is deleted; a missing id deletes nothing.
 */
package ai.feature.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.RecordInfoEntity;

/**
 * Deletes the record_info row with the entity's id.
 */
public final class RecordInfoAdapter extends EntityDeletionOrUpdateAdapter<RecordInfoEntity> {

    public RecordInfoAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `record_info` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, RecordInfoEntity entity) {
        // The single placeholder is 1-based, and the entity's other fields are never read.
        statement.bindLong(1, entity.id);
    }
}
