package device;

import com.selviro.ai.data.DeviceInfo;

import java.util.ArrayList;

import app.bluetooth.device.DeviceManager;

/**
 * The AI module's view of the earbuds the companion app keeps: each stored device as its MAC,
 * name and connection state.
 */
public final class DeviceStore {
    private DeviceStore() {
    }

    public static ArrayList<DeviceInfo> getDevices() {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        for (Object stored : DeviceManager.getDeviceList()) {
            com.calralix.audio.data.DeviceInfo source = (com.calralix.audio.data.DeviceInfo) stored;
            DeviceInfo device = new DeviceInfo();
            device.setMac(source.getMac());
            device.setDeviceName(source.getDeviceName());
            device.setConnected(source.isConnected());
            devices.add(device);
        }
        return devices;
    }
}
