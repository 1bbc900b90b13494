/*
 * Holds a table schema as Room's TableInfo. The schema is either built from ColumnSpec and
 * IndexSpec collections or read from an open database. equals, hashCode and toString all delegate
 * to that TableInfo, so an expected spec and a read spec compare the same way Room compares
 * schemas.
 */
package schema;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import sqlite.SqlDatabase;

/**
 * A table's schema, expected (from ColumnSpec and IndexSpec maps and sets) or read from a
 * database; two are equal when Room's TableInfo says so.
 */
public final class TableSpec {
    public final TableInfo info;

    /**
     * The column map's values must be ColumnSpec and the index set's elements must be IndexSpec,
     * otherwise the casts throw ClassCastException. The foreign-key set is passed as is, so it
     * must already hold TableInfo.ForeignKey.
     */
    public TableSpec(String name, Map columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> cols = new HashMap<>();
        for (Object entry : columns.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            cols.put((String) e.getKey(), ((ColumnSpec) e.getValue()).column);
        }
        Set<TableInfo.Index> idx = new HashSet<>();
        for (Object index : indices) {
            idx.add(((IndexSpec) index).index);
        }
        this.info = new TableInfo(name, cols, (Set<TableInfo.ForeignKey>) foreignKeys, idx);
    }

    private TableSpec(TableInfo info) {
        this.info = info;
    }

    public static TableSpec read(SqlDatabase db, String tableName) {
        // Reads the live schema through the wrapped SupportSQLiteDatabase held in db.db.
        return new TableSpec(TableInfo.read(db.db, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableSpec && info.equals(((TableSpec) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
