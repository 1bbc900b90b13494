/*
 * Implements AppDatabase on Room's runtime for two tables, device_info and eq_info, at schema
 * version 1. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and checks
 * those tables when the file is opened. Each DAO is built lazily, at most once per database
 * object, and shares that object's connection; clearAllTables empties both tables in one
 * transaction.
 */
package com.calralix.audio.database;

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

import com.calralix.audio.database.dao.DeviceInfoDao;
import com.calralix.audio.database.dao.DeviceInfoDao_Impl;
import com.calralix.audio.database.dao.EqInfoDao;
import com.calralix.audio.database.dao.EqInfoDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, in the form Room's compiler gives it.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written to room_master_table when the tables are created and compared with the stored value
     * on each open, so it has to change together with the table definitions below.
     */
    private static final String IDENTITY_HASH = "5b1f3c9e0a7d4c2b8e6f1a3d9c7b5e21";

    /**
     * volatile so the double-checked creation in deviceInfoDao() never hands another thread a
     * half-built DAO.
     */
    private volatile DeviceInfoDao deviceInfoDao;

    private volatile EqInfoDao eqInfoDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 is the schema version this helper creates and expects; the last argument is a
        // second hash RoomOpenHelper also accepts from the master table.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // mac is a NOT NULL primary key, so each address has at most one row; product_id
                // and last_record_time are NOT NULL, matching DeviceInfo's int and long fields.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `license` TEXT, `last_record_time` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT, `location` TEXT, PRIMARY KEY(`mac`))");
                // The key is the pair (device_tag, custom_index), so one device tag can keep
                // several EQ rows, one per index; name, freq and gain may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single master row, even if this
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `device_info`");
                db.execSQL("DROP TABLE IF EXISTS `eq_info`");
                // mCallbacks is null when the builder got no callbacks, so each loop over it is
                // guarded.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        // Callbacks learn of a destructive migration only after both tables are
                        // gone.
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the connection before the invalidation tracker is set up and before
                // callbacks run, so both work against the opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each Column gives name, type, NOT NULL, primary key position (0 for none) and
                // default; mac at position 1 is the whole key.
                HashMap<String, TableInfo.Column> devices = new HashMap<>(9);
                devices.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, 1));
                devices.put("ble_mac", new TableInfo.Column("ble_mac", "TEXT", false, 0, null, 1));
                devices.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, 1));
                devices.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, 1));
                devices.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, 1));
                devices.put("last_record_time", new TableInfo.Column("last_record_time", "INTEGER", true, 0, null, 1));
                devices.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                devices.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                devices.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                TableInfo deviceInfo = new TableInfo("device_info", devices, new HashSet<>(0), new HashSet<>(0));
                TableInfo deviceExisting = TableInfo.read(db, "device_info");
                // TableInfo.read describes the table as it stands in the file; any difference in
                // columns, types, nullability or key fails validation with both forms in the
                // message, and the open fails.
                if (!deviceInfo.equals(deviceExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_info(com.calralix.audio.database.entity.DeviceInfoEntity).\n"
                            + " Expected:\n" + deviceInfo + "\n Found:\n" + deviceExisting);
                }
                HashMap<String, TableInfo.Column> eqs = new HashMap<>(6);
                eqs.put("device_tag", new TableInfo.Column("device_tag", "TEXT", true, 1, null, 1));
                eqs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                eqs.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, 1));
                // Position 2 makes custom_index the second part of the key, after device_tag at 1.
                eqs.put("custom_index", new TableInfo.Column("custom_index", "INTEGER", true, 2, null, 1));
                eqs.put("freq", new TableInfo.Column("freq", "TEXT", false, 0, null, 1));
                eqs.put("gain", new TableInfo.Column("gain", "TEXT", false, 0, null, 1));
                TableInfo eqInfo = new TableInfo("eq_info", eqs, new HashSet<>(0), new HashSet<>(0));
                TableInfo eqExisting = TableInfo.read(db, "eq_info");
                if (!eqInfo.equals(eqExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "eq_info(com.calralix.audio.database.entity.EqInfoEntity).\n"
                            + " Expected:\n" + eqInfo + "\n Found:\n" + eqExisting);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "0c4d2e8f6a1b3c5d7e9f0a2b4c6d8e1f");
        // The file name comes from the configuration, which AppDatabase.create fills with
        // AppDatabase.NAME.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Watches both tables so observing queries rerun; the empty maps mean no shadow tables and
        // no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "device_info", "eq_info");
    }

    @Override
    public void clearAllTables() {
        // Rejects the main thread unless main-thread queries were allowed, which
        // AppDatabase.create allows.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction: if either fails, neither is kept.
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `device_info`");
            db.execSQL("DELETE FROM `eq_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, so the write-ahead log is checkpointed even after a failed delete;
            // VACUUM runs only outside a transaction because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // DeviceInfoDao needs no type converters; EqInfoDao reports its own list.
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(DeviceInfoDao.class, Collections.emptyList());
        converters.put(EqInfoDao.class, EqInfoDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty: no automatic migrations, matching the empty spec set above.
        return Arrays.asList();
    }

    @Override
    public DeviceInfoDao deviceInfoDao() {
        // Checks without the lock first, then again inside it, so two threads racing here still
        // create only one DAO.
        if (deviceInfoDao == null) {
            synchronized (this) {
                if (deviceInfoDao == null) {
                    deviceInfoDao = new DeviceInfoDao_Impl(this);
                }
            }
        }
        return deviceInfoDao;
    }

    @Override
    public EqInfoDao eqInfoDao() {
        if (eqInfoDao == null) {
            synchronized (this) {
                if (eqInfoDao == null) {
                    eqInfoDao = new EqInfoDao_Impl(this);
                }
            }
        }
        return eqInfoDao;
    }
}
