/*
 * Relays Bluetooth manager events (adapter, discovery, connection and profile states, device data,
 * commands and errors) to IBluetoothEventListener callbacks held by the CbBasicHelper base class,
 * which receives the Handler given to the constructor. Each interface method wraps its arguments
 * in an event object with a trailing numeric tag and hands it to postCbEvent. Because one event
 * class is reused for several methods, the tag is the only thing that tells them apart. The static
 * notify methods call one matching method on a given listener.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.callback.DualFlagStatusEvent;
import com.jieli.bluetooth.impl.callback.BleScanMessageEvent;
import com.jieli.bluetooth.impl.callback.ErrorEvent;
import com.jieli.bluetooth.impl.callback.RcspCommandEvent;
import com.jieli.bluetooth.impl.callback.BluetoothStatusEvent;
import com.jieli.bluetooth.impl.callback.SwitchDeviceEvent;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * 蓝牙管理回调管理者
 */

public class BtManagerCallbackHelper extends CbBasicHelper<IBluetoothEventListener> implements IBluetoothEventListener {

    public BtManagerCallbackHelper(Handler handler) {
        super(handler);
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        // BluetoothStatusEvent carries a device and an int status for five methods here, separated
        // only by the tag: 17 SPP, 18 connection, 19 A2DP, 20 bond, 21 HFP.
        // RcspEventListenerManager and TwsEventListenerHelper use the same class with 22 to 25, so
        // a new tag must not collide with these.
        postCbEvent(new BluetoothStatusEvent(device, status, 19));
    }

    @Override
    public void onAdapterStatus(boolean isBtEnabled, boolean isBleEnabled) {
        // Adapter status is tag 5 and discovery status is tag 4 of DualFlagStatusEvent, and the
        // two flags keep the order of the listener method's parameters.
        postCbEvent(new DualFlagStatusEvent(5, isBtEnabled, isBleEnabled));
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        postCbEvent(new BluetoothStatusEvent(device, status, 20));
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        postCbEvent(new BluetoothStatusEvent(device, status, 18));
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase commandBase) {
        // RcspCommandEvent uses tag 4 for a device command and tag 5 for a device response, with
        // the same CommandBase payload.
        postCbEvent(new RcspCommandEvent(device, commandBase, 4));
    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
        // Raw device data and raw voice data both travel as DeviceIntEvent with a byte array, so
        // only the tag separates them: 4 for data, 3 for voice.
        postCbEvent(new DeviceIntEvent(device, 4, data));
    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase commandBase) {
        postCbEvent(new RcspCommandEvent(device, commandBase, 5));
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
        // SwitchDeviceEvent carries only a device: tag 6 is VAD end, 7 is a connected-device
        // switch and 8 is a discovery without a scan message.
        postCbEvent(new SwitchDeviceEvent(device, 6));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        postCbEvent(new DeviceIntEvent(device, 3, data));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
        // The VoiceData overload uses its own VoiceDataEvent class, unlike the byte-array overload
        // above.
        postCbEvent(new VoiceDataEvent(device, data, 1));
    }

    @Override
    public void onDiscovery(BluetoothDevice device) {
        postCbEvent(new SwitchDeviceEvent(device, 8));
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        // BleScanMessageEvent uses tag 5 for a discovery with a scan message and tag 4 for the
        // show-dialog request.
        postCbEvent(new BleScanMessageEvent(device, message, 5));
    }

    @Override
    public void onDiscoveryStatus(boolean isBleScan, boolean scanning) {
        postCbEvent(new DualFlagStatusEvent(4, isBleScan, scanning));
    }

    @Override
    public void onError(BaseError error) {
        postCbEvent(new ErrorEvent(error, 2));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        postCbEvent(new BluetoothStatusEvent(device, status, 21));
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
        postCbEvent(new BleScanMessageEvent(device, message, 4));
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        postCbEvent(new BluetoothStatusEvent(device, status, 17));
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
        postCbEvent(new SwitchDeviceEvent(device, 7));
    }

    /**
     * Each static helper forwards its arguments unchanged to the listener passed last. A null
     * listener throws NullPointerException.
     */
    public static void notifyA2dpStatus(BluetoothDevice device, int code, IBluetoothEventListener listener) {
        listener.onA2dpStatus(device, code);
    }

    public static void notifyAdapterStatus(boolean isBtEnabled, boolean isBleEnabled, IBluetoothEventListener listener) {
        listener.onAdapterStatus(isBtEnabled, isBleEnabled);
    }

    public static void notifyBondStatus(BluetoothDevice device, int status, IBluetoothEventListener listener) {
        listener.onBondStatus(device, status);
    }

    public static void notifyConnection(BluetoothDevice device, int status, IBluetoothEventListener listener) {
        listener.onConnection(device, status);
    }

    public static void notifyDeviceCommand(BluetoothDevice device, CommandBase commandBase, IBluetoothEventListener listener) {
        listener.onDeviceCommand(device, commandBase);
    }

    public static void notifyDeviceData(BluetoothDevice device, byte[] data, IBluetoothEventListener listener) {
        listener.onDeviceData(device, data);
    }

    public static void notifyDeviceResponse(BluetoothDevice device, CommandBase commandBase, IBluetoothEventListener listener) {
        listener.onDeviceResponse(device, commandBase);
    }

    public static void notifyDeviceVadEnd(BluetoothDevice device, IBluetoothEventListener listener) {
        listener.onDeviceVadEnd(device);
    }

    public static void notifyDeviceVoiceData(BluetoothDevice device, byte[] data, IBluetoothEventListener listener) {
        listener.onDeviceVoiceData(device, data);
    }

    /**
     * The helper names do not always match the listener methods: notifyVoiceData calls the
     * VoiceData overload of onDeviceVoiceData, and notifyDeviceFound calls the one-argument
     * onDiscovery.
     */
    public static void notifyVoiceData(BluetoothDevice device, VoiceData voiceData, IBluetoothEventListener listener) {
        listener.onDeviceVoiceData(device, voiceData);
    }

    public static void notifyDeviceFound(BluetoothDevice device, IBluetoothEventListener listener) {
        listener.onDiscovery(device);
    }

    public static void notifyDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage, IBluetoothEventListener listener) {
        listener.onDiscovery(device, bleScanMessage);
    }

    public static void notifyDiscoveryStatus(boolean isBleScan, boolean isScanning, IBluetoothEventListener listener) {
        listener.onDiscoveryStatus(isBleScan, isScanning);
    }

    public static void notifyError(BaseError error, IBluetoothEventListener listener) {
        listener.onError(error);
    }

    public static void notifyHfpStatus(BluetoothDevice device, int status, IBluetoothEventListener listener) {
        listener.onHfpStatus(device, status);
    }

    public static void notifyShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage, IBluetoothEventListener listener) {
        listener.onShowDialog(device, bleScanMessage);
    }

    public static void notifySppStatus(BluetoothDevice device, int status, IBluetoothEventListener listener) {
        listener.onSppStatus(device, status);
    }

    public static void notifySwitchConnectedDevice(BluetoothDevice device, IBluetoothEventListener listener) {
        listener.onSwitchConnectedDevice(device);
    }

}
