package v2;

import android.database.sqlite.SQLiteDatabase;

/**
 * The wrapper handed out for one open database (a).
 */
public final class c_2 {
    public final SQLiteDatabase a;

    public c_2(SQLiteDatabase a) {
        this.a = a;
    }
}
