package com.galvozo.devicemanager.db;

/**
 * The DAO of the base_device table; nothing in the app reads or writes it yet.
 */
public interface BaseDeviceDao {
}
