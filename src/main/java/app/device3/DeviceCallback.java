package app.device3;

import callbacks.ClickableCallback;
import app.ui.listeners.CompositeCallback;

public interface DeviceCallback {
    void notifyDeviceName();

    void setListener(ClickableCallback listener);

    void setDeviceName(String name, CompositeCallback callback);

    /** The rename screen's names: the name callback, and asking for the current name. */
    default void setNameCallback(ClickableCallback listener) {
        setListener(listener);
    }

    default void requestName() {
        notifyDeviceName();
    }
}
