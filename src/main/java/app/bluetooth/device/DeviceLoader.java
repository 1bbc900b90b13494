/*
 * Loads saved devices into DeviceManager in two steps. Kind 0 creates the database and then posts
 * kind 1 to the owner's handler. Kind 1 turns each stored DeviceInfoEntity into a DeviceInfo and
 * fills its display fields from the DeviceConfig for its product id. The handler must already be
 * set on the owner before kind 0 runs.
 */
package app.bluetooth.device;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.database.AppDatabase;
import com.calralix.audio.database.entity.DeviceInfoEntity;

import app.core2.MacUtil;

import app.product.DeviceConfig;

public final class DeviceLoader implements Runnable {
    public final int kind;
    public final DeviceManager owner;

    public DeviceLoader(DeviceManager type, int data) {
        this.kind = data;
        this.owner = type;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final DeviceManager deviceManager = this.owner;
                deviceManager.database = AppDatabase.create();
                // Kind 1 reads the database field set just above, so it is posted only after
                // creation.
                deviceManager.handler.post(new DeviceLoader(deviceManager, 1));
                break;
            }
            default: {
                final DeviceManager deviceManager2 = this.owner;
                for (final DeviceInfoEntity deviceInfoEntity : deviceManager2.database.deviceInfoDao().getDeviceInfoList()) {
                    final DeviceInfo deviceInfo = new DeviceInfo(deviceInfoEntity);
                    final DeviceConfig config = DeviceConfig.fromProductId(deviceInfo.getProductId());
                    // Rows whose product id has no DeviceConfig are left out of the shared device
                    // list.
                    if (config != null) {
                        deviceInfo.setProductName(config.getProductName());
                        deviceInfo.setImageResId(config.getImageResId());
                        deviceInfo.setIconResId(config.getImageResId());
                        deviceInfo.setProductContentImage(config.getContentImage());
                        deviceInfo.setDeviceName(deviceInfo.getDeviceName());
                        deviceInfo.setConnected(MacUtil.isConnected(deviceInfo.getMac()));
                        if (config.getConnectionType() == 2) {
                            // createDevice only builds the GalvozoDevice and comm manager pair;
                            // nothing here calls connect.
                            deviceManager2.createDevice(MacUtil.toDevice(deviceInfo.getMac()));
                        }
                        // Each call republishes the whole list to listeners, so N stored rows
                        // cause N list notifications.
                        DeviceManager.addDevice(deviceInfo);
                    }
                }
                break;
            }
        }
    }
}
