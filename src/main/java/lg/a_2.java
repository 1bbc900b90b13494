package lg;

import androidx.room.RoomDatabase;

/**
 * A statement of the work database; the number is its kind.
 */
public class a_2 {
    public final RoomDatabase database;
    public final int kind;

    public a_2(RoomDatabase database, int kind, boolean flag) {
        this.database = database;
        this.kind = kind;
    }
}
