package app.dispatch;

import app.core2.Logger;
import app.viewmodel.LiveDataForwarder;

/**
 * DeviceManager's listener of type 2: the SPP earbuds' device model, told when the current
 * device disconnects and when it is renamed, each through the forwarder its screen set.
 */
public final class RecognizingListener {
    public LiveDataForwarder connectStateForwarder;
    public LiveDataForwarder nameForwarder;

    public void notifyConnectState(boolean connected) {
        if (connectStateForwarder == null) {
            return;
        }
        Logger.info("DeviceModelImpl", "notifyConnectState " + connected);
        connectStateForwarder.dispatchValue(connected);
    }
}
