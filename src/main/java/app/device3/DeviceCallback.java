package app.device3;

import callbacks.ClickableCallback;
import app.ui.listeners.CompositeCallback;

public interface DeviceCallback {
    void notifyDeviceName();

    void setListener(ClickableCallback listener);

    void setDeviceName(String name, CompositeCallback callback);
}
