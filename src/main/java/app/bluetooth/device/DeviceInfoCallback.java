/*
 * Reacts to a device-info reply in one of two ways, chosen by kind. With kind 0, target is a
 * DeviceCommManager and the reply is an Integer MTU. A non-null MTU unregisters the callback and
 * becomes the max packet size, while a null MTU is ignored and the callback stays registered. Any
 * other kind treats target as a KeySettingModelBTImpl and passes the reply on as a settings map.
 */
package app.bluetooth.device;

import com.galvozo.devicemanager.DeviceCommManager;

import java.util.Map;

import app.device3.KeySettingModelBTImpl;

import app.core2.Logger;

public final class DeviceInfoCallback implements DeviceCommManager.DeviceInfoCallback {
    public final int kind;
    public final  Object target;

    public DeviceInfoCallback(int data, Object target1) {
        this.kind = data;
        this.target = target1;
    }

    @Override
    public final void onReceiveInfo(final Object o) {
        switch (kind) {
            case 0: {
                final DeviceCommManager deviceCommManager = (DeviceCommManager) this.target;
                final Integer mtu = (Integer) o;
                if (mtu != null) {
                    Logger.info("DeviceManager", "MTU = " + mtu);
                    // Unregistering before the size is applied makes this a one-shot handler for
                    // key -1.
                    deviceCommManager.unregisterDeviceInfoCallback((byte) (-1));
                    deviceCommManager.setMaxPacketSize(mtu);
                    break;
                }
                break;
            }
            default: {
                ((KeySettingModelBTImpl) this.target).applyKeySettingsMap((Map) o);
                break;
            }
        }
    }
}
