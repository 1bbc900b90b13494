/*
 * Owns a DeviceScanModelImpl, and when the ViewModel is destroyed it undoes each hook the model
 * holds: its entry in the static scanner list, the queued discovery callback, the running scan,
 * the cached results, the device-state listener and the RCSP event callback.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

import app.bluetooth.device.BleScanner;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.DeviceInfoHandler;
import app.device3.DeviceScanModelImpl;

public class DeviceSyncViewModel extends ViewModel {

    public MutableLiveData syncLive;
    public final DeviceScanModelImpl syncHelper;

    public DeviceSyncViewModel() {
        this.syncHelper = new DeviceScanModelImpl();
    }
    
    @Override
    public final void onCleared() {
        DeviceScanModelImpl model = this.syncHelper;
        
        BleScanner manager = model.deviceManager;
        // devices is static, so the model stays reachable from BleScanner until it is removed
        // here.
        BleScanner.devices.remove(model);
        // Drops a discovery callback still queued on the main handler, so it cannot run after the
        // ViewModel is gone.
        model.mainHandler.removeCallbacks(model.discoveryCallback);
        manager.stopScan();
        model.scannedDevices.clear();
        
        HashMap infoMap = DeviceManager.infoByMac;
        DeviceManager manager2 = DeviceManagerHolder.instance;
        DeviceInfoHandler handler = model.stateCallback;
        // stateCallback may be null, and then there is nothing to unregister.
        if (handler != null) {
            DeviceManager.listeners.remove(handler);
        }
        RCSPController controller = RCSPController.getInstance();
        controller.removeBTRcspEventCallback(model.rcspCallback);
    }
}
