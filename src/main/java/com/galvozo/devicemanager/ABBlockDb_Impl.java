/*
 * Implements the Room database for the block_record table. The open helper's delegate creates,
 * drops and validates that table at schema version 2 and passes create, open and
 * destructive-migration events on to the registered RoomDatabase callbacks. When the database
 * opens, onOpen stores it and starts invalidation tracking before any callback runs. The DAO is
 * built lazily, once per database, and clearAllTables empties the table away from the main thread.
 */
package com.galvozo.devicemanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvozo.devicemanager.db.BlockRecordDao;
import com.galvozo.devicemanager.db.BlockRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ABBlockDb_Impl extends ABBlockDb {
    /**
     * Cached DAO that stays null until the first getBlockRecordDao call; volatile so the unlocked
     * read there sees a fully built object.
     */
    public volatile BlockRecordDao_Impl blockRecordDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the two hash strings passed after the delegate against the
        // identity row that createAllTables writes, and calls onValidateSchema when it must
        // inspect the table itself.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // blockTime is the primary key and the only NOT NULL column, so no two rows can
                // share a blockTime; the other four columns accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `block_record` (`bdAddr` TEXT, `blockTime` INTEGER NOT NULL, `lastUpdate` INTEGER, `deviceRole` INTEGER, `secondaryBdAddr` TEXT, PRIMARY KEY(`blockTime`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE leaves a single identity row even if table creation runs
                // again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '957358835a3d7330cca6470b33503d14')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room discards data instead of migrating; each registered callback is
                // told only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `block_record`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is initialized and before the
                // callbacks run, so anything they trigger through this instance finds it open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any Room full-text sync triggers before migration SQL runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of block_record. Each Column takes a name, an SQL type, a
                // not-null flag, a primary-key position (0 means not in the key) and a default
                // value, so blockTime is the not-null column at key position 1.
                final HashMap<String, TableInfo.Column> _columnsBlockRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsBlockRecord.put("bdAddr", new TableInfo.Column("bdAddr", "TEXT", false, 0, null, 1));
                _columnsBlockRecord.put("blockTime", new TableInfo.Column("blockTime", "INTEGER", true, 1, null, 1));
                _columnsBlockRecord.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                _columnsBlockRecord.put("deviceRole", new TableInfo.Column("deviceRole", "INTEGER", false, 0, null, 1));
                _columnsBlockRecord.put("secondaryBdAddr", new TableInfo.Column("secondaryBdAddr", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlockRecord = new TableInfo("block_record", _columnsBlockRecord, _foreignKeysBlockRecord, _indicesBlockRecord);
                // equals compares columns, foreign keys and indices, so a column that is missing,
                // extra or retyped fails validation, and the message then shows both shapes.
                final TableInfo _existingBlockRecord = TableInfo.read(db, "block_record");
                if (!_infoBlockRecord.equals(_existingBlockRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "block_record(com.galvozo.devicemanager.db.BlockRecord).\n Expected:\n" + _infoBlockRecord + "\n" +
                            " Found:\n" + _existingBlockRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "957358835a3d7330cca6470b33503d14", "2340104d4e419b1576c385c64dfa3721");
        Context context = configuration.context;
        // The factory from the Room configuration builds the helper and passes it openCallback,
        // which receives its create, upgrade and open events.
        final SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openCallback, false, false);
        final SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(config);
        return helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are mapped, so observers are notified only of changes to
        // block_record.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "block_record");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The finally block ends the transaction whether or not the delete succeeded, and it
            // rolls back if setTransactionSuccessful was never reached.
            beginTransaction();
            _db.execSQL("DELETE FROM `block_record`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A full checkpoint copies write-ahead log pages into the main file before VACUUM
            // rebuilds that file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if a caller's outer transaction is
            // still open, the cleanup stops after the checkpoint.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter classes its implementation says it needs.
        _typeConvertersMap.put(BlockRecordDao.class, BlockRecordDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are returned, whatever specs are passed in.
        return Arrays.asList();
    }

    @Override
    public BlockRecordDao getBlockRecordDao() {
        // Double-checked creation: once the DAO exists the lock is skipped, and the second null
        // check inside the lock makes only one BlockRecordDao_Impl even when threads race.
        if (blockRecordDao != null) {
            return blockRecordDao;
        } else {
            synchronized (this) {
                if (blockRecordDao == null) {
                    blockRecordDao = new BlockRecordDao_Impl(this);
                }
                return blockRecordDao;
            }
        }
    }

    // The open callback's accessors, one name per call site as the compiled callback gives them.
    public static List getCallbacks(ABBlockDb_Impl db) {
        // Returns this instance's callback list, the same one the delegate loops over after
        // checking it for null.
        return db.mCallbacks;
    }

    public static List getCallbacks2(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks3(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks4(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks5(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks6(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks7(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks8(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    /**
     * Last of the nine accessors, all of which return the same list reference.
     */
    public static List getCallbacks9(ABBlockDb_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(ABBlockDb_Impl db, sqlite.SqlDatabase database) {
        // Assigns mDatabase the way onOpen does; call it before initInvalidationTracker to keep
        // onOpen's order.
        db.mDatabase = database.db;
    }

    public static void initInvalidationTracker(ABBlockDb_Impl db, sqlite.SqlDatabase database) {
        // Starts invalidation tracking on the wrapped database, the second step that onOpen
        // performs.
        db.internalInitInvalidationTracker(database.db);
    }
}
