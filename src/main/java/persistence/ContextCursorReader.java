/*
 * Turns a cursor of transport context rows into a list of TransportContext, one per remaining row,
 * reading columns by position.
 */
package persistence;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

/**
 * Reads transport context rows (_id, backend_name, priority, extras) into contexts.
 */
public final class ContextCursorReader implements DatabaseFunction {
    public static final ContextCursorReader INSTANCE = new ContextCursorReader();

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        List<TransportContext> contexts = new ArrayList<>();
        // Starts from the cursor's current position and does not close it; EventStore.readCursor
        // closes it afterwards.
        while (cursor.moveToNext()) {
            // Extras are stored as Base64 text; a null column gives a context with null extras
            // instead of being decoded.
            String extras = cursor.getString(3);
            // Column 0, the _id, is skipped; the stored priority int is mapped back through
            // PriorityMapping.
            contexts.add(new TransportContext(cursor.getString(1), PriorityMapping.valueOf(cursor.getInt(2)),
                    extras == null ? null : Base64.decode(extras, 0)));
        }
        return contexts;
    }
}
