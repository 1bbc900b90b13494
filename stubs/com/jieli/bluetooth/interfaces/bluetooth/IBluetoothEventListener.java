/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface IBluetoothEventListener {
    void onA2dpStatus(BluetoothDevice device, int status);

    void onAdapterStatus(boolean isBtEnabled, boolean isBleEnabled);

    void onBondStatus(BluetoothDevice device, int status);

    void onConnection(BluetoothDevice device, int status);

    void onDeviceCommand(BluetoothDevice device, CommandBase command);

    void onDeviceData(BluetoothDevice device, byte[] data);

    void onDeviceResponse(BluetoothDevice device, CommandBase command);

    void onDeviceVadEnd(BluetoothDevice device);

    void onDeviceVoiceData(BluetoothDevice device, byte[] data);

    void onDeviceVoiceData(BluetoothDevice device, VoiceData data);

    void onDiscovery(BluetoothDevice device);

    void onDiscovery(BluetoothDevice device, BleScanMessage message);

    void onDiscoveryStatus(boolean isBleScan, boolean scanning);

    void onError(BaseError error);

    void onHfpStatus(BluetoothDevice device, int status);

    void onShowDialog(BluetoothDevice device, BleScanMessage message);

    void onSppStatus(BluetoothDevice device, int status);

    void onSwitchConnectedDevice(BluetoothDevice device);
}
