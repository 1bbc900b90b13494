/*
 * Adapts the earbuds' RCSP controller to the DeviceController interface, turning controller
 * queries and custom commands into values pushed through LiveDataForwarder fields. The constructor
 * registers an RCSP event callback and a DeviceManager state listener, and connect() removes both,
 * so an instance stays registered until connect() runs. Interface methods are mapped by what they
 * do here: disconnect() publishes the current device name, startScan() the connection state,
 * stopScan() battery levels, and reconnect() fetches voice modes. Most listener setters fill one
 * particular forwarder field, and a dispatch happens only once that field is non-null.
 */
package app.device3;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.core2.MacUtil;
import app.device2.DeviceModel;
import app.permission2.DeviceSettingCallback;
import app.product.DeviceConfig;
import app.rcsp.VoiceModeCallback;
import app.ui.listeners.ActivityCallback;
import app.ui.listeners.MultiCallback3;
import app.viewmodel.LiveDataForwarder;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.DeviceInfo;

import earbuds.control.AncMode;
import earbuds.control.AudioMode;

import java.util.List;

/**
 * 物理设备实现
 */
public final class DeviceModelImpl implements DeviceController {
    /**
     * Receives connection booleans from notifyConnectState; setBatteryListener assigns it, and
     * until then connection updates are dropped.
     */
    public LiveDataForwarder connectStateListener;

    public final RCSPController rcspController;
    /**
     * Raw list that setAncMode casts to VoiceMode items; it must be filled before setAncMode runs,
     * since iterating a null list throws.
     */
    public List modes;
    public final DeviceEventCallback rcspCallback = new DeviceEventCallback(2, this);
    public final DeviceInfoHandler stateCallback;

    public DeviceModelImpl() {

        rcspController = RCSPController.getInstance();

        // 监听设备状态
        stateCallback = new DeviceInfoHandler(3, this);

        // Only connect() undoes this registration; an instance dropped without that call keeps
        // both callbacks attached.
        rcspController.addBTRcspEventCallback(rcspCallback);
        DeviceManager.listeners.add(stateCallback);
    }

    /** Stops hearing the earbuds: the view model's onCleared, and a source its configureSources replaces. */
    @Override
    public void connect() {
        rcspController.removeBTRcspEventCallback(rcspCallback);
        DeviceManager.listeners.remove(stateCallback);
    }

    public void notifyConnectState(boolean connected) {
        if (connectStateListener == null) return;

        Logger.info("DeviceModelImpl", "notifyConnectState " + connected);
        connectStateListener.dispatchValue(connected);
    }

    /**
     * Publishes the current device's name to deviceNameListener; nothing happens when there is no
     * device info or no listener.
     */
    @Override
    public void disconnect() {
        DeviceInfo deviceInfo = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        String deviceName = deviceInfo.getDeviceName();
        if (deviceNameListener != null) {
            deviceNameListener.dispatchValue(deviceName);
        }
    }

    @Override
    public void setAncMode(AncMode ancMode) {
        VoiceMode voiceMode = null;
        // The loop does not stop at the first hit, so if several modes share the requested code
        // the last one in the list is sent.
        for (VoiceMode voiceMode1 : (List<VoiceMode>) modes) {
            if (voiceMode1.getMode() == ancMode.code) {
                voiceMode = voiceMode1;
            }
        }

        // An AncMode with no matching device mode sends nothing.
        if (voiceMode == null) {
            return;
        }

        rcspController.setCurrentVoiceMode(rcspController.getUsingDevice(), voiceMode,
                new VoiceModeCallback());

    }

    @Override
    public void setAncListener(LiveDataForwarder liveDataForwarder) {
        voiceModeListener = liveDataForwarder;
    }

    /**
     * Both refresh methods send the same custom command with an empty payload through sendCommand.
     */
    @Override
    public void refreshBatteryInfo() {
        sendCommand(new byte[]{});
    }

    @Override
    public void refreshDeviceState() {
        sendCommand(new byte[]{});
    }

    // device setting 5 carries the audio mode value
    @Override
    public void setAudioMode(AudioMode audioMode) {
        rcspController.modifyDeviceSettingsInfo(rcspController.getUsingDevice(), 5,
                new byte[]{(byte) audioMode.code}, new DeviceSettingCallback(this, audioMode));
    }

    /**
     * True only when the controller has device info and its phone status equals 1; getDeviceInfo
     * is called once for the null check and again for the read.
     */
    @Override
    public boolean isConnected() {
        return rcspController.getDeviceInfo() != null
                && rcspController.getDeviceInfo().getPhoneStatus() == 1;
    }

