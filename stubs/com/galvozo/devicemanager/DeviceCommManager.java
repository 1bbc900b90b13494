/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.DeviceCommManager), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/** Sends requests to the earbuds and hands what comes back to the registered callbacks. */
public abstract class DeviceCommManager {
    public interface DeviceInfoCallback {
        void onReceiveInfo(Object info);
    }

    public interface RequestCallback extends com.galvozo.devicemanager.RequestCallback {
    }

    public abstract void sendRequest(Request request);

    public abstract void sendRequest(Request request, RequestCallback callback);

    public abstract void registerDeviceInfoCallback(byte infoType, Class<? extends PayloadHandler> handler, DeviceInfoCallback callback);

    public abstract void unregisterDeviceInfoCallback(byte infoType);

    public abstract void registerResponseCallable(byte command, Class<? extends PayloadHandler> handler);

    public abstract void registerNotificationCallback(byte command, Class<? extends PayloadHandler> handler, DeviceInfoCallback callback);

    public abstract void setMaxPacketSize(int size);

    public abstract void reset();
}
