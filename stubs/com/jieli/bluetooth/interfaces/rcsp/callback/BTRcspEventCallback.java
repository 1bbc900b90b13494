/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/** Empty reactions to every Bluetooth, RCSP and TWS event; subclasses override the ones they need. */
public abstract class BTRcspEventCallback extends OnRcspEventListener implements IBluetoothEventListener, ITwsEventListener {
    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onAdapterStatus(boolean isBtEnabled, boolean isBleEnabled) {
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
    }

    @Override
    public void onDiscoveryStatus(boolean isBleScan, boolean scanning) {
    }

    @Override
    public void onError(BaseError error) {
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice device, int op) {
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int key, ADVInfoResponse response) {
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
    }

}
