package com.calralix.audio.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

import com.calralix.audio.database.dao.DeviceInfoDao;
import com.calralix.audio.database.dao.EqInfoDao;

/**
 * The earbuds side's database: the devices the user added and the EQs saved for them. Each
 * create opens a new connection, which the caller closes when done. Callers such as DeviceLoader
 * query it on the main thread.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "calralix_audio.db";

    public abstract DeviceInfoDao deviceInfoDao();

    public abstract EqInfoDao eqInfoDao();

    public static AppDatabase create() {
        return Room.databaseBuilder(Utils.getApp(), AppDatabase.class, NAME).allowMainThreadQueries().build();
    }
}
