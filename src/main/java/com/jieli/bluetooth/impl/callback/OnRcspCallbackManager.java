/*
 * Relays RCSP events to OnRcspCallback listeners. Each instance method packs its arguments into an
 * event object and passes it to callbackEvent. The static notify methods are the single-listener
 * calls that RcspCommandEvent makes when dispatched. Unlike the BR/EDR and SPP helpers, this class
 * does not implement the callback interface, and it hands a Handler to its base class.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;

public class OnRcspCallbackManager extends BaseCbManager<OnRcspCallback> {

    public OnRcspCallbackManager(Handler handler) {
        super(handler);
    }

    public void onRcspInit(BluetoothDevice device, int status) {
        // Kind 7 here and kind 8 for connect-state changes keep the two status callbacks apart
        // inside the shared BluetoothStatusEvent.
        callbackEvent(new BluetoothStatusEvent(device, status, 7));
    }

    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
        // Commands and data commands share RcspCommandEvent: kind 0 routes to notifyRcspCommand
        // and kind 1 routes to notifyRcspDataCmd.
        callbackEvent(new RcspCommandEvent(device, command, 0));
    }

    public void onRcspError(BluetoothDevice device, BaseError error) {
        callbackEvent(new RcspErrorEvent(device, error, 1));
    }

    public void onRcspDataCmd(BluetoothDevice device, CommandBase command) {
        callbackEvent(new RcspCommandEvent(device, command, 1));
    }

    public void onConnectStateChange(BluetoothDevice device, int status) {
        callbackEvent(new BluetoothStatusEvent(device, status, 8));
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        callbackEvent(new SwitchDeviceEvent(device, 2));
    }

    public static void notifyRcspCommand(BluetoothDevice mDevice, CommandBase command, OnRcspCallback callback) {
        callback.onRcspCommand(mDevice, command);
    }
    public static void notifyRcspInit(BluetoothDevice device, int status, OnRcspCallback callback) {
        callback.onRcspInit(device, status);
    }
    public static void notifyRcspError(BluetoothDevice mDevice, BaseError error, OnRcspCallback callback) {
        callback.onRcspError(mDevice, error);
    }
    public static void notifyRcspDataCmd(BluetoothDevice device, CommandBase cmd, OnRcspCallback callback) {
        callback.onRcspDataCmd(device, cmd);
    }
    public static void notifyConnectStateChange(BluetoothDevice device, int status, OnRcspCallback callback) {
        callback.onConnectStateChange(device, status);
    }
    public static void notifySwitchConnectedDevice(BluetoothDevice device, OnRcspCallback callback) {
        callback.onSwitchConnectedDevice(device);
    }
}
