package c6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import lg.e_2;

/**
 * The SQLite event store: wall clock (b), monotonic clock (c), settings (d) and database (a());
 * e is the default payload encoding. f finds a transport context's row id, D applies a function
 * to a cursor and closes it.
 */
public class h implements c_2 {
    public static final t5.b_2 e = new t5.b_2("proto");
    public final e_2 b;
    public final e_2 c;
    public final a_2 d;
    public final k_2 schema;

    public h(e_2 b, e_2 c, a_2 d, k_2 schema) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.schema = schema;
    }

    public SQLiteDatabase a() {
        return schema.getWritableDatabase();
    }

    public static Long f(SQLiteDatabase database, w5.b_2 context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String extras = context.b == null ? null : Base64.encodeToString(context.b, Base64.DEFAULT);
        String[] args = extras == null
                ? new String[]{context.a, String.valueOf(context.c)}
                : new String[]{context.a, String.valueOf(context.c), extras};
        selection.append(extras == null ? " and extras is null" : " and extras = ?");
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args, null, null, null);
        return (Long) D(cursor, value -> ((Cursor) value).moveToNext() ? ((Cursor) value).getLong(0) : null);
    }

    public static Object D(Cursor cursor, f_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
