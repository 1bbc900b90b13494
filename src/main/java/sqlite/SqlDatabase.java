package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** An open SQLite database as the open callbacks name it: db is the real one. */
public final class SqlDatabase {
    public final SupportSQLiteDatabase db;

    public SqlDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void execSql(String sql) {
        db.execSQL(sql);
    }
}
