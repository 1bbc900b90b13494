/*
 * Once a device request completes, asks the owning EQ model to request device info again with EQ
 * settings; a timed-out request does nothing.
 */
package app.device3;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class DeviceInfoRefreshCallback implements DeviceCommManager.RequestCallback {

    public DeviceInfoRefreshCallback(EqModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Request request, Object result) {
        this.owner.requestDeviceInfo();
    }

    @Override
    public void onTimeout(Request request) {

    }

    public final EqModelImpl owner;
}
