/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.BluetoothCallbackManager), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.CommandBase;
import java.util.List;
import java.util.UUID;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

public class BluetoothCallbackManager {
    public static void notifyListStatus(BluetoothDevice device, int status, List list, IBluetoothCallback callback) {
        callback.onBtDeviceListStatus(device, status, list);
    }

    public static void notifyBleData(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status, IBluetoothCallback callback) {
        callback.onBleDataNotify(device, serviceUuid, characteristicUuid, data, status);
    }

    public static void notifyCommandData(BluetoothDevice device, CommandBase command, IBluetoothCallback callback) {
        callback.onCommandData(device, command);
    }

    public static void notifyCommand(BluetoothDevice device, CommandBase command, IBluetoothCallback callback) {
        callback.onCommand(device, command);
    }

    public static void notifyNotificationState(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled, IBluetoothCallback callback) {
        callback.onNotificationStatus(device, serviceUuid, characteristicUuid, enabled);
    }
}
