/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import java.util.UUID;

public interface OnBtSppListener {
    void onSppConnection(BluetoothDevice device, int status);

    void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] value);

    void onSwitchSppDevice(BluetoothDevice device);
}
