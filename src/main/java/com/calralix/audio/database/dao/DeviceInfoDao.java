/*
 * Declares storage for device records: add one, remove one, and list all stored devices.
 */
package com.calralix.audio.database.dao;

import com.calralix.audio.database.entity.DeviceInfoEntity;

import java.util.List;

public interface DeviceInfoDao {
    void addDevice(DeviceInfoEntity entity);

    void removeDevice(DeviceInfoEntity entity);

    List<DeviceInfoEntity> getDeviceInfoList();
}
