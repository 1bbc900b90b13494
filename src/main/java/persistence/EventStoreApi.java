package persistence;

import android.database.sqlite.SQLiteDatabase;

/**
 * An event store's database.
 */
public interface EventStoreApi {
    SQLiteDatabase getDatabase();
}
