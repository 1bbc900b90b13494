package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.device3.DeviceCallback;
import app.device3.DeviceRenameModelImpl;
import app.ui.listeners.MultiCallback;

import app.product.DeviceConfig;

/**
 * The model type is fixed at construction. renameLive is not created here.
 */
public class DeviceRenameViewModel extends ViewModel {
    public final DeviceCallback renameModel;
    public MutableLiveData      renameLive;

    public DeviceRenameViewModel() {
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);
        boolean isBluetooth = config.getConnectionType() == 2;
        // Connection type 2 uses MultiCallback(14, false); any other type uses
        // DeviceRenameModelImpl(0).
        if (isBluetooth) {
            MultiCallback callback = new MultiCallback(14, false);
            Logger.log("DeviceRenameModelBTImpl", "DeviceRenameModelBTImpl created");
            this.renameModel = callback;
        } else {
            this.renameModel = new DeviceRenameModelImpl(0);
        }
    }

    @Override
    public final void onCleared() {
    }
}
