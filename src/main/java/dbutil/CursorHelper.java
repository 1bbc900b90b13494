package dbutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Column lookups for the hand-read Room queries: a column the query lacks throws. */
public final class CursorHelper {
    private CursorHelper() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
