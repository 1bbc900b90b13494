/*
 * Picks the rename back end for the device currently selected in DeviceManager: connection type 2
 * gets a MultiCallback, and any other type gets a DeviceRenameModelImpl. Names reported back
 * through onDeviceName are posted to nameLiveData.
 */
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
import callbacks.ClickableCallback;

import app.product.DeviceConfig;

/**
 * The model type is fixed at construction. nameLiveData is not created here.
 */
public class DeviceRenameViewModel extends ViewModel implements ClickableCallback.NameTarget {
    public final DeviceCallback deviceSource;
    public MutableLiveData nameLiveData;

    public DeviceRenameViewModel() {
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);
        // getConnectionType is called directly on the looked-up config, so a config must exist for
        // currentMac when this ViewModel is built.
        boolean isBluetooth = config.getConnectionType() == 2;
        if (isBluetooth) {
            MultiCallback callback = new MultiCallback(14, false);
            Logger.log("DeviceRenameModelBTImpl", "DeviceRenameModelBTImpl created");
            this.deviceSource = callback;
        } else {
            this.deviceSource = new DeviceRenameModelImpl(0);
        }
    }

    @Override
    public void onDeviceName(String name) {
        // postValue lets the name arrive on a callback thread other than the main one.
        nameLiveData.postValue(name);
    }

    @Override
    public final void onCleared() {
    }
}
