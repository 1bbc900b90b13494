/*
 * Defines the single-table store of block records and runs its lifecycle hooks on the owning
 * database object. Each record holds a block time and is keyed by its address. createAllTables
 * builds the block_record table, an index on address, and the master table row holding an identity
 * hash, while dropAllTables removes only block_record. onOpen hands the new connection to the
 * database object, starts its invalidation tracking, then passes the connection to the registered
 * callbacks. onValidateSchema rebuilds the expected table description in code and compares it with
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

public final class BlockDbOpenCallback extends q_2 {
    /**
     * The database object whose connection, invalidation tracker and callback list these hooks
     * read and update.
     */
    public final ABBlockDb_Impl database;

    public BlockDbOpenCallback(ABBlockDb_Impl database) {
        super(1);
        this.database = database;
    }

    @Override // androidx.room.q_2
    public final void createAllTables(SqlDatabase db) {
        // Because address is the primary key and NOT NULL, the table holds at most one row per
        // address.
        db.execSql("CREATE TABLE IF NOT EXISTS `block_record` (`address` TEXT NOT NULL, `block_time` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_block_record_address` ON `block_record` (`address`)");
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the master table at one row, so a repeat run of createAllTables
        // overwrites the hash instead of failing on the duplicate id.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '957358835a3d7330cca6470b33503d14')");
    }

    @Override // androidx.room.q_2
    public final void dropAllTables(SqlDatabase db) {
        // The master table and its hash are left in place; only the record table is removed.
        db.execSql("DROP TABLE IF EXISTS `block_record`");
        if (ABBlockDb_Impl.getCallbacks(this.database) != null) {
            int size = ABBlockDb_Impl.getCallbacks2(this.database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) ABBlockDb_Impl.getCallbacks4(this.database).get(i)).getClass();
            }
        }
    }

    @Override // androidx.room.q_2
    public final void onCreate(SqlDatabase db) {
        if (ABBlockDb_Impl.getCallbacks5(this.database) != null) {
            int size = ABBlockDb_Impl.getCallbacks6(this.database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) ABBlockDb_Impl.getCallbacks7(this.database).get(i)).getClass();
                Kotlin.checkParameterNotNull(db, "db");
            }
        }
    }

    @Override // androidx.room.q_2
    public final void onOpen(SqlDatabase db) {
        // The connection is stored before invalidation tracking starts and before callbacks run,
        // so both of those steps act on the newly opened connection.
        ABBlockDb_Impl.setDatabase(this.database, db);
        ABBlockDb_Impl.initInvalidationTracker(this.database, db);
        if (ABBlockDb_Impl.getCallbacks8(this.database) != null) {
            int size = ABBlockDb_Impl.getCallbacks9(this.database).size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) ABBlockDb_Impl.getCallbacks3(this.database).get(i)).onOpen(db);
            }
        }
    }

    @Override // androidx.room.q_2
    public final void onPostMigrate(SqlDatabase db) {
    }

    @Override // androidx.room.q_2
    public final void onPreMigrate(SqlDatabase db) throws IOException {
        // Full-text search sync triggers are removed before a migration changes tables, so no
        // stale trigger fires on the altered schema.
        DBUtil.dropFtsSyncTriggers(db.db);
    }

    @Override // androidx.room.q_2
    public final r_2 onValidateSchema(SqlDatabase db) throws IOException {
        // These column specs must mirror the CREATE TABLE statement in createAllTables. If one
        // changes without the other, validation returns a failure for every existing database.
        HashMap columns = new HashMap(2);
        columns.put("address", new ColumnSpec(1, 1, "address", "TEXT", null, true));
        columns.put("block_time", new ColumnSpec(0, 1, "block_time", "INTEGER", null, true));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        indices.add(new IndexSpec("index_block_record_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        TableSpec expected = new TableSpec("block_record", columns, foreignKeys, indices);
        // The live description is read back from the opened database, and equality with the
        // expected one decides the result.
        TableSpec found = TableSpec.read(db, "block_record");
        if (expected.equals(found)) {
            return new r_2(true, null);
        }
        // The failure text names the table and its record class, then prints both descriptions.
        // For example, a missing block_time column shows up under Expected but not under Found.
        return new r_2(false, "block_record(com.galvozo.devicemanager.db.BlockRecord).\n Expected:\n" + expected + "\n Found:\n" + found);
    }
}
