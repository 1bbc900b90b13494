/*
 * Stores, deletes and lists device records through Room. Two statement adapters, built once in the
 * constructor, turn an entity into bound parameters. Each write runs in its own transaction, and
 * the read maps every cursor row into a fresh entity. Every method runs synchronously on the
 * caller's thread.
 */
package com.calralix.audio.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calralix.audio.database.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the device_info table, one row a device keyed by its classic address (mac).
 */
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DeviceInfoEntity> __insertionAdapterOfDeviceInfoEntity;

    private final EntityDeletionOrUpdateAdapter<DeviceInfoEntity> __deletionAdapterOfDeviceInfoEntity;

    public DeviceInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceInfoEntity = new EntityInsertionAdapter<DeviceInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique or primary key overwrites the
                // stored one instead of failing, so addDevice also acts as an update.
                return "INSERT OR REPLACE INTO `device_info` (`mac`,`ble_mac`,`product_id`,`device_name`,`license`,`last_record_time`,`latitude`,`longitude`,`location`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntity value) {
                // Indices 1 to 9 follow the column list of the INSERT above, so reordering the
                // columns there means renumbering here.
                bindString(statement, 1, value.getMac());
                bindString(statement, 2, value.getBleMac());
                statement.bindLong(3, value.getProductId());
                bindString(statement, 4, value.getDeviceName());
                bindString(statement, 5, value.getLicense());
                statement.bindLong(6, value.getLastRecordTime());
                bindString(statement, 7, value.getLatitude());
                bindString(statement, 8, value.getLongitude());
                bindString(statement, 9, value.getLocation());
            }
        };
        // Deletes by mac only, so the entity's other fields play no part, and a mac that matches
        // no row deletes nothing.
        this.__deletionAdapterOfDeviceInfoEntity = new EntityDeletionOrUpdateAdapter<DeviceInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `device_info` WHERE `mac` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceInfoEntity value) {
                bindString(statement, 1, value.getMac());
            }
        };
    }

    /**
     * Null strings bind SQL NULL instead of reaching bindString, and both binders above route
     * their string fields through here.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void addDevice(final DeviceInfoEntity entity) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDeviceInfoEntity.insert(entity);
            // Marked successful only after insert returns; if insert throws, endTransaction in the
            // finally rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeDevice(final DeviceInfoEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is discarded here.
            __deletionAdapterOfDeviceInfoEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DeviceInfoEntity> getDeviceInfoList() {
        // There is no ORDER BY, so rows come in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_info", 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory; null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing, so a schema mismatch fails here before
            // any row is read.
            final int _mac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _bleMac = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mac");
            final int _productId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _deviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
            final int _license = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
            final int _lastRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_record_time");
            final int _latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _location = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<DeviceInfoEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceInfoEntity _item = new DeviceInfoEntity();
                _item.setMac(_cursor.isNull(_mac) ? null : _cursor.getString(_mac));
                _item.setBleMac(_cursor.isNull(_bleMac) ? null : _cursor.getString(_bleMac));
                // There is no null check for the numeric columns, so a NULL in product_id or
                // last_record_time reads as 0.
                _item.setProductId(_cursor.getInt(_productId));
                _item.setDeviceName(_cursor.isNull(_deviceName) ? null : _cursor.getString(_deviceName));
                _item.setLicense(_cursor.isNull(_license) ? null : _cursor.getString(_license));
                _item.setLastRecordTime(_cursor.getLong(_lastRecordTime));
                _item.setLatitude(_cursor.isNull(_latitude) ? null : _cursor.getString(_latitude));
                _item.setLongitude(_cursor.isNull(_longitude) ? null : _cursor.getString(_longitude));
                _item.setLocation(_cursor.isNull(_location) ? null : _cursor.getString(_location));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any exception, so the cursor is always closed and the pooled
            // query handed back.
            _cursor.close();
            _statement.release();
        }
    }
}
