/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.DefaultDeviceCommManager), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.DeviceSettingRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Frames requests (command, length, payload) to the device, and decodes the frames that come
 * back: info frames (0x01) go to the info callbacks and live data, replies complete the pending
 * request, frames with a registered notification handler go to their callback.
 */
public class DefaultDeviceCommManager extends DeviceCommManager {
    private static final byte INFO = 0x01;

    public boolean syncInfoAfterRequest = true;
    /** The info kind a command changes, read again after the request when syncInfoAfterRequest is set. */
    public final Map<Byte, Byte> requestInfoTypes = new HashMap<>();

    private final Map<Byte, Class<? extends PayloadHandler>> infoHandlers = new HashMap<>();
    private final Map<Byte, DeviceInfoCallback> infoCallbacks = new HashMap<>();
    private final Map<Byte, Class<? extends PayloadHandler>> responseHandlers = new HashMap<>();
    private final Map<Byte, Class<? extends PayloadHandler>> notificationHandlers = new HashMap<>();
    private final Map<Byte, DeviceInfoCallback> notificationCallbacks = new HashMap<>();
    private final Map<Byte, Request> pending = new HashMap<>();
    private final Map<Byte, RequestCallback> pendingCallbacks = new HashMap<>();
    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<RemoteEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceDualPair = new MutableLiveData<>();
    private ABDevice commDelegate;
    private int maxPacketSize = 255;

    public DefaultDeviceCommManager() {
        requestInfoTypes.put(EqRequest.COMMAND, DeviceInfoRequest.INFO_EQ);
        requestInfoTypes.put(KeyRequest.COMMAND, DeviceInfoRequest.INFO_KEYS);
        requestInfoTypes.put(DeviceSettingRequest.ANC_MODE, DeviceInfoRequest.INFO_ANC_MODE);
        requestInfoTypes.put(DeviceSettingRequest.WORK_MODE, DeviceInfoRequest.INFO_WORK_MODE);
        requestInfoTypes.put(DeviceSettingRequest.DUAL_PAIR, DeviceInfoRequest.INFO_DUAL_PAIR);
        requestInfoTypes.put(BluetoothNameRequest.COMMAND, DeviceInfoRequest.INFO_NAME);
    }

    public void setCommDelegate(ABDevice device) {
        this.commDelegate = device;
    }

    @Override
    public void setMaxPacketSize(int size) {
        this.maxPacketSize = size;
    }

