/*
 * Relays TWS events (device broadcasts, operation requests, settings info and TWS connection
 * status) to ITwsEventListener callbacks held by the CbBasicHelper base class. Each interface
 * method wraps its arguments in a tagged event object and passes it to postCbEvent. The static
 * notify methods call one listener method each; BoolEventCallback uses notifyTwsStatusChange for
 * any event id other than 0.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.callback.BluetoothStatusEvent;
import com.jieli.bluetooth.impl.callback.TypedEvent;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

import events.ResultCallback;

/**
 * TWS事件监听
 */

public class TwsEventListenerHelper extends CbBasicHelper<ITwsEventListener> implements ITwsEventListener {
    /**
     * No Handler is set up here, unlike RcspEventListenerManager's no-argument constructor, which
     * passes a main-looper Handler.
     */
    public TwsEventListenerHelper() {
    }

    public TwsEventListenerHelper(Handler handler) {
        super(handler);
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
        // Tag 25 follows the ResultCallback tags 2 to 24 used in RcspEventListenerManager.
        postCbEvent(new ResultCallback(device, 25, msg));
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice device, int op) {
        // BluetoothStatusEvent tag 25 follows the 17 to 24 used by the other two helpers.
        postCbEvent(new BluetoothStatusEvent(device, op, 25));
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int key, ADVInfoResponse response) {
        postCbEvent(new TypedEvent(device, key, response, 3));
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
        // Tag 1 sends BoolEventCallback to its default branch, which casts the listener to
        // ITwsEventListener and calls notifyTwsStatusChange.
        postCbEvent(new BoolEventCallback(device, 1, connected));
    }

    public static void notifyDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg, ITwsEventListener listener) {
        listener.onDeviceBroadcast(device, msg);
    }

    public static void notifyDeviceRequestOp(BluetoothDevice device, int op, ITwsEventListener listener) {
        listener.onDeviceRequestOp(device, op);
    }

    public static void notifyDeviceSettingsInfo(BluetoothDevice device, int key, ADVInfoResponse response, ITwsEventListener listener) {
        listener.onDeviceSettingsInfo(device, key, response);
    }

    /**
     * Reached from BoolEventCallback.onCallback for any id other than 0. A null listener throws
     * NullPointerException.
     */
    public static void notifyTwsStatusChange(BluetoothDevice device, boolean connected, ITwsEventListener listener) {
        listener.onTwsStatusChange(device, connected);
    }

}
