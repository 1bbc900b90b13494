package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import encoding.Encoding;
import transport.TransportContext;

/**
 * The usage events waiting to be sent, kept in SQLite (tables transport_contexts, events,
 * event_payloads and event_metadata) within the limits of its config.
 */
public class EventStore implements EventStoreApi {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");
    public final SQLiteOpenHelper helper;
    public final StoreConfig config;

    public EventStore(SQLiteOpenHelper helper, StoreConfig config) {
        this.helper = helper;
        this.config = config;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The row id of a transport context, or null when it has no row yet. */
    public static Long getContextId(SQLiteDatabase database, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String priority = String.valueOf(PriorityMapping.toInt(context.priority));
        String[] args;
        if (context.extras == null) {
            selection.append(" and extras is null");
            args = new String[]{context.backendName, priority};
        } else {
            selection.append(" and extras = ?");
            args = new String[]{context.backendName, priority, Base64.encodeToString(context.extras, 0)};
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args, null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Reads the cursor through the reader, then closes it. */
    public static Object readCursor(Cursor cursor, DatabaseFunction reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
