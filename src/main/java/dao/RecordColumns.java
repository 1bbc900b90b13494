package dao;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Binds a text column the way Room does: a null String as SQL NULL. */
public final class RecordColumns {
    private RecordColumns() {
    }

    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
