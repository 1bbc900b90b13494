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

    void setLowLatencyMode(AudioMode mode);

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
}
