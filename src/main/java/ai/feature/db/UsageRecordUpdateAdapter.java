/*
 * Updates an existing usage_record row from a UsageRecordEntity through Room. It binds every
 * column, then the id for the WHERE clause. UPDATE OR ABORT makes a constraint violation abort the
 * statement, leaving the row unchanged.
 */
package ai.feature.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selviro.ai.database.entity.UsageRecordEntity;

import app.format.TextFormatter;

public final class UsageRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<UsageRecordEntity> {
    public UsageRecordUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, UsageRecordEntity usageRecord) {
        // Binding order must follow createQuery: the row's id at 1 and again at 10 for WHERE.
        statement.bindLong(1, usageRecord.id);
        // A null record id is written as NULL, so an update can clear the column.
        String recordId = usageRecord.recordId;
        if (recordId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, recordId);
        }
        statement.bindLong(3, usageRecord.featureId);
        int usageType = usageRecord.usageType;
        // usageType 0 is stored as NULL; other values as their counting type (duration, count).
        if (usageType == 0) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, TextFormatter.toCountingType(usageType));
        }
        statement.bindLong(5, usageRecord.value);
        statement.bindLong(6, usageRecord.startTime);
        statement.bindLong(7, usageRecord.endTime);
        statement.bindLong(8, usageRecord.uploadStatus);
        statement.bindLong(9, usageRecord.createTime);
        // Rows are matched by the entity's id. An entity whose id matches no row updates nothing.
        statement.bindLong(10, usageRecord.id);
    }

    @Override
    protected final String createQuery() {
        // id is also in the SET list, but it gets the same value as the WHERE id, so the key stays
        // the same.
        return "UPDATE OR ABORT `usage_record` SET `id` = ?,`record_id` = ?,`feature_id` = ?,`usage_type` = ?,`value` = ?,`start_time` = ?,`end_time` = ?,`upload_status` = ?,`create_time` = ? WHERE `id` = ?";
    }
}
