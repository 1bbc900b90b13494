package db;

import androidx.room.RoomDatabase;

/**
 * One statement helper of the work database's DAOs: the database it runs on and which of the
 * DAO's statements it stands for.
 */
public class DatabaseWrapper {

    public final RoomDatabase database;
    public final int statement;

    public DatabaseWrapper(RoomDatabase database, int statement, boolean unused) {
        this.database = database;
        this.statement = statement;
    }
}
