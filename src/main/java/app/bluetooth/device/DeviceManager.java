/*
 * Keeps the registry of known devices and the SPP links to them. The static infoByMac map holds
 * one DeviceInfo per MAC; addDevice, and rename or connection changes, republish it as a fresh
 * list to listeners. Per instance, createDevice builds a GalvozoDevice with a
 * DefaultDeviceCommManager, and connectSpp and releaseDevice reuse that pair. Connection states
 * arrive as 2 for connected and 0 for disconnected or failed. They fan out through the static
 * listeners set, where each DeviceInfoHandler's type picks how its data is cast and updated.
 * handler must be assigned before notifyDeviceUpdated runs.
 */
package app.bluetooth.device;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.calralix.audio.R;
import com.calralix.audio.data.GalvozoDevice;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.database.AppDatabase;
import com.calralix.audio.ui.DeviceAddActivity;
import com.calralix.audio.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.common.TextFormatter;

import app.dispatch.CallTransMsgBinding;
import app.dispatch.EditViews;
import app.dispatch.MultiRoleHolder;
import app.dispatch.RecognizingListener;
import app.device.DeviceListFragment;
import app.device3.DeviceInfoHandler;
import app.device3.DeviceModelImpl;
import app.device3.DeviceScanModelImpl;
import app.device3.DeviceScanner;
import app.speech2.DispatchRunnable;
import app.viewmodel.DeviceListMapper;
import app.viewmodel.LiveDataForwarder;
import app.ui.listener.AddDeviceTarget;
import app.ui.listener.HomeDeviceDialogHelper;
import app.core2.Logger;
import app.core2.MacUtil;
import app.core2.StringUtils;
import app.util3.ToastUtil;

import app.product.DeviceConfig;

/**
 * infoByMac and listeners are static and shared by all instances. galvozoDevices and commManagers
 * are per instance, keyed by MAC, and always get the same keys because createDevice fills both.
 */
public final class DeviceManager extends ScanCallback2 {
    public static final HashMap infoByMac = new HashMap();
    /**
     * Loops branch on DeviceInfoHandler.type and cast data by it: 0 is DeviceScanner, 1 is
     * EditViews, 2 is RecognizingListener, 3 is DeviceModelImpl and any other value is
     * DeviceScanModelImpl.
     */
    public static final HashSet listeners = new HashSet();

    /**
     * Changes only through setCurrentMac, and stays null until a valid MAC is set.
     */
    public String currentMac;
    public final HashMap galvozoDevices;
    public final HashMap commManagers;
    /**
     * Used by notifyDeviceUpdated and DeviceLoader; both post to it, so it must be set before they
     * run.
     */
    public Handler handler;
    /**
     * Filled by DeviceLoader kind 0 before kind 1 reads the stored device rows.
     */
    public AppDatabase database;

    public DeviceManager() {
        galvozoDevices = new HashMap();
        commManagers = new HashMap();
    }

    /**
     * Invalid MACs are dropped silently. Adding a MAC that is already present replaces its entry,
     * so the map never holds two DeviceInfo objects for one address, and every accepted call
     * republishes the full list.
     */
    public static void addDevice(final DeviceInfo deviceInfo) {
        final boolean validMac = MacUtil.isValidMac(deviceInfo.getMac());
        if (!validMac) {
            return;
        }
        Logger.info("DeviceManager", "addDevice = " + deviceInfo);
        infoByMac.put(deviceInfo.getMac(), deviceInfo);
        final ArrayList<DeviceInfo> deviceList = getDeviceList();
        DeviceManager.notifyDeviceListChanged(deviceList);
    }

    public static DeviceInfo getDeviceInfo(final String key) {
        return (DeviceInfo) DeviceManager.infoByMac.get(key);
    }

    /**
     * Returns a new list each call, so callers can change it without touching the map; its order
     * follows HashMap iteration, not the order devices were added.
     */
    public static ArrayList getDeviceList() {
        return new ArrayList(DeviceManager.infoByMac.values());
    }

    /**
     * Returns null for an unknown MAC, and also when the stored product id has no DeviceConfig.
     */
    public static DeviceConfig getProductInfo(final String s) {
        final DeviceInfo deviceInfo = getDeviceInfo(s);
        if (deviceInfo == null) {
            return null;
        }
        return DeviceConfig.fromProductId(deviceInfo.getProductId());
    }

