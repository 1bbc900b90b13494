/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import java.util.UUID;

public interface OnBtBleListener {
    void onBleDescriptorStatus(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onBleDataNotify(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status);

    void onConnectionState(BluetoothGatt gatt, int status);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled);
}
