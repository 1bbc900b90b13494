/*
 * After a KeyRequest completes, asks the owning model to reload its key settings. Timeouts are
 * ignored.
 */
package app.device3;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class KeySettingRequestCallback implements DeviceCommManager.RequestCallback {
    public final KeySettingModelBTImpl owner;

    public KeySettingRequestCallback(KeySettingModelBTImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Request request, Object payLoad) {
        this.owner.loadKeySettings();
    }

    @Override
    public final void onTimeout(Request request) {
    }
}
