/*
 * Defines the single-table store of base devices and runs its lifecycle hooks on the owning
 * database object. Each device row holds a name and a binary random value and is keyed by its
 * address. createAllTables builds base_device, an index on address, and the master table row with
 * an identity hash, while dropAllTables removes only base_device. onOpen stores the new connection
 * on the database object, starts invalidation tracking, then passes the connection to the
 * registered callbacks. onValidateSchema compares a description of the table built in code against
 * the one read from the live database.
 */
package com.galvozo.devicemanager;

import androidx.room.q_2;
import androidx.room.r_2;
import androidx.room.util.DBUtil;

import dbcallback.DatabaseCallback;
import app.runtime.Kotlin;
import schema.ColumnSpec;
import schema.IndexSpec;
import schema.TableSpec;
import sqlite.SqlDatabase;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class DeviceDbOpenCallback extends q_2 {
    /**
     * The database object whose connection, invalidation tracker and callback list these hooks
     * read and update.
     */
    public final ABDeviceDb_Impl database;

    public DeviceDbOpenCallback(ABDeviceDb_Impl database) {
        super(1);
        this.database = database;
    }

    @Override // androidx.room.q_2
    public final void createAllTables(SqlDatabase db) {
        // All three columns are NOT NULL and address is the primary key, so a device row needs a
        // name and a random blob, and each address appears only once.
        db.execSql("CREATE TABLE IF NOT EXISTS `base_device` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `random` BLOB NOT NULL, PRIMARY KEY(`address`))");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_base_device_address` ON `base_device` (`address`)");
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, so running createAllTables again overwrites
        // the stored hash instead of failing on the duplicate id.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aceb51004628f9518e316da307c8bc22')");
    }

    @Override // androidx.room.q_2
    public final void dropAllTables(SqlDatabase db) {
        // Only the device table is dropped; the master table and its hash stay.
        db.execSql("DROP TABLE IF EXISTS `base_device`");
        if (ABDeviceDb_Impl.getCallbacks(this.database) != null) {
            int size = ABDeviceDb_Impl.getCallbacks2(this.database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) ABDeviceDb_Impl.getCallbacks4(this.database).get(i)).getClass();
            }
        }
    }

    @Override // androidx.room.q_2
    public final void onCreate(SqlDatabase db) {
        if (ABDeviceDb_Impl.getCallbacks5(this.database) != null) {
            int size = ABDeviceDb_Impl.getCallbacks6(this.database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) ABDeviceDb_Impl.getCallbacks7(this.database).get(i)).getClass();
                Kotlin.checkParameterNotNull(db, "db");
            }
        }
    }

    @Override // androidx.room.q_2
    public final void onOpen(SqlDatabase db) {
        // Storing the connection first means the invalidation tracker and the callbacks both work
        // against this newly opened connection.
        ABDeviceDb_Impl.setDatabase(this.database, db);
        ABDeviceDb_Impl.initInvalidationTracker(this.database, db);
        if (ABDeviceDb_Impl.getCallbacks8(this.database) != null) {
            int size = ABDeviceDb_Impl.getCallbacks9(this.database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) ABDeviceDb_Impl.getCallbacks3(this.database).get(i)).onOpen(db);
            }
        }
    }

    @Override // androidx.room.q_2
    public final void onPostMigrate(SqlDatabase db) {
    }

    @Override // androidx.room.q_2
    public final void onPreMigrate(SqlDatabase db) throws IOException {
        // Full-text search sync triggers are dropped before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(db.db);
    }

    @Override // androidx.room.q_2
    public final r_2 onValidateSchema(SqlDatabase db) throws IOException {
        // These three specs must match the columns created in createAllTables, including the BLOB
        // type of random. Any mismatch makes validation fail.
        HashMap columns = new HashMap(3);
        columns.put("address", new ColumnSpec(1, 1, "address", "TEXT", null, true));
        columns.put("name", new ColumnSpec(0, 1, "name", "TEXT", null, true));
        columns.put("random", new ColumnSpec(0, 1, "random", "BLOB", null, true));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        indices.add(new IndexSpec("index_base_device_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        TableSpec expected = new TableSpec("base_device", columns, foreignKeys, indices);
        // The live table description is read back from the database and compared with the expected
        // one.
        TableSpec found = TableSpec.read(db, "base_device");
        if (expected.equals(found)) {
            return new r_2(true, null);
        }
        // The failure text names the table and its device class and prints both descriptions, so a
        // column type mismatch such as random stored as TEXT shows side by side.
        return new r_2(false, "base_device(com.galvozo.devicemanager.db.BaseDevice).\n Expected:\n" + expected + "\n Found:\n" + found);
    }
}
