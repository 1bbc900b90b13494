/*
 * apply walks the cursor once and creates each event's set the first time that event id appears.
 * The map itself is the result: apply returns null and leaves the cursor open for its caller to
 * close.
 */
package c6;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads event_metadata rows (event id, name, value) into the sets of metadata by event id.
 */
public class d_2 implements f_2 {
    public final HashMap metadata;

    public d_2(HashMap metadata) {
        this.metadata = metadata;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set entries = (Set) metadata.get(eventId);
            if (entries == null) {
                entries = new HashSet();
                metadata.put(eventId, entries);
            }
            // Duplicate pairs for one event collapse, as g's equals compares both name and value.
            entries.add(new g(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
