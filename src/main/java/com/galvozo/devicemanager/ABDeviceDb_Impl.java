/*
 * Implements the Room database for the base_device table. The open helper's delegate creates the
 * table and its identity row, drops the table on destructive migration, checks its ten columns
 * during validation, and passes create, open and destructive-migration events to the registered
 * callbacks. getBaseDeviceDao builds one DAO per database on first use. clearAllTables deletes
 * every row, checkpoints the log and vacuums when no transaction is still open. The static helpers
 * at the end expose the callback list and the two steps onOpen performs.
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

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ABDeviceDb_Impl extends ABDeviceDb {
    /**
     * DAO cache that stays null until getBaseDeviceDao first runs; volatile so that method's
     * unlocked read never sees a half-built object.
     */
    public volatile BaseDeviceDao_Impl baseDeviceDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Schema version 2; the two strings after the delegate are what RoomOpenHelper compares
        // with the stored identity row before it decides whether onValidateSchema must run.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // lastSeen is the primary key, and it, disable and trusted are NOT NULL, so every
                // row needs those three values while the other seven columns may stay null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `base_device` (`bdAddr` TEXT, `name` TEXT, `deviceId` INTEGER, `blockTime` INTEGER, `lastUpdate` INTEGER, `lastSeen` INTEGER NOT NULL, `cod` INTEGER, `disable` INTEGER NOT NULL, `trusted` INTEGER NOT NULL, `labels` TEXT, PRIMARY KEY(`lastSeen`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one identity row even if creation is repeated.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aceb51004628f9518e316da307c8bc22')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The table is dropped first, then each registered callback hears of the
                // destructive migration; with no callbacks registered the null check skips the
                // loop.
                db.execSQL("DROP TABLE IF EXISTS `base_device`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : mCallbacks)
                    {
                        mCallback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : mCallbacks)
                    {
                        mCallback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Storing the database before the tracker and callbacks run means that queries
                // they start through this instance use the open connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback mCallback : mCallbacks)
                    {
                        mCallback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops any Room full-text sync triggers before migration SQL touches the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // Expected base_device shape: the Column arguments are name, SQL type, not-null
                // flag, primary-key position and default value; for example disable is not-null at
                // key position 0 (not in the key) and lastSeen is not-null at key position 1.
                final HashMap<String, TableInfo.Column> _columnsBaseDevice = new HashMap<String, TableInfo.Column>(10);
                _columnsBaseDevice.put("bdAddr", new TableInfo.Column("bdAddr", "TEXT", false, 0, null, 1));
                _columnsBaseDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsBaseDevice.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0, null, 1));
                _columnsBaseDevice.put("blockTime", new TableInfo.Column("blockTime", "INTEGER", false, 0, null, 1));
                _columnsBaseDevice.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                _columnsBaseDevice.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", true, 1, null, 1));
                _columnsBaseDevice.put("cod", new TableInfo.Column("cod", "INTEGER", false, 0, null, 1));
                _columnsBaseDevice.put("disable", new TableInfo.Column("disable", "INTEGER", true, 0, null, 1));
                _columnsBaseDevice.put("trusted", new TableInfo.Column("trusted", "INTEGER", true, 0, null, 1));
                _columnsBaseDevice.put("labels", new TableInfo.Column("labels", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBaseDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBaseDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBaseDevice = new TableInfo("base_device", _columnsBaseDevice, _foreignKeysBaseDevice, _indicesBaseDevice);
                // TableInfo.read loads the live definition, and equals also compares foreign keys
                // and indices, so one changed column type or nullability is enough to fail.
                final TableInfo _existingBaseDevice = TableInfo.read(db, "base_device");
                if (!_infoBaseDevice.equals(_existingBaseDevice)) {
                    // The failure text prints both shapes so the differing column can be found.
                    return new RoomOpenHelper.ValidationResult(false, "base_device(com.galvozo.devicemanager.db.BaseDevice).\n"
                            + " Expected:\n" + _infoBaseDevice + "\n"
                            + " Found:\n" + _existingBaseDevice);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aceb51004628f9518e316da307c8bc22", "74b7307df40bbc080504be55ac21eeb5");
        Context context = configuration.context;
        // The configured factory builds the helper, and openCallback receives its create, upgrade
        // and open events.
        final SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openCallback, false, false);
        final SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(config);
        return helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only base_device is tracked, with no shadow tables or views, so observers hear of
        // changes to that table alone.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "base_device");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check runs before any work starts.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Ending the transaction in finally rolls the delete back if it threw before
            // setTransactionSuccessful.
            beginTransaction();
            _db.execSQL("DELETE FROM `base_device`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The full checkpoint moves write-ahead log pages into the main database file so
            // VACUUM compacts the whole content.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds
            // an outer transaction open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registers the converter classes BaseDeviceDao_Impl reports as required for the
        // BaseDeviceDao interface.
        _typeConvertersMap.put(BaseDeviceDao.class, BaseDeviceDao_Impl.getRequiredConverters());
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
        // Always an empty list: no auto-migrations are defined, whatever specs are supplied.
        return Arrays.asList();
    }

    @Override
    public BaseDeviceDao getBaseDeviceDao() {
        // Double-checked lazy creation; the re-check under the lock on this database ensures
        // racing threads share one BaseDeviceDao_Impl.
        if (baseDeviceDao != null) {
            return baseDeviceDao;
        } else {
            synchronized (this) {
                if (baseDeviceDao == null) {
                    baseDeviceDao = new BaseDeviceDao_Impl(this);
                }
                return baseDeviceDao;
            }
        }
    }

    // The open callback's accessors, one name per call site as the compiled callback gives them.
    public static List getCallbacks(ABDeviceDb_Impl db) {
        // Returns the same callback list the delegate iterates, which the delegate checks for null
        // first.
        return db.mCallbacks;
    }

    public static List getCallbacks2(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks3(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks4(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks5(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks6(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks7(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbacks8(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    /**
     * Ninth accessor; like the other eight it returns the shared list itself.
     */
    public static List getCallbacks9(ABDeviceDb_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(ABDeviceDb_Impl db, sqlite.SqlDatabase database) {
        // Mirrors onOpen's first step; run it before initInvalidationTracker to keep the same
        // order.
        db.mDatabase = database.db;
    }

    public static void initInvalidationTracker(ABDeviceDb_Impl db, sqlite.SqlDatabase database) {
        // Mirrors onOpen's second step by starting invalidation tracking on the wrapped database.
        db.internalInitInvalidationTracker(database.db);
    }
}