    /**
     * The connection check is only logged; the result is isUsingDevice alone, so a device that is
     * connected but not in use gives false.
     */
    public static boolean isDeviceUsing(final String str) {
        final RCSPController instance = RCSPController.getInstance();
        final BluetoothDevice b = MacUtil.toDevice(str);
        final boolean deviceConnected = instance.isDeviceConnected(b);
        final RCSPController instance2 = RCSPController.getInstance();
        final BluetoothDevice b2 = MacUtil.toDevice(str);
        final boolean usingDevice = instance2.isUsingDevice(b2);
        Logger.debug("DeviceManager", "isDeviceConnected ---->isConnected = " + deviceConnected + ", isUsing = " + usingDevice + " mac = " + str);
        return usingDevice;
    }

    /**
     * Reads the stored state (1 if absent) and finds the entry of TextFormatter.values(4) whose
     * getValue matches it. The setting is on only if that entry is 2; for example, a match on
     * entry 3 returns false.
     */
    public static boolean isAutoPopupEnabled() {
        final int storedState = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getInt("auto_popup_state", 1);
        for (final int i : TextFormatter.values(4)) {
            if (TextFormatter.getValue(i) == storedState) {
                return i == 2;
            }
        }
        // An unknown stored value counts as enabled
        return true;
    }

