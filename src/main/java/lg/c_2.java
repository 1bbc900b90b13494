package lg;

import android.database.Cursor;

import java.util.ArrayList;

import c6.b_2;
import c6.f_2;
import c6.h;
import w5.a_2;

/**
 * Reads events rows (id, transport name, time, uptime, encoding, payload, code, inline) of one
 * transport context into the event list. Also a request to a transport backend: its URL (a),
 * body (b) and API key (c).
 */
public class c_2 implements f_2 {
    public final h store;
    public final ArrayList events;
    public final w5.b_2 context;
    public Object a;
    public Object b;
    public Object c;

    public c_2(java.net.URL a, Object b, String c) {
        this((c6.h) null, null, null);
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public c_2(h store, ArrayList events, w5.b_2 context) {
        this.store = store;
        this.events = events;
        this.context = context;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            a_2 event = new a_2(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getString(4), cursor.getBlob(5));
            events.add(new b_2(cursor.getLong(0), context, event));
        }
        return null;
    }
}
