package app.device3;

import app.viewmodel.LiveDataForwarder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;

/**
 * Operations a device backend offers the UI. State changes come back through the LiveDataForwarder
 * listeners set here, not as return values.
 */
public interface DeviceController {

    void connect();

    void disconnect();

    void reconnect();

    void release();

    boolean isConnected();

    void syncDeviceInfo();

    void refreshDeviceState();

    void refreshBatteryInfo();

    void startScan();

    void stopScan();

    void setAncMode(AncMode mode);

    default void setLowLatencyMode(AudioMode mode) {
        setAudioMode(mode);
    }

    void setDualPairEnabled(boolean enabled);

    void setInEarCheckEnabled(boolean enabled);

    void setKSongEnabled(boolean enabled);

    void setBatteryListener(LiveDataForwarder listener);

    void setAncListener(LiveDataForwarder listener);

    void setLowLatencyListener(LiveDataForwarder listener);

    void setKSongListener(LiveDataForwarder listener);

    void setVoiceModeListener(LiveDataForwarder listener);

    void setInEarListener(LiveDataForwarder listener);

    void setDualPairListener(LiveDataForwarder listener);

    void setDeviceNameListener(LiveDataForwarder listener);

    // The device page names the same operations otherwise; each name hands on to the one above
    // whose work it does (for DeviceModelImpl: startScan reads the connection, reconnect the noise
    // modes, stopScan the battery, release the work mode, disconnect the device name; isConnected
    // is the phone's call state).

    default void setAudioMode(AudioMode mode) {
        setLowLatencyMode(mode);
    }

    default void setKSongMode(boolean enabled) {
        setKSongEnabled(enabled);
    }

    default void setInEarDetect(boolean enabled) {
        setInEarCheckEnabled(enabled);
    }

    default void setDualPair(boolean enabled) {
        setDualPairEnabled(enabled);
    }

    default boolean isInCall() {
        return isConnected();
    }

    default void refreshState() {
        reconnect();
    }

    default void refreshBattery() {
        stopScan();
    }

    default void refreshWorkMode() {
        release();
    }

    default void refreshInEar() {
        refreshBatteryInfo();
    }

    default void refreshKSong() {
        refreshDeviceState();
    }

    default void refreshDualPair() {
        syncDeviceInfo();
    }

    default void refreshDeviceInfo() {
        disconnect();
    }

    /** The more-settings screen's names: the device-name listener, and asking for the name. */
    default void query(LiveDataForwarder listener) {
        setTextListener(listener);
    }

    default void refresh() {
        refreshDeviceInfo();
    }

    /** Asks for the connection state; its observer then refreshes the rest. */
    default void requestLiveData() {
        startScan();
    }

    // The page's listener setters, by the LiveData they feed (as DeviceStateViewModel pairs them).

    default void setTextListener(LiveDataForwarder listener) {
        setDeviceNameListener(listener);
    }

    default void setItemListener(LiveDataForwarder listener) {
        setInEarListener(listener);
    }

    default void setDetailListener(LiveDataForwarder listener) {
        setDualPairListener(listener);
    }

    default void setFlagBListener(LiveDataForwarder listener) {
        setAncListener(listener);
    }

    default void setFlagCListener(LiveDataForwarder listener) {
        setKSongListener(listener);
    }

    default void setFlagDListener(LiveDataForwarder listener) {
        setVoiceModeListener(listener);
    }
}
