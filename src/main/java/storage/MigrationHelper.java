package storage;

import androidx.room.RoomDatabase;

/**
 * The schema version a Room database is opened at.
 */
public final class MigrationHelper {

    public final RoomDatabase database;
    public final int version;

    public MigrationHelper(RoomDatabase database, int version, boolean unused) {
        this.database = database;
        this.version = version;
    }
}
