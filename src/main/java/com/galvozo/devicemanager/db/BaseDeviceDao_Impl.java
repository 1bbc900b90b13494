/*
 * Holds the database handle for a DAO with no methods, so it runs no queries and needs no type
 * converters.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class BaseDeviceDao_Impl implements BaseDeviceDao {
    private final RoomDatabase __db;

    public BaseDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
