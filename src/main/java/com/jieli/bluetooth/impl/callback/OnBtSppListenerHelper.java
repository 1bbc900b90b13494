/*
 * Uses the same relay pattern for SPP. Each OnBtSppListener call becomes an event handed to
 * callbackEvent, and the static notify methods make the direct call on one listener.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

import java.util.UUID;

import shared.SppDataEvent;

public class OnBtSppListenerHelper extends BaseCbManager<OnBtSppListener> implements OnBtSppListener {

    @Override
    public void onSppConnection(BluetoothDevice device, int status) {
        // Kind 6 marks an SPP connection status inside the shared BluetoothStatusEvent.
        // Switch-device events use kind 1 here and kind 2 in the RCSP manager.
        callbackEvent(new BluetoothStatusEvent(device, status, 6));
    }

    @Override
    public void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] value) {
        // The payload array is wrapped by reference; no copy is made here.
        callbackEvent(new SppDataEvent(device, uuid, value));
    }

    @Override
    public void onSwitchSppDevice(BluetoothDevice device) {
        callbackEvent(new SwitchDeviceEvent(device, 1));
    }

    public static void notifySppConnection(BluetoothDevice device, int status, OnBtSppListener listener) {
        listener.onSppConnection(device, status);
    }

    public static void notifySppDataNotify(BluetoothDevice device, UUID uuid, byte[] data, OnBtSppListener listener) {
        listener.onSppDataNotify(device, uuid, data);
    }

    public static void notifySwitchSppDevice(BluetoothDevice device, OnBtSppListener listener) {
        listener.onSwitchSppDevice(device);
    }

}
