package app.dispatch;

import com.calralix.audio.data.DeviceInfo;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.DeviceSettingRequest;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.DeviceController;
import app.device3.DeviceStateObserver;
import app.viewmodel.LiveDataForwarder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;

/**
 * The device page's backend for the SPP earbuds (connection type 2), also named
 * RcspDeviceController: the connection comes from DeviceManager; the battery, noise mode, work
 * mode, dual pair and name are asked of the current device's comm manager, whose live data
 * DeviceStateObserver watches, and the settings are sent to it. The listeners are paired as
 * DeviceModelImpl pairs them (setBatteryListener takes the connection state, setLowLatencyListener
 * the battery, setInEarListener the noise mode, setDualPairListener the audio mode,
 * setVoiceModeListener the dual pair). The SPP chip has no in-ear or karaoke commands and reports
 * no call state.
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
            comm.getDeviceAncMode().observeForever(new DeviceStateObserver(this, 1));
            comm.getDeviceWorkMode().observeForever(new DeviceStateObserver(this, 2));
            comm.getDeviceDualPair().observeForever(new DeviceStateObserver(this, 3));
            comm.getDeviceName().observeForever(new DeviceStateObserver(this, 4));
        }
    }

    private static DeviceManager manager() {
        return DeviceManagerHolder.instance;
    }

    /** Sends the request to the current earbuds; nothing while none has a link. */
    private static void send(Request request) {
        DefaultDeviceCommManager comm = manager().getCurrentCommManager();
        if (comm != null) {
            comm.sendRequest(request);
        }
    }

    @Override
    public void connect() {
    }

    /** Sends the current device's name, and asks the earbuds for theirs. */
    @Override
    public void disconnect() {
        DeviceInfo info = manager().getCurrentDeviceInfo();
        if (info != null && deviceNameListener != null) {
            deviceNameListener.dispatchValue(info.getDeviceName());
        }
        send(new DeviceInfoRequest(DeviceInfoRequest.INFO_NAME));
    }

    /** Asks for the noise mode. */
    @Override
    public void reconnect() {
        send(new DeviceInfoRequest(DeviceInfoRequest.INFO_ANC_MODE));
    }

    /** Asks for the work mode. */
    @Override
    public void release() {
        send(new DeviceInfoRequest(DeviceInfoRequest.INFO_WORK_MODE));
    }

    /** Connected when the current device is marked connected. */
    @Override
    public boolean isConnected() {
        DeviceInfo info = manager().getCurrentDeviceInfo();
        return info != null && info.isConnected();
    }

    /** Asks for the dual pair state. */
    @Override
    public void syncDeviceInfo() {
        send(new DeviceInfoRequest(DeviceInfoRequest.INFO_DUAL_PAIR));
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

    /** Asks for the battery levels. */
    @Override
    public void stopScan() {
        send(new DeviceInfoRequest(DeviceInfoRequest.INFO_POWER));
    }

    /** The earbuds report no call state, so a noise mode is never refused for a call. */
    @Override
    public boolean isInCall() {
        return false;
    }

    @Override
    public void setAncMode(AncMode mode) {
        send(new DeviceSettingRequest(DeviceSettingRequest.ANC_MODE, (byte) mode.code));
    }

    @Override
    public void setLowLatencyMode(AudioMode mode) {
        send(new DeviceSettingRequest(DeviceSettingRequest.WORK_MODE, (byte) (mode == AudioMode.GAME ? 1 : 0)));
    }

    @Override
    public void setDualPairEnabled(boolean enabled) {
        send(new DeviceSettingRequest(DeviceSettingRequest.DUAL_PAIR, (byte) (enabled ? 1 : 0)));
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
    }

    @Override
    public void setKSongListener(LiveDataForwarder listener) {
    }

    @Override
    public void setVoiceModeListener(LiveDataForwarder listener) {
        dualPairListener = listener;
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
