/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

public interface OnBrEdrListener {
    void onEdrService(boolean enteredSniff, int status, BluetoothProfile profile);

    void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);

    void onA2dpStatus(BluetoothDevice device, int status);

    void onBrEdrConnection(BluetoothDevice device, int status);

    void onHfpStatus(BluetoothDevice device, int status);
}
