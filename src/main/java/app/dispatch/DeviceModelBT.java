package app.dispatch;

import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.DeviceInfo;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.DevicePower;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.DeviceController;
import app.device3.DeviceStateObserver;
import app.viewmodel.LiveDataForwarder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;

/**
 * The device page's backend for the SPP earbuds (connection type 2), also named
 * RcspDeviceController: the connection and name come from DeviceManager, the battery from the
 * current device's comm manager, which DeviceStateObserver watches. The listeners are paired as
 * DeviceModelImpl pairs them (setBatteryListener takes the connection state, setLowLatencyListener
 * the battery, setInEarListener the noise mode, setDualPairListener the audio mode). The SPP chip
 * has no noise, game, in-ear, dual-pair or karaoke commands, so those setters do nothing.
 */
public class DeviceModelBT implements DeviceController {
    public LiveDataForwarder connectStateListener;
    public LiveDataForwarder batteryListener;
    public LiveDataForwarder deviceNameListener;
    public LiveDataForwarder ancListener;
    public LiveDataForwarder lowLatencyListener;
    public LiveDataForwarder dualPairListener;

    public DeviceModelBT() {
        DefaultDeviceCommManager comm = manager().getCurrentCommManager();
        if (comm != null) {
            comm.getDevicePower().observeForever(new DeviceStateObserver(this, 0));
        }
    }

    private static DeviceManager manager() {
        return DeviceManagerHolder.instance;
    }

    @Override
    public void connect() {
    }

    /** Sends the current device's name. */
    @Override
    public void disconnect() {
        DeviceInfo info = manager().getCurrentDeviceInfo();
        if (info != null && deviceNameListener != null) {
            deviceNameListener.dispatchValue(info.getDeviceName());
        }
    }

    @Override
    public void reconnect() {
    }

    @Override
    public void release() {
    }

    /** Connected when the current device is marked connected. */
    @Override
    public boolean isConnected() {
        DeviceInfo info = manager().getCurrentDeviceInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void syncDeviceInfo() {
    }

    @Override
    public void refreshDeviceState() {
    }

    @Override
    public void refreshBatteryInfo() {
    }

    /** Sends the connection state. */
    @Override
    public void startScan() {
        if (connectStateListener != null) {
            connectStateListener.dispatchValue(isConnected());
        }
    }

    /** Sends the last battery levels the earbuds reported. */
    @Override
    public void stopScan() {
        DefaultDeviceCommManager comm = manager().getCurrentCommManager();
        DevicePower power = comm != null ? comm.getDevicePower().getValue() : null;
        if (power == null || batteryListener == null) {
            return;
        }
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setLeftBattery(power.getLeftSidePower().getPowerLevel());
        batteryInfo.setRightBattery(power.getRightSidePower().getPowerLevel());
        batteryInfo.setCaseBattery(power.getCasePower().getPowerLevel());
        batteryListener.dispatchValue(batteryInfo);
    }

    @Override
    public void setAncMode(AncMode mode) {
    }

    @Override
    public void setLowLatencyMode(AudioMode mode) {
    }

    @Override
    public void setDualPairEnabled(boolean enabled) {
    }

    @Override
    public void setInEarCheckEnabled(boolean enabled) {
    }

    @Override
    public void setKSongEnabled(boolean enabled) {
    }

    @Override
    public void setBatteryListener(LiveDataForwarder listener) {
        connectStateListener = listener;
    }

    @Override
    public void setLowLatencyListener(LiveDataForwarder listener) {
        batteryListener = listener;
    }

    @Override
    public void setDeviceNameListener(LiveDataForwarder listener) {
        deviceNameListener = listener;
    }

    @Override
    public void setAncListener(LiveDataForwarder listener) {
        dualPairListener = listener;
    }

    @Override
    public void setKSongListener(LiveDataForwarder listener) {
    }

    @Override
    public void setVoiceModeListener(LiveDataForwarder listener) {
    }

    @Override
    public void setInEarListener(LiveDataForwarder listener) {
        ancListener = listener;
    }

    @Override
    public void setDualPairListener(LiveDataForwarder listener) {
        lowLatencyListener = listener;
    }
}
