/*
 * Writes a whole CallTransInfoEntity into call_trans_info. Its static bindColumns maps the fifteen
 * fields to placeholders 1 to 15 and is shared with the DAO's update statement.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * Inserts a call_trans_info row, replacing one with the same id; id 0 lets SQLite pick it.
 */
public final class CallTransInsertAdapter extends EntityInsertionAdapter<CallTransInfoEntity> {

    public CallTransInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite picks the row id. An id of 7 stays 7, and
        // OR REPLACE deletes any existing row with id 7 before inserting this one.
        return "INSERT OR REPLACE INTO `call_trans_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang_our`,`lang_other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
        // Uses the shared binder, so insert and update always bind the same column order.
        bindColumns(statement, entity);
    }

    /** Binds the fifteen columns in table order, from index 1. */
    static void bindColumns(SupportSQLiteStatement statement, CallTransInfoEntity entity) {
        // Number columns go through bindLong and text columns through bindText. The indices must
        // match the column list in createQuery exactly: index 1 is id and index 15 is lang_other.
        statement.bindLong(1, entity.id);
        // A null title is stored as SQL NULL. The same holds for every text column below.
        RecordColumns.bindText(statement, 2, entity.title);
        statement.bindLong(3, entity.recordType);
        statement.bindLong(4, entity.startTime);
        statement.bindLong(5, entity.endTime);
        statement.bindLong(6, entity.addTime);
        statement.bindLong(7, entity.duration);
        RecordColumns.bindText(statement, 8, entity.tag);
        RecordColumns.bindText(statement, 9, entity.filePath);
        RecordColumns.bindText(statement, 10, entity.listData);
        RecordColumns.bindText(statement, 11, entity.textData);
        RecordColumns.bindText(statement, 12, entity.summaryData);
        RecordColumns.bindText(statement, 13, entity.mindMapData);
        RecordColumns.bindText(statement, 14, entity.langOur);
        RecordColumns.bindText(statement, 15, entity.langOther);
    }
}