    /** The largest payload one frame carries: the packet size less the command and length bytes, at most what the length byte counts. */
    public int getMaxPayloadSize() {
        return Math.min(maxPacketSize - 2, 255);
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    public LiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public LiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public LiveData<Byte> getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public LiveData<Boolean> getDeviceDualPair() {
        return deviceDualPair;
    }

    @Override
    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    @Override
    public void sendRequest(Request request, RequestCallback callback) {
        RequestCallback wrapped = new DeviceRequestCallback(this, callback);
        if (commDelegate == null || request.getPayload().length + 2 > maxPacketSize) {
            wrapped.onTimeout(request);
            return;
        }
        pending.put(request.getCommand(), request);
        pendingCallbacks.put(request.getCommand(), wrapped);
        if (!commDelegate.write(request.toFrame())) {
            pending.remove(request.getCommand());
            pendingCallbacks.remove(request.getCommand());
            wrapped.onTimeout(request);
        }
    }

    @Override
    public void registerDeviceInfoCallback(byte infoType, Class<? extends PayloadHandler> handler, DeviceInfoCallback callback) {
        infoHandlers.put(infoType, handler);
        infoCallbacks.put(infoType, callback);
    }

    @Override
    public void unregisterDeviceInfoCallback(byte infoType) {
        infoHandlers.remove(infoType);
        infoCallbacks.remove(infoType);
    }

    @Override
    public void registerResponseCallable(byte command, Class<? extends PayloadHandler> handler) {
        responseHandlers.put(command, handler);
    }

    public void unregisterResponseCallable(byte command) {
        responseHandlers.remove(command);
    }

    @Override
    public void registerNotificationCallback(byte command, Class<? extends PayloadHandler> handler, DeviceInfoCallback callback) {
        notificationHandlers.put(command, handler);
        notificationCallbacks.put(command, callback);
    }

    public void unregisterNotificationCallback(byte command) {
        notificationHandlers.remove(command);
        notificationCallbacks.remove(command);
    }

    @Override
    public void reset() {
        pending.clear();
        pendingCallbacks.clear();
        maxPacketSize = 255;
    }

    /** One frame from the earbuds. */
    public void handleData(byte[] frame) {
        if (frame == null || frame.length < 2) {
            return;
        }
        byte command = frame[0];
        byte[] payload = Arrays.copyOfRange(frame, 2, Math.min(frame.length, 2 + (frame[1] & 0xFF)));
        if (command == INFO && payload.length > 0) {
            processDeviceInfo(payload[0], Arrays.copyOfRange(payload, 1, payload.length));
            Request request = pending.get(command);
            if (request != null) {
                pending.remove(command);
                pendingCallbacks.remove(command).onComplete(request, Boolean.TRUE);
            }
            return;
        }
        Request request = pending.remove(command);
        if (request != null) {
            RequestCallback callback = pendingCallbacks.remove(command);
            Class<? extends PayloadHandler> handler = responseHandlers.get(command);
            Object result = handler != null ? PayloadHandler.decode(handler, payload)
                    : Boolean.valueOf(payload.length > 0 && payload[0] == 0);
            callback.onComplete(request, result);
            return;
        }
        DeviceInfoCallback notification = notificationCallbacks.get(command);
        if (notification != null) {
            notification.onReceiveInfo(PayloadHandler.decode(notificationHandlers.get(command), payload));
        }
    }

    /** Information of one kind: updates the live data and the callback registered for the kind. */
    public void processDeviceInfo(byte infoType, byte[] data) {
        Object value;
        Class<? extends PayloadHandler> handler = infoHandlers.get(infoType);
        switch (infoType) {
            case DeviceInfoRequest.INFO_FIRMWARE:
                // one byte each for major, minor and patch, read as one number (2.0.1 is 0x020001)
                int version = 0;
                for (byte b : data) {
                    version = version << 8 | (b & 0xff);
                }
                value = version;
                deviceFirmwareVersion.postValue(version);
                break;
            case DeviceInfoRequest.INFO_POWER:
                value = DevicePower.parse(data);
                devicePower.postValue((DevicePower) value);
                break;
            case DeviceInfoRequest.INFO_EQ:
                value = RemoteEqSetting.parse(data);
                deviceEqSetting.postValue((RemoteEqSetting) value);
                break;
            case DeviceInfoRequest.INFO_NAME:
                value = new String(data, StandardCharsets.UTF_8);
                deviceName.postValue((String) value);
                break;
            case DeviceInfoRequest.INFO_ANC_MODE:
                value = data[0];
                deviceAncMode.postValue((Byte) value);
                break;
            case DeviceInfoRequest.INFO_WORK_MODE:
                value = data[0];
                deviceWorkMode.postValue((Byte) value);
                break;
            case DeviceInfoRequest.INFO_DUAL_PAIR:
                value = data[0] == 1;
                deviceDualPair.postValue((Boolean) value);
                break;
            default:
                value = handler != null ? PayloadHandler.decode(handler, data) : data;
        }
        DeviceInfoCallback callback = infoCallbacks.get(infoType);
        if (callback != null) {
            callback.onReceiveInfo(handler != null ? PayloadHandler.decode(handler, data) : value);
        }
    }

    /** Key settings changed by a request: handed to the key settings callback. */
    public void processKeySettings(Map keySettings) {
        DeviceInfoCallback callback = infoCallbacks.get(DeviceInfoRequest.INFO_KEYS);
        if (callback != null) {
            callback.onReceiveInfo(keySettings);
        }
    }
}
