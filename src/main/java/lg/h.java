package lg;

import androidx.room.RoomDatabase;

/**
 * A shared statement of the work database; the number is its kind.
 */
public class h {
    public final RoomDatabase database;
    public final int kind;

    public h(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
