/*
 * Passes a GalvozoDevice's data events to its DefaultDeviceCommManager. Incoming bytes go to
 * handleData and are then logged as hex. Outgoing bytes are only logged.
 */
package app.bluetooth.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;

import app.core2.ByteUtil;
import app.core2.Logger;

public final class DataListener implements ABDevice.DataDelegate {
    public final DefaultDeviceCommManager commManager;

    public DataListener(DefaultDeviceCommManager dc) {
        this.commManager = dc;
    }

    @Override
    public final void onReceiveData(byte[] data) {
        commManager.handleData(data);
        Logger.debug("DeviceManager", "onReceiveData " + ByteUtil.toHex(data));
    }

    @Override
    public final void onWriteData(byte[] data) {
        Logger.debug("DeviceManager", "onWriteData " + ByteUtil.toHex(data));
    }
}