    /**
     * Looks up the BluetoothDevice for the current MAC, asks the controller whether it is
     * connected, and forwards that result through notifyConnectState.
     */
    @Override
    public void startScan() {
        BluetoothDevice device = MacUtil.getRemoteDevice(DeviceManagerHolder.instance.currentMac);
        final boolean result = rcspController.isDeviceConnected(device);
        Logger.info("DeviceModelImpl", "getConnectStatus = " + result);

        notifyConnectState(result);
    }

    /**
     * Left, right and case levels come from the matching quantities in the using device's
     * advertising info; without that info, or without batteryListener, nothing is published.
     */
    @Override
    public void stopScan() {
        ADVInfoResponse advInfo = rcspController.getADVInfo(rcspController.getUsingDevice());
        if (advInfo != null) {
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setLeftBattery(advInfo.getLeftDeviceQuantity());
            batteryInfo.setRightBattery(advInfo.getRightDeviceQuantity());
            batteryInfo.setCaseBattery(advInfo.getChargingBinQuantity());
            DeviceConfig config = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
            if (config != null) {
                if(config.getType() == 3) {// product type 3: the case shows the left earbud level
                    batteryInfo.setCaseBattery(advInfo.getLeftDeviceQuantity());
                }
            }
            if(batteryListener !=null) {
                batteryListener.dispatchValue(batteryInfo);
            }
        }

    }

    public LiveDataForwarder batteryListener;

    /**
     * Fills connectStateListener, the field notifyConnectState dispatches to.
     */
    @Override
    public void setBatteryListener(LiveDataForwarder liveDataForwarder) {
        connectStateListener = liveDataForwarder;
    }


    @Override
    public void setVoiceModeListener(LiveDataForwarder liveDataForwarder) {

    }

    /**
     * The payload is two bytes, a leading 6 and then 1 or 0 for the flag; setInEarCheckEnabled
     * uses the same layout with a leading 5.
     */
    @Override
    public void setKSongEnabled(boolean enabled) {
        byte[] bytes = {6, (byte) (enabled ? 1 : 0)};
        Logger.info("DeviceModelImpl", "setKSongMode " + enabled + " " + bytes);
        sendCommand(bytes);
    }

    /**
     * This setter is what fills batteryListener, which stopScan dispatches to.
     */
    @Override
    public void setLowLatencyListener(LiveDataForwarder liveDataForwarder) {
        this.batteryListener = liveDataForwarder;
    }

    @Override
    public void setDualPairEnabled(boolean enabled) {
    }

    /**
     * Stores into ksongModeListener; setInEarListener and setKSongListener likewise fill
     * workModeListener and inEarListener.
     */
    @Override
    public void setDualPairListener(LiveDataForwarder liveDataForwarder) {
        ksongModeListener = liveDataForwarder;
    }

    /**
     * Starts two asynchronous controller queries for the using device, one for all available voice
     * modes and one for the current mode, each answered through its own callback object.
     */
    @Override
    public void reconnect() {
        rcspController.getAllVoiceModes(rcspController.getUsingDevice(), new DeviceModel());
        rcspController.getCurrentVoiceMode(rcspController.getUsingDevice(), new app.device.model.DeviceModelImpl());
    }

    @Override
    public void setInEarListener(LiveDataForwarder liveDataForwarder) {
        workModeListener = liveDataForwarder;
    }

    public LiveDataForwarder ksongModeListener;

    public LiveDataForwarder voiceModeListener;

    public LiveDataForwarder inEarListener;

    public LiveDataForwarder workModeListener;

    /**
     * Queries device setting 32 from the using device; the reply is handled by a MultiCallback3
     * built with this model.
     */
    @Override
    public void release() {
        Logger.debug("DeviceModelImpl", "getWorkMode------>杰理API getDeviceSettingsInfo");
        rcspController.getDeviceSettingsInfo(rcspController.getUsingDevice(), 32,
                new MultiCallback3(6, this));
    }

    @Override
    public void setInEarCheckEnabled(boolean enabled) {
        byte[] bytes = {5, (byte) (enabled ? 1 : 0)};
        Logger.info("DeviceModelImpl", "setInEarCheckState " + enabled + " " + bytes);
        sendCommand(bytes);
    }

    /**
     * Shared send path: the payload is wrapped as a custom RCSP command and sent to the device the
     * controller currently uses, with the result going to an ActivityCallback built with this
     * model.
     */
    public void sendCommand(byte[] message) {
        CommandBase commandBase = CommandBuilder.buildCustomCmd(message);
        rcspController.sendRcspCommand(rcspController.getUsingDevice(),
                commandBase, new ActivityCallback(16, this));
    }

    @Override
    public void syncDeviceInfo() {
    }

    @Override
    public void setKSongListener(LiveDataForwarder liveDataForwarder) {
        inEarListener = liveDataForwarder;
    }

    public LiveDataForwarder deviceNameListener;

    @Override
    public void setDeviceNameListener(LiveDataForwarder liveDataForwarder) {
        deviceNameListener = liveDataForwarder;
    }
}
