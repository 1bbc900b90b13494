/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.OnBtBleListenerHelper), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import java.util.UUID;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

public class OnBtBleListenerHelper {
    public static void notifyDescriptorStatus(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, OnBtBleListener listener) {
        listener.onBleDescriptorStatus(gatt, descriptor, status);
    }

    public static void notifyBleData(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status, OnBtBleListener listener) {
        listener.onBleDataNotify(device, serviceUuid, characteristicUuid, data, status);
    }

    public static void notifyGattState(BluetoothGatt gatt, int status, OnBtBleListener listener) {
        listener.onConnectionState(gatt, status);
    }

    public static void notifyGattResult(BluetoothGatt gatt, int status, OnBtBleListener listener) {
        listener.onServicesDiscovered(gatt, status);
    }

    public static void notifyNotificationState(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled, OnBtBleListener listener) {
        listener.onNotificationStatus(device, serviceUuid, characteristicUuid, enabled);
    }
}
