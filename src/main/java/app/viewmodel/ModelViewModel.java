/*
 * Chooses the key-setting model for the current device once, at construction, and exposes it under
 * two names.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.product.DeviceConfig;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.KeySettingModel;
import app.device3.KeySettingModelBTImpl;
import app.device3.KeySettingModelImpl;

public class ModelViewModel extends ViewModel {

    public final KeySettingModel model;
    /** The same model, under the name the key settings screen reads. */
    public final KeySettingModel repository;
    public MutableLiveData stateLive;

    public ModelViewModel() {
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);

        // A missing config or any connection type other than 2 makes this true and selects
        // KeySettingModelImpl; only type 2 selects KeySettingModelBTImpl.
        boolean isBLE = config == null || config.getConnectionType() != 2;

        if (isBLE) {
            this.model = new KeySettingModelImpl();
        } else {
            this.model = new KeySettingModelBTImpl();
        }
        // Both fields are final and repository is set from model, so the two always refer to the
        // same object.
        this.repository = model;
    }

    @Override
    public final void onCleared() {}
}
