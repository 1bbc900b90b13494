/*
 * Builds a list of bonded devices from BLE advertisements and publishes it to the RcspViewModel
 * bound through uiBinding. Each advertisement is matched to a DeviceConfig by product id and then
 * to a bonded device by its EDR MAC before it becomes a DeviceInfo in devicesByMac. The
 * constructor registers a DeviceInfoHandler with DeviceManager's listeners and a caseId 0
 * DeviceEventCallback with RCSPController. That callback reads devicesByMac and pendingConnections
 * to complete connect attempts.
 */
package app.device3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.calralix.audio.data.BleAdvMsg;
import com.calralix.audio.data.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import callbacks.ClickableCallback;
import app.bluetooth.device.BleScanner;
import app.bluetooth.device.BleScannerHolder;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.bluetooth.device.ScanCallback2;
import app.core2.Logger;
import app.core2.StringUtils;
import app.viewmodel.RcspViewModel;
import app.product.DeviceConfig;

public final class DeviceScanner extends ScanCallback2 {
    public final BleScanner repository;
    /**
     * Keyed by EDR MAC. Insertion order keeps the published list stable, and a repeated
     * advertisement replaces the entry in place.
     */
    public final LinkedHashMap devicesByMac;
    /**
     * MAC to HomeDeviceDialogHelper. The caseId 0 connection handler reads it and removes entries
     * on success.
     */
    public final HashMap pendingConnections;
    public final DeviceInfoHandler scanListener;
    public final DeviceEventCallback rcspCallback;
    /**
     * While null, advertisements are still collected but nothing is published.
     */
    public ClickableCallback uiBinding;

    /**
     * Each instance adds its own listener and callback to shared registries at construction.
     */
    public DeviceScanner() {
        HashSet deviceCache = BleScanner.devices;
        this.repository = BleScannerHolder.instance;
        this.devicesByMac = new LinkedHashMap<>();
        this.pendingConnections = new HashMap<>();
        this.scanListener = new DeviceInfoHandler(0, this);
        this.rcspCallback = new DeviceEventCallback(0, this);
        HashMap hashMap = DeviceManager.infoByMac;
        DeviceManagerHolder.instance.getClass();
        DeviceManager.listeners.add(scanListener);

        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }

    @Override
    public final void onAdvertisement(BluetoothDevice device, BleAdvMsg advMsg) {
        LinkedHashMap devicesByMac = this.devicesByMac;
        if (device != null) {
            // A linear scan first checks that some DeviceConfig has this product id, and findByPid
            // then resolves the config to use. If it gives null, the advertisement is dropped.
            int pid = advMsg.getPid();
            DeviceConfig[] deviceConfigs = DeviceConfig.values();
            int length = deviceConfigs.length;
            boolean z = false;
            int i = 0;
            while (true) {
                if (i < length) {
                    DeviceConfig deviceConfig = deviceConfigs[i];
                    if (deviceConfig.getProductId() == pid) {
                        DeviceConfig deviceConfigFirst = DeviceConfig.findByPid(advMsg.getPid());
                        if (deviceConfigFirst == null) {
                            break;
                        }
                        Logger.log("DeviceScanModelImpl", "dealDiscoveryDevice = " + advMsg);
                        String deviceNameStr = device.getName();
                        // An empty advertised name falls back to the product name.
                        if (StringUtils.isEmpty(deviceNameStr)) {
                            deviceNameStr = deviceConfigFirst.getProductName();
                        }
                        // With no default adapter the bonded set stays empty, so the device is
                        // never added.
                        Set bondedDevices = new HashSet();
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (defaultAdapter != null) {
                            bondedDevices = defaultAdapter.getBondedDevices();
                        }
                        Iterator iterator = bondedDevices.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Object obj = iterator.next();
                            // Only an advertisement whose EDR MAC equals a bonded device's address
                            // produces an entry, and the loop stops at the first match.
                            if (advMsg.getEdrMac().equals(((BluetoothDevice) obj).getAddress())) {
                                DeviceInfo deviceInfo = new DeviceInfo();
                                deviceInfo.setMac(advMsg.getEdrMac());
                                deviceInfo.setBleMac(device.getAddress());
                                deviceInfo.setDeviceName(deviceNameStr);
                                deviceInfo.setBrandId(advMsg.getBid());
                                deviceInfo.setLicense(advMsg.getLicense());
                                deviceInfo.setProductId(deviceConfigFirst.getProductId());
                                deviceInfo.setIconResId(deviceConfigFirst.getIconResId());
                                // The icon resource is used for both icon and image.
                                deviceInfo.setImageResId(deviceConfigFirst.getIconResId());
                                deviceInfo.setProductName(deviceConfigFirst.getProductName());
                                // The entry is marked connected only when the advertised EDR
                                // connect state is 1.
                                if (advMsg.getEdrConnectState() == 1) {
                                    z = true;
                                }
                                deviceInfo.setConnected(z);
                                devicesByMac.put(deviceInfo.getMac(), deviceInfo);
                                break;
                            }
                        }
                        break;
                    } else {
                        i++;
                    }
                } else break;
            }
        }
        // The full map is republished as a new list on every callback, even when this
        // advertisement added nothing.
        ClickableCallback crudHost = this.uiBinding;
        if (crudHost != null) {
            ArrayList spec = new ArrayList<>();
            spec.addAll(devicesByMac.values());
            ((RcspViewModel) crudHost.target).stateLive.setValue(spec);
        }
    }
}
