/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface OnRcspCallback {
    void onRcspInit(BluetoothDevice device, int status);

    void onRcspCommand(BluetoothDevice device, CommandBase command);

    void onRcspError(BluetoothDevice device, BaseError error);

    void onRcspDataCmd(BluetoothDevice device, CommandBase command);

    void onConnectStateChange(BluetoothDevice device, int status);

    void onSwitchConnectedDevice(BluetoothDevice device);
}
