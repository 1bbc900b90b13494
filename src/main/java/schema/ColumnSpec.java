package schema;

import androidx.room.util.TableInfo;

/** One expected column: its primary-key position (0 when not in the key), origin, name, type, default and NOT NULL. */
public final class ColumnSpec {
    public final TableInfo.Column column;

    public ColumnSpec(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
