/*
 * Fans BR/EDR callbacks out to listeners. The instance implements OnBrEdrListener itself, so each
 * incoming call is wrapped in an event object and passed to callbackEvent. That event later calls
 * one of the static notify methods, which makes the plain call on a single listener.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;

public class OnBrEdrListenerHelper extends BaseCbManager<OnBrEdrListener> implements OnBrEdrListener {

    @Override
    public void onEdrService(boolean enteredSniff, int status, BluetoothProfile profile) {
        callbackEvent(new EdrServiceEvent(enteredSniff, status, profile));
    }

    @Override
    public void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
        // DeviceUuidsEvent gets kind 0. The BluetoothStatusEvent kinds below differ per callback:
        // 2 for A2DP, 1 for connection and 0 for HFP. The number, not the event class, tells these
        // status callbacks apart.
        callbackEvent(new DeviceUuidsEvent(device, uuids, 0));
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        callbackEvent(new BluetoothStatusEvent(device, status, 2));
    }

    @Override
    public void onBrEdrConnection(BluetoothDevice device, int status) {
        callbackEvent(new BluetoothStatusEvent(device, status, 1));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(new BluetoothStatusEvent(device, status, 0));
    }

    /**
     * EdrServiceEvent.onCallback calls this with its stored fields, once for each listener it is
     * given.
     */
    public static void notifyEdrService(boolean enteredSniff, int status, BluetoothProfile profile, OnBrEdrListener listener) {
        listener.onEdrService(enteredSniff, status, profile);
    }

    public static void notifyDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids, OnBrEdrListener listener) {
        listener.onDeviceUuids(device, uuids);
    }

    public static void notifyA2dpStatus(BluetoothDevice device, int status, OnBrEdrListener listener) {
        listener.onA2dpStatus(device, status);
    }

    public static void notifyBrEdrConnection(BluetoothDevice device, int status, OnBrEdrListener listener) {
        listener.onBrEdrConnection(device, status);
    }

    public static void notifyHfpStatus(BluetoothDevice device, int status, OnBrEdrListener listener) {
        listener.onHfpStatus(device, status);
    }
}
