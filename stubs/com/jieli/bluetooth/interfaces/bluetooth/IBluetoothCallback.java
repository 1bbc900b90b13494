/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.CommandBase;
import java.util.List;
import java.util.UUID;

public interface IBluetoothCallback {
    void onBtDeviceListStatus(BluetoothDevice device, int status, List<?> devices);

    void onBleDataNotify(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status);

    void onCommandData(BluetoothDevice device, CommandBase command);

    void onCommand(BluetoothDevice device, CommandBase command);

    void onNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled);
}
