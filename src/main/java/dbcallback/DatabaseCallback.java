package dbcallback;

import sqlite.SqlDatabase;

/** Told when a database has been opened. */
public interface DatabaseCallback {
    void onOpen(SqlDatabase db);
}
