package storage;

import androidx.room.RoomDatabase;

/**
 * One data access object of a Room database; kind tells which table set it serves.
 */
public final class DaoImpl {

    public final RoomDatabase database;
    public final int kind;

    public DaoImpl(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
