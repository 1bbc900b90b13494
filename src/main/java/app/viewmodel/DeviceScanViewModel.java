/*
 * Holds an upgrade model chosen by the current device's connection type and exposes its results
 * through a LiveData created on first request. The first getResultLiveData call also registers a
 * ClickableCallback on the model, and onCleared releases the model.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import callbacks.ClickableCallback;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.BtUpgradeModelImpl;
import app.device3.UpgradeModel;
import app.model.ModuleHolder;

import app.product.DeviceConfig;

public class DeviceScanViewModel extends ViewModel {
    
    public final UpgradeModel   scanner;
    public MutableLiveData      resultLiveData;
    
    public DeviceScanViewModel() {
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);
        // Type 2 selects BtUpgradeModelImpl, and every other type selects ModuleHolder(19); the
        // config must be non-null here.
        boolean isBluetooth = config.getConnectionType() == 2;
        if (isBluetooth) {
            scanner = new BtUpgradeModelImpl();
        } else {
            scanner = new ModuleHolder(19);
        }
    }

    public final MutableLiveData getResultLiveData() {
        // The null check means the callback is registered once per ViewModel, and later calls
        // return the same LiveData.
        if (this.resultLiveData == null) {
            this.resultLiveData = new MutableLiveData();
            ClickableCallback callback = new ClickableCallback(16, this);
            this.scanner.setCallback(callback);
        }
        return this.resultLiveData;
    }

    @Override
    public final void onCleared() {
        this.scanner.release2();
    }
}