    /**
     * Only type 1 listeners react, and only if their mapper is attached; every mapper gets the
     * same list object.
     */
    public static void notifyDeviceListChanged(final ArrayList devices) {
        Logger.info("DeviceManager", "notifyDeviceListChange = " + devices.size());
        for (final DeviceInfoHandler deviceInfoHandler : (HashSet<DeviceInfoHandler>) listeners) {
            switch (deviceInfoHandler.type) {
                default: {
                    continue;
                }
                case 1: {
                    final DeviceListMapper mapper = (DeviceListMapper) ((EditViews) deviceInfoHandler.data).mapper;
                    if (mapper != null) {
                        mapper.publishDevices(devices);
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Each branch acts only on state 2 or state 0 and ignores other values. The scan-style
     * branches, types 0 and default, act only if a pending entry exists for this MAC. On success
     * they register the device and drop the entry; on failure they keep it, so a later success for
     * the same MAC still finds it.
     */
    public static void onSppConnectionChanged(final GalvozoDevice galvozoDevice, final int i) {
        for (final DeviceInfoHandler deviceInfoHandler : (HashSet<DeviceInfoHandler>) listeners) {
            switch (deviceInfoHandler.type) {
                case 0: {
                    Logger.info("DeviceScanModelImpl", "onSppConnection mac = " + galvozoDevice.getAddress() + " state = " + i);
                    final DeviceScanner deviceScanner = (DeviceScanner) deviceInfoHandler.data;
                    final HashMap pendingConnections = deviceScanner.pendingConnections;
                    final HomeDeviceDialogHelper homeDeviceDialogHelper = (HomeDeviceDialogHelper) pendingConnections.get(galvozoDevice.getAddress());
                    if (homeDeviceDialogHelper == null) {
                        continue;
                    }
                    if (i != 0) {
                        if (i != 2) {
                            continue;
                        }
                        final DeviceInfo deviceInfo = (DeviceInfo) deviceScanner.devicesByMac.get(galvozoDevice.getAddress());
                        if (deviceInfo != null) {
                            deviceInfo.setConnected(true);
                            // Static code has no this, so the shared instance posts the update.
                            final DeviceManager deviceManager = DeviceManagerHolder.instance;
                            addDevice(deviceInfo);
                            deviceManager.notifyDeviceUpdated(deviceInfo);
                        }
                        homeDeviceDialogHelper.onConnectSuccess();
                        pendingConnections.remove(galvozoDevice.getAddress());
                    } else {
                        homeDeviceDialogHelper.showConnectFailure();
                    }
                    continue;
                }
                case 1: {
                    Logger.info("DeviceListModelImpl\u8bbe\u5907\u5217\u8868VM", "onSppConnection mac = " + galvozoDevice.getAddress() + " state = " + i);
                    final EditViews editViews = (EditViews) deviceInfoHandler.data;
                    // Without a holder, this listener ignores the event entirely, including
                    // disconnects of other devices.
                    if (((MultiRoleHolder) editViews.holder) == null) {
                        continue;
                    }
                    final BluetoothDevice device = MacUtil.toDevice(galvozoDevice.getAddress());
                    if (i != 0) {
                        if (i != 2) {
                            continue;
                        }
                        EditViews.markConnected(editViews, device);
                        DeviceManagerHolder.instance.setCurrentMac(galvozoDevice.getAddress());
                        EditViews.updateConnection(editViews, device, true);
                    } else {
                        // Only a failure for the MAC this view is waiting on shows the toast and
                        // clears the holder; other disconnects just update the connection mark.
                        if (device.getAddress().equals((String) editViews.pendingMac)) {
                            final MultiRoleHolder multiRoleHolder = (MultiRoleHolder) editViews.holder;
                            if (multiRoleHolder != null) {
                                final DeviceListFragment deviceListFragment = (DeviceListFragment) multiRoleHolder.state;
                                deviceListFragment.permissionRequester.dismiss();
                                ToastUtil.show(deviceListFragment.requireContext(), deviceListFragment.getString(R.string.wk_device_connect_fail));
                            }
                            editViews.holder = null;
                        }
                        final DeviceInfo deviceInfo2 = getDeviceInfo(galvozoDevice.getAddress());
                        if (deviceInfo2 != null) {
                            deviceInfo2.setConnected(false);
                        }
                        EditViews.updateConnection(editViews, device, false);
                    }
                    continue;
                }
                case 2:
                case 3: {
                    continue;
                }
                default: {
                    Logger.info("DeviceScanModelImpl", "onSppConnection mac = " + galvozoDevice.getAddress() + " state = " + i);
                    final DeviceScanModelImpl deviceScanModelImpl = (DeviceScanModelImpl) deviceInfoHandler.data;
                    final HashMap cache = deviceScanModelImpl.cache;
                    final AddDeviceTarget clickHandler = (AddDeviceTarget) cache.get(galvozoDevice.getAddress());
                    if (clickHandler == null) {
                        continue;
                    }
                    final DeviceAddActivity activity = clickHandler.activity;
                    if (i != 0) {
                        if (i != 2) {
                            continue;
                        }
                        final DeviceInfo deviceInfo3 = (DeviceInfo) deviceScanModelImpl.scannedDevices.get(galvozoDevice.getAddress());
                        if (deviceInfo3 != null) {
                            deviceInfo3.setConnected(true);
                            final DeviceManager deviceManager = DeviceManagerHolder.instance;
                            addDevice(deviceInfo3);
                            deviceManager.notifyDeviceUpdated(deviceInfo3);
                            // Unlike type 0, a success here also makes the device current.
                            deviceManager.setCurrentMac(galvozoDevice.getAddress());
                        }
                        // Skips dismissing the scanner dialog once the activity is destroyed, but
                        // still sets the result and finishes.
                        if (!activity.isDestroyed()) {
                            activity.scanner.dismiss();
                        }
                        final Intent intent = new Intent();
                        intent.putExtra("key_result_add_success_mac", clickHandler.mac);
                        // Result code 1 with the MAC tells the caller which device was added.
                        activity.setResult(1, intent);
                        activity.finish();
                        cache.remove(galvozoDevice.getAddress());
                    } else {
                        if (!activity.isDestroyed()) {
                            activity.scanner.dismiss();
                        }
                        ToastUtil.show(activity, activity.getString(R.string.wk_device_connect_fail));
                    }
                    continue;
                }
            }
        }
    }

    @Override
    public final void onScanResult(final BluetoothDevice bluetoothDevice, final int n) {
        final DeviceInfo deviceInfo = (DeviceInfo) infoByMac.get(bluetoothDevice.getAddress());
        if (deviceInfo == null) {
            return;
        }
        if (n == 2) {
            Logger.debug("DeviceManager", "\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u72b6\u6001\u53d8\u5316 onA2dpStateChange ---->STATE_CONNECTED\u3002deviceInfo.getMac().equals(getCurrentMac())=" + deviceInfo.getMac().equals(this.currentMac));
            deviceInfo.setConnected(true);
            if (deviceInfo.getMac().equals(this.currentMac)) {
                Logger.debug("DeviceManager", "\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u72b6\u6001\u53d8\u5316 onA2dpStateChange ---->STATE_CONNECTED \u56de\u8fde\u8bbe\u5907\u4e0e\u5f53\u524d\u8bbe\u5907\u4e00\u81f4\uff0c\u8fde\u63a5--\u300b");
                // Only products with connection type 1 get an RCSP link here, and only when the
                // reconnected device is the current one.
                if (getProductInfo(this.currentMac) != null && getProductInfo(this.currentMac).getConnectionType() == 1) {
                    RCSPController.getInstance().connectDevice(MacUtil.toDevice(bluetoothDevice.getAddress()));
                }
            }
        } else if (n == 0) {
            Logger.debug("DeviceManager", "\u7ecf\u5178\u84dd\u7259\u8fde\u63a5\u72b6\u6001\u53d8\u5316 onA2dpStateChange ---->STATE_DISCONNECTED");
            DeviceStatusManager.getInstance().removeDeviceStatus(bluetoothDevice);
            DeviceAddrManager.getInstance().removeDeviceAddr(bluetoothDevice.getAddress());
            // Releases the SPP pair but keeps it in the maps, so a later connectSpp reuses the
            // same objects.
            this.releaseDevice(bluetoothDevice.getAddress());
            deviceInfo.setConnected(false);
            // Close every activity above the home screen
            final ArrayList elements = (ArrayList) ProfileHolder.instance.activities;
            // Walks from the end of the list toward its start and stops at the first HomeActivity
            // or before index 0, which is never finished. With [Home, A, B], it finishes B and
            // then A; with [Splash, A], it finishes only A.
            for (int index = elements.size() - 1; index > 0 && !(elements.get(index) instanceof HomeActivity); index--) {
                ((Activity) elements.get(index)).finish();
            }
        }
        for (final DeviceInfoHandler deviceInfoHandler2 : (HashSet<DeviceInfoHandler>) DeviceManager.listeners) {
            switch (deviceInfoHandler2.type) {
                case 1: {
                    final DeviceListMapper mapper2 = (DeviceListMapper) ((EditViews) deviceInfoHandler2.data).mapper;
                    if (mapper2 == null) {
                        continue;
                    }
                    mapper2.publishDevices(getDeviceList());
                    continue;
                }
                case 2: {
                    final String currentMac2 = DeviceManagerHolder.instance.currentMac;
                    if (currentMac2 == null || !currentMac2.equals(deviceInfo.getMac()) || n != 0) {
                        continue;
                    }
                    ((RecognizingListener) deviceInfoHandler2.data).notifyConnectState(false);
                    continue;
                }
                case 3: {
                    final String currentMac3 = DeviceManagerHolder.instance.currentMac;
                    if (currentMac3 == null || !currentMac3.equals(deviceInfo.getMac()) || n != 0) {
                        continue;
                    }
                    ((DeviceModelImpl) deviceInfoHandler2.data).notifyConnectState(false);
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Null devices are ignored. A device that is already connecting is left alone. A device that
     * is already connected re-sends state 2, so waiting listeners finish their flows. Otherwise
     * the existing pair is released and the same object reconnects, or a new pair is built. For an
     * unknown MAC, releaseDevice finds nothing and does nothing.
     */
    public final void connectSpp(final BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return;
        }
        Logger.info("DeviceManager", "connectSpp " + bluetoothDevice.getAddress());
        final GalvozoDevice galvozoDevice = (GalvozoDevice) this.galvozoDevices.get(bluetoothDevice.getAddress());
        if (galvozoDevice != null) {
            if (galvozoDevice.isConnecting()) {
                Logger.info("DeviceManager", "isConnecting");
                return;
            }
            if (galvozoDevice.isConnected()) {
                onSppConnectionChanged(galvozoDevice, 2);
                return;
            }
            this.releaseDevice(bluetoothDevice.getAddress());
            galvozoDevice.connect();
        }
        else {
            this.releaseDevice(bluetoothDevice.getAddress());
            this.createDevice(bluetoothDevice).connect();
        }
    }

    public final DeviceInfo getCurrentDeviceInfo() {
        return (DeviceInfo) DeviceManager.infoByMac.get(this.currentMac);
    }
    /**
     * Null when no current MAC is set or no pair was created for it.
     */
    public final DefaultDeviceCommManager getCurrentCommManager() {
        return (DefaultDeviceCommManager) this.commManagers.get(this.currentMac);
    }

    /**
     * Reuses an existing device and comm manager after release and reset, so each MAC keeps one
     * pair, while the connection and data listeners are replaced each call. The packet size starts
     * at 255 until DeviceInfoCallback applies the MTU.
     */
    public final GalvozoDevice createDevice(final BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return null;
        }
        GalvozoDevice galvozoDevice;
        if ((galvozoDevice = (GalvozoDevice) this.galvozoDevices.get(bluetoothDevice.getAddress())) != null) {
            galvozoDevice.release();
        }
        else {
            galvozoDevice = new GalvozoDevice(bluetoothDevice);
        }
        DefaultDeviceCommManager commManager;
        if ((commManager = (DefaultDeviceCommManager) this.commManagers.get(bluetoothDevice.getAddress())) != null) {
            commManager.reset();
        }
        else {
            commManager = new DefaultDeviceCommManager();
        }
        this.galvozoDevices.put(bluetoothDevice.getAddress(), galvozoDevice);
        this.commManagers.put(bluetoothDevice.getAddress(), commManager);
        galvozoDevice.setConnectionStateCallback(new ConnectionListener(this, commManager, galvozoDevice, bluetoothDevice));
        galvozoDevice.setDataDelegate(new DataListener(commManager));
        // Links the comm manager back to the device it writes through; together with DataListener
        // this wires both directions.
        commManager.setCommDelegate(galvozoDevice);
        commManager.setMaxPacketSize(255);
        return galvozoDevice;
    }

    /**
     * Only releases and resets; map entries stay, and an unknown key is a no-op.
     */
    public final void releaseDevice(final String key) {
        final GalvozoDevice galvozoDevice = (GalvozoDevice) this.galvozoDevices.get(key);
        final DeviceCommManager deviceCommManager = (DeviceCommManager) this.commManagers.get(key);
        if (galvozoDevice != null) {
            galvozoDevice.release();
        }
        if (deviceCommManager != null) {
            deviceCommManager.reset();
        }
    }

    public final void notifyDeviceUpdated(final DeviceInfo deviceInfo) {
        // The update runs later on the handler's thread, not inside the caller.
        this.handler.post(new DispatchRunnable(this, 18, deviceInfo));
    }

    /**
     * Unknown MACs, empty names and names longer than 32 characters are ignored silently; 32
     * characters are accepted and 33 are rejected. Type 2 and 3 listeners get the new name whether
     * or not this device is current.
     */
    public final void renameDevice(final String str, final String s) {
        final DeviceInfo deviceInfo = getDeviceInfo(str);
        if (deviceInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(s)) {
            return;
        }
        if (s.length() > 32) {
            return;
        }
        deviceInfo.setDeviceName(s);
        this.notifyDeviceUpdated(deviceInfo);
        for (final DeviceInfoHandler deviceInfoHandler : (HashSet<DeviceInfoHandler>) listeners) {
            switch (deviceInfoHandler.type) {
                default: {
                    continue;
                }
                case 1: {
                    final DeviceListMapper mapper = (DeviceListMapper) ((EditViews) deviceInfoHandler.data).mapper;
                    if (mapper == null) {
                        continue;
                    }
                    mapper.publishDevices(getDeviceList());
                    continue;
                }
                case 2: {
                    final RecognizingListener recognizingListener = (RecognizingListener) deviceInfoHandler.data;
                    final String deviceName = deviceInfo.getDeviceName();
                    final LiveDataForwarder liveDataForwarder = (LiveDataForwarder) recognizingListener.nameForwarder;
                    if (liveDataForwarder == null) {
                        continue;
                    }
                    liveDataForwarder.dispatchValue(deviceName);
                    continue;
                }
                case 3: {
                    final DeviceModelImpl deviceModelImpl = (DeviceModelImpl) deviceInfoHandler.data;
                    final String deviceName2 = deviceInfo.getDeviceName();
                    final LiveDataForwarder deviceNameListener = deviceModelImpl.deviceNameListener;
                    if (deviceNameListener == null) {
                        continue;
                    }
                    deviceNameListener.dispatchValue(deviceName2);
                    continue;
                }
            }
        }
    }

    /**
     * An invalid MAC leaves the previous value in place.
     */
    public final void setCurrentMac(final String s) {
        final boolean validMac = MacUtil.isValidMac(s);
        if (!validMac) {
            return;
        }
        this.currentMac = s;
    }
}
