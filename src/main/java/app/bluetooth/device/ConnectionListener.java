/*
 * Handles connection events for a GalvozoDevice whose pipeline was built by
 * DeviceManager.createDevice. On connect, it registers an MTU callback on the device's comm
 * manager and then sends a DeviceInfoRequest under the same key. It then reports state 2 to
 * DeviceManager.onSppConnectionChanged. On disconnect it reports state 0. Authentication results
 * are ignored. The comm manager, the GalvozoDevice and the BluetoothDevice are fixed when the
 * object is built, so one listener serves exactly one MAC.
 */
package app.bluetooth.device;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.calralix.audio.data.GalvozoDevice;

import app.core2.Logger;

public final class ConnectionListener implements ABDevice.ConnectionStateCallback {
    public final GalvozoDevice device;
    public final DefaultDeviceCommManager commManager;
    public final BluetoothDevice bluetoothDevice;

    public ConnectionListener(DeviceManager manager, DefaultDeviceCommManager comm, GalvozoDevice dev, BluetoothDevice btDevice) {
        this.commManager = comm;
        this.device = dev;
        this.bluetoothDevice = btDevice;
    }

    @Override
    public final void onConnected(BluetoothDevice bluetoothDevice) {
        Logger.info("DeviceManager", "mac = " + bluetoothDevice.getAddress() + " onConnected");
        final Class<MtuPayloadHandler> instance = MtuPayloadHandler.class;
        final DeviceCommManager deviceCommManager = this.commManager;
        // The same key is used to register the callback and to send the request, and
        // DeviceInfoCallback unregisters this key once an MTU arrives, so the callback fires for
        // one reply.
        final byte b = (byte) (-1);
        // Registering before sending means a reply that arrives right after the request already
        // has a handler.
        deviceCommManager.registerDeviceInfoCallback(b, instance, new DeviceInfoCallback(0,deviceCommManager));
        deviceCommManager.sendRequest(new DeviceInfoRequest(b));
        // Connection is reported at once, without waiting for the MTU reply, so the packet size
        // stays at 255 until that reply lands.
        DeviceManager.onSppConnectionChanged(device, 2);
    }

    @Override
    public final void onDisconnected() {
        Logger.info("DeviceManager", "mac = " + this.bluetoothDevice.getAddress() + " onDisconnected");
        DeviceManager.onSppConnectionChanged(device, 0);
    }

    @Override
    public final void onReceiveAuthResult(ABDevice abDevice, boolean b) {
    }
}
