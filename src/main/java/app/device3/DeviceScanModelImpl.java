/*
 * Turns BLE advertisements from known products into a list of bonded devices for a device-sync
 * screen. Each advertisement is matched by product ID against DeviceConfig, checked against the
 * phone's bonded devices by its classic (EDR) MAC, and stored as a DeviceInfo keyed by that MAC.
 * After every advertisement, matched or not, the whole stored list is converted to DeviceListItems
 * and posted to the view model behind scanView. The constructor also registers a device-state
 * listener and an RCSP event callback.
 */
package app.device3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.device.BleScanner;
import app.bluetooth.device.BleScannerHolder;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.ScanCallback2;
import callbacks.ClickableCallback;
import app.core2.Logger;
import app.core2.StringUtils;
import app.product.DeviceConfig;
import app.ui.listeners.ActivityTaskRunnable;
import app.viewmodel.DeviceSyncViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.calralix.audio.data.BleAdvMsg;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.DeviceListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public final class DeviceScanModelImpl extends ScanCallback2 {
    public final BleScanner deviceManager = BleScannerHolder.instance;
    /**
     * Keyed by classic MAC in insertion order; a later advertisement from the same device replaces
     * its entry but keeps its original position.
     */
    public final LinkedHashMap scannedDevices = new LinkedHashMap();
    public final Handler mainHandler;
    public final ActivityTaskRunnable discoveryCallback;
    public final DeviceInfoHandler stateCallback;
    public final DeviceEventCallback rcspCallback;
    public final HashMap cache;
    public ClickableCallback scanView;

    public DeviceScanModelImpl() {
        this.cache = new HashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.discoveryCallback = new ActivityTaskRunnable(6, this);
        this.stateCallback = new DeviceInfoHandler(4, this);
        this.rcspCallback = new DeviceEventCallback(4, this);
        DeviceManager.listeners.add(stateCallback);
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }

    @Override
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg msg) {
        boolean bonded;
        if (device != null) {
            int pid = msg.getPid();
            DeviceConfig[] configs = DeviceConfig.values();
            int index = 0;

            // Finds the first DeviceConfig whose pid equals the advertised one; without a match
            // the loop ends with bonded false and nothing is stored.
            while (true) {
                bonded = false;
                if (index >= configs.length) {
                    break;
                }

                if (configs[index].getPid() == pid) {
                    DeviceConfig productInfo = DeviceConfig.fromPid(msg.getPid());
                    // The pid is resolved again through fromPid, and a null result stores nothing.
                    if (productInfo == null) {
                        break;
                    }
                    Logger.info("DeviceScanModelImpl", "dealDiscoveryDevice = " + msg);
                    String deviceName = device.getName();
                    // An unnamed device falls back to the product name.
                    if (StringUtils.isEmpty(deviceName)) {
                        deviceName = productInfo.getProductName();
                    }

                    // With no Bluetooth adapter the bonded set stays empty, so the device is not
                    // listed.
                    Set<BluetoothDevice> bondedDevices = new HashSet<>();
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        bondedDevices = adapter.getBondedDevices();
                    }

                    for (BluetoothDevice bondedDevice : bondedDevices) {
                        if (msg.getEdrMac().equals(bondedDevice.getAddress())) {
                            bonded = true;
                            break;
                        }
                    }

                    // only devices already bonded to this phone are listed
                    if (bonded) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setMac(msg.getEdrMac());
                        deviceInfo.setBleMac(device.getAddress());
                        deviceInfo.setDeviceName(deviceName);
                        deviceInfo.setBrandId(msg.getBid());
                        deviceInfo.setLicense(msg.getLicense());
                        deviceInfo.setProductId(productInfo.getPid());
                        deviceInfo.setIconResId(productInfo.getImageResId());
                        deviceInfo.setImageResId(productInfo.getImageResId());
                        deviceInfo.setProductContentImage(productInfo.getContentImage());
                        deviceInfo.setProductName(productInfo.getProductName());

                        // Marked connected only when the advertised EDR connect state equals 1.
                        deviceInfo.setConnected(msg.getEdrConnectState() == 1);
                        this.scannedDevices.put(deviceInfo.getMac(), deviceInfo);
                    }
                    break;
                }

                ++index;
            }
        }
        // Without a scan view nothing is posted, though the device is still recorded above.
        if (scanView == null) {
            return;
        }
        // 通知界面更新
        ArrayList list = new ArrayList();
        list.addAll(this.scannedDevices.values());
        // scanView.target must be a DeviceSyncViewModel, or this cast throws.
        DeviceSyncViewModel viewModel = (DeviceSyncViewModel) scanView.target;
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (Object item : list) {
            DeviceInfo deviceInfo = (DeviceInfo) item;
            DeviceListItem deviceListItem = new DeviceListItem(deviceInfo);
            deviceListItem.setProductImageResId(deviceInfo.getImageResId());
            items.add(deviceListItem);
        }

        // postValue hands the list to LiveData for delivery on the main thread, so this can run on
        // the scanner's callback thread.
        viewModel.syncLive.postValue(items);
    }
}
