/*
 * Exposes device state (name, battery, modes and several flags) as LiveData fed by a
 * DeviceController chosen by connection type. source, deviceControl and repository are assigned
 * together in both places that set them. configureSources swaps the controller, creates any
 * missing LiveData, registers one LiveDataForwarder per listener and then drives the new
 * controller through its command sequence. getFlagLiveA only wires flagLiveA.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.product.DeviceConfig;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.DeviceController;
import app.device3.DeviceModelImpl;
import app.dispatch.RcspDeviceController;

public class DeviceStateViewModel extends ViewModel {

    public MutableLiveData flagLiveA;
    public MutableLiveData textLive;
    public MutableLiveData batteryLive;
    public MutableLiveData itemLive;
    public MutableLiveData detailLive;
    public MutableLiveData flagLiveB;
    public MutableLiveData flagLiveC;
    public MutableLiveData flagLiveD;
    public DeviceController source;
    /** The same controller as source, under the name the device page reads. */
    public DeviceController deviceControl;
    /** The same controller again, under the name the more-settings screen reads. */
    public DeviceController repository;

    public DeviceStateViewModel() {
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);
        // A null config, or any type other than 2, falls back to DeviceModelImpl.
        if (config != null && config.getConnectionType() == 2) {
            source = new RcspDeviceController();
        } else {
            source = new DeviceModelImpl();
        }
        deviceControl = source;
        repository = source;
    }

    public final MutableLiveData getFlagLiveA() {
        // The LiveData is created on the first call only. The kind 1 forwarder stays on the
        // controller held at that moment; configureSources later feeds flagLiveA from the new
        // controller through a kind 0 forwarder.
        if (this.flagLiveA == null) {
            this.flagLiveA = new MutableLiveData();
            DeviceController controller = this.source;
            LiveDataForwarder forwarder = new LiveDataForwarder(this, 1);
            controller.setBatteryListener(forwarder);
        }
        return this.flagLiveA;
    }
    
    /**
     * Chooses the source from the deviceType argument, not the stored device config, and replaces
     * the one picked in the constructor, which stops hearing the earbuds (as in onCleared).
     */
    public final void configureSources(int deviceType) {
        // connect runs on the outgoing controller before source is overwritten; after the
        // assignment below, that controller is no longer reachable from here.
        source.connect();
        // deviceType 2 gives RcspDeviceController; 0, 1 or any other value gives DeviceModelImpl.
        if (deviceType == 2) {
            source = new RcspDeviceController();
        } else {
            source = new DeviceModelImpl();
        }
        // Both aliases are updated so that screens reading deviceControl or repository see the new
        // controller, not the one the constructor made.
        deviceControl = source;
        repository = source;
        // Every LiveData a forwarder may post to is created before any listener is registered,
        // because a forwarder dereferences the field directly and a null field would throw. Fields
        // that already exist are kept, so observers attached earlier stay attached.
        if (flagLiveA == null) {
            flagLiveA = new MutableLiveData();
        }
        if (this.textLive == null) {
            this.textLive = new MutableLiveData();
        }
        if (this.batteryLive == null) {
            this.batteryLive = new MutableLiveData();
        }
        if (this.itemLive == null) {
            this.itemLive = new MutableLiveData();
        }
        if (this.detailLive == null) {
            this.detailLive = new MutableLiveData();
        }
        if (this.flagLiveC == null) {
            this.flagLiveC = new MutableLiveData();
        }
        if (this.flagLiveB == null) {
            this.flagLiveB = new MutableLiveData();
        }
        if (this.flagLiveD == null) {
            this.flagLiveD = new MutableLiveData();
        }
        // Each forwarder's kind selects the field it writes: 0 writes flagLiveA, 7 textLive, 8
        // batteryLive, 9 itemLive, 10 detailLive, 11 flagLiveC, 12 flagLiveB and 13 flagLiveD.
        DeviceController sourceController = this.source;
        LiveDataForwarder forwarder = new LiveDataForwarder(this, 0);
        sourceController.setBatteryListener(forwarder);
        DeviceController sourceController2 = this.source;
        LiveDataForwarder forwarder2 = new LiveDataForwarder(this, 7);
        sourceController2.setDeviceNameListener(forwarder2);
        DeviceController sourceController3 = this.source;
        LiveDataForwarder forwarder3 = new LiveDataForwarder(this, 8);
        sourceController3.setLowLatencyListener(forwarder3);
        DeviceController sourceController4 = this.source;
        LiveDataForwarder forwarder4 = new LiveDataForwarder(this, 9);
        sourceController4.setInEarListener(forwarder4);
        DeviceController sourceController5 = this.source;
        LiveDataForwarder forwarder5 = new LiveDataForwarder(this, 10);
        sourceController5.setDualPairListener(forwarder5);
        DeviceController sourceController6 = this.source;
        LiveDataForwarder forwarder6 = new LiveDataForwarder(this, 11);
        sourceController6.setKSongListener(forwarder6);
        DeviceController sourceController7 = this.source;
        LiveDataForwarder forwarder7 = new LiveDataForwarder(this, 12);
        sourceController7.setAncListener(forwarder7);
        DeviceController sourceController8 = this.source;
        LiveDataForwarder forwarder8 = new LiveDataForwarder(this, 13);
        sourceController8.setVoiceModeListener(forwarder8);
        // The command sequence runs only after all eight listeners are set, so any value the
        // controller reports while handling these calls reaches a LiveData.
        this.source.disconnect();
        this.source.stopScan();
        this.source.reconnect();
        this.source.release();
        this.source.refreshBatteryInfo();
        this.source.refreshDeviceState();
        this.source.syncDeviceInfo();
    }

    @Override
    public final void onCleared() {
        // This is the same call configureSources makes on a controller it discards; here it runs
        // on the current controller when the ViewModel is destroyed.
        this.source.connect();
    }
}
