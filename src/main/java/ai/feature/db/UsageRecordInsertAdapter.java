/*
 * Writes UsageRecordEntity rows into usage_record through Room, binding each entity field in
 * column order. INSERT OR REPLACE makes a row that conflicts with an existing one replace it
 * instead of failing. Usage type 0 and a null record id are written as NULL.
 */
package ai.feature.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.selviro.ai.database.entity.UsageRecordEntity;

import app.format.TextFormatter;

public final class UsageRecordInsertAdapter extends EntityInsertionAdapter<UsageRecordEntity> {
    public UsageRecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // The nine placeholders are filled by bind in the same order as the column list.
        return "INSERT OR REPLACE INTO `usage_record` (`id`,`record_id`,`feature_id`,`usage_type`,`value`,`start_time`,`end_time`,`upload_status`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, UsageRecordEntity usageRecord) {
        // id 0 becomes NULL through nullif, so SQLite picks the id of a new row.
        statement.bindLong(1, usageRecord.id);
        // A null record id is bound as SQL NULL, since bindString cannot take null.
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
        // value, the two times, the upload status and the create time are bound as plain longs
        // with no conversion.
        statement.bindLong(5, usageRecord.value);
        statement.bindLong(6, usageRecord.startTime);
        statement.bindLong(7, usageRecord.endTime);
        statement.bindLong(8, usageRecord.uploadStatus);
        statement.bindLong(9, usageRecord.createTime);
    }
}
