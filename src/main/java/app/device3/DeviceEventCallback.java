/*
 * One callback class serves five owners, picked by caseId: 0 is a DeviceScanner, 1 an EditViews, 2
 * a DeviceModelImpl, 3 a DevicePopState, and any other value a DeviceScanModelImpl in
 * onConnection. Each branch casts owner to its type. Connection events update the DeviceManager
 * registry and complete or fail pending connect flows. Device broadcasts become BatteryInfo
 * values. Voice modes and custom commands are sent to DeviceModelImpl's LiveDataForwarder
 * listeners. Every handler also calls the base implementation, except onCurrentVoiceMode for
 * caseId 2.
 */
package app.device3;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.SPDIFImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.calralix.audio.R;
import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.DevicePopInfo;
import com.calralix.audio.ui.DeviceAddActivity;

import java.util.HashMap;
import java.util.List;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.chat.DevicePopState;
import app.core2.ByteUtil;
import app.core2.Logger;
import app.util3.ToastUtil;
import app.dispatch.EditViews;
import app.dispatch.MultiRoleHolder;
import app.device.DeviceListFragment;
import app.ui.listener.AddDeviceTarget;
import app.ui.listener.HomeDeviceDialogHelper;
import app.viewmodel.LiveDataForwarder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;
import app.product.DeviceConfig;

public final class DeviceEventCallback extends BTRcspEventCallback {
    /**
     * Must match the owner's type: each caseId-specific branch casts owner without checking, so a
     * mismatched pair throws ClassCastException on the first event.
     */
    public final int caseId;
    public final Object owner;

    /**
     * Both values are stored as given. The owner registers this callback itself, as
     * DeviceScanner's constructor does with caseId 0.
     */
    public DeviceEventCallback(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onConnection(BluetoothDevice device, int status) {
        int i = caseId;
        Object obj = owner;
        switch (i) {
            // Scanner-dialog flow: only devices with a pending HomeDeviceDialogHelper under their
            // MAC are handled, and all other devices are ignored.
            case 0:
                super.onConnection(device, status);
                Logger.log("DeviceScanModelImpl", "设备扫描--BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                DeviceScanner deviceScanner = (DeviceScanner) obj;
                HashMap pendingConnections = deviceScanner.pendingConnections;
                HomeDeviceDialogHelper homeDeviceDialogHelper = (HomeDeviceDialogHelper) pendingConnections.get(device.getAddress());
                if (homeDeviceDialogHelper != null) {
                    // Status 1 is handled as success and status 2 as failure. Any other status
                    // leaves the pending entry untouched.
                    if (status != 1) {
                        if (status == 2) {
                            homeDeviceDialogHelper.showConnectFailure();
                        }
                    } else {
                        // The scanned DeviceInfo is optional: if the MAC is not in devicesByMac,
                        // the dialog is still told of success, but nothing is added to the
                        // registry.
                        DeviceInfo deviceInfo = (DeviceInfo) deviceScanner.devicesByMac.get(device.getAddress());
                        if (deviceInfo != null) {
                            deviceInfo.setConnected(true);
                            HashMap hashMap = DeviceManager.infoByMac;
                            DeviceManager deviceManager = DeviceManagerHolder.instance;
                            deviceManager.getClass();
                            DeviceManager.addDevice(deviceInfo);
                            deviceManager.notifyDeviceUpdated(deviceInfo);
                        }
                        homeDeviceDialogHelper.onConnectSuccess();
                        // The entry is removed only on success, so after a status 2 the helper
                        // stays pending and a later status 1 can still complete it.
                        pendingConnections.remove(device.getAddress());
                    }
                }
                break;
            case 1:
                EditViews editViews = (EditViews) obj;
                super.onConnection(device, status);
                Logger.log("DeviceListModelImpl设备列表VM", "设备列表 连接状态变化 onConnection status = " + status + " device=" + device);
                // Statuses 1 and 4 take the connected path, 0 and 2 take the disconnected path,
                // and anything else returns at once. For example, status 4 passes both inner
                // checks and reaches onDeviceConnected.
                if (status != 0 && status != 2) {
                    if (status != 1) {
                        if (status != 4) {
                            return;
                        }
                    }
                    EditViews.onDeviceConnected(editViews, device);
                    HashMap hashMap2 = DeviceManager.infoByMac;
                    // A newly connected device becomes the manager's current MAC, which later
                    // lookups by currentMac rely on.
                    DeviceManagerHolder.instance.setCurrentMac(device.getAddress());
                    EditViews.updateConnectState(editViews, device, true);
                    break;
                }
                // A drop of the device that is being connected counts as a failed attempt. Loading
                // stops, a failure toast shows, and holder is cleared so the failure is not
                // reported twice.
                if (device.getAddress().equals((String) editViews.pendingMac)) {
                    MultiRoleHolder multiRoleHolder = (MultiRoleHolder) editViews.holder;
                    if (multiRoleHolder != null) {
                        DeviceListFragment deviceListFragment = (DeviceListFragment) multiRoleHolder.state;
                        deviceListFragment.permissionRequester.setLoading(false, false);
                        ToastUtil.show(deviceListFragment.requireContext(), deviceListFragment.getString(R.string.wk_device_connect_fail));
                    }
                    editViews.holder = null;
                }
                HashMap hashMap3 = DeviceManager.infoByMac;
                DeviceManager deviceManager2 = DeviceManagerHolder.instance;
                String address = device.getAddress();
                deviceManager2.getClass();
                // The registry's connected flag is cleared only for devices it already knows.
                DeviceInfo deviceInfo2 = DeviceManager.getDeviceInfo(address);
                if (deviceInfo2 != null) {
                    deviceInfo2.setConnected(false);
                }
                EditViews.updateConnectState(editViews, device, false);
                break;
            case 2:
                DeviceModelImpl deviceModelImpl = (DeviceModelImpl) obj;
                super.onConnection(device, status);
                Logger.log("DeviceModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                // Statuses 1 and 4 report connected, 0 and 2 report disconnected, and other
                // statuses are ignored.
                if (status != 0) {
                    if (status == 1) {
                        deviceModelImpl.notifyConnectState(true);
                        break;
                    } else if (status != 2) {
                        if (status != 4) {
                            return;
                        }
                        deviceModelImpl.notifyConnectState(true);
                        return;
                    }
                }
                deviceModelImpl.notifyConnectState(false);
                break;
            case 3:
                DevicePopState devicePopState = (DevicePopState) obj;
                super.onConnection(device, status);
                Logger.log("DevicePopModelImpl", "设备弹窗BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                // Status 1 sets enabled to true, 0 and 2 set it to false, and others leave it
                // unchanged. onDeviceBroadcast reads this flag to decide whether to build popup
                // info.
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            return;
                        }
                    } else {
                        devicePopState.enabled = true;
                        return;
                    }
                }
                devicePopState.enabled = false;
                HashMap hashMap4 = DeviceManager.infoByMac;
                DeviceManager deviceManager3 = DeviceManagerHolder.instance;
                String address2 = device.getAddress();
                deviceManager3.getClass();
                DeviceInfo deviceInfo3 = DeviceManager.getDeviceInfo(address2);
                if (deviceInfo3 != null) {
                    new DevicePopInfo(null, deviceInfo3, null);
                }
                break;
            default:
                super.onConnection(device, status);
                Logger.log("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                DeviceScanModelImpl deviceScanModelImpl = (DeviceScanModelImpl) obj;
                HashMap hashMap5 = deviceScanModelImpl.cache;
                // The add-device flow is keyed by MAC in cache, and devices without an
                // AddDeviceTarget are ignored.
                AddDeviceTarget addDeviceTarget = (AddDeviceTarget) hashMap5.get(device.getAddress());
                if (addDeviceTarget != null) {
                    DeviceAddActivity deviceAddActivity = addDeviceTarget.activity;
                    // Status 2 stops loading and toasts a failure but keeps the cache entry.
                    // Status 1 registers the device, returns it as the activity result and removes
                    // the entry.
                    if (status != 1) {
                        if (status == 2) {
                            int i2 = DeviceAddActivity.ZERO;
                            // Loading state is reset only on a live activity, while the toast is
                            // shown either way.
                            if (!deviceAddActivity.isDestroyed()) {
                                deviceAddActivity.scanner.setLoading(false, false);
                            }
                            ToastUtil.show(deviceAddActivity, deviceAddActivity.getString(R.string.wk_device_connect_fail));
                            break;
                        }
                    } else {
                        DeviceInfo deviceInfo4 = (DeviceInfo) deviceScanModelImpl.scannedDevices.get(device.getAddress());
                        if (deviceInfo4 != null) {
                            deviceInfo4.setConnected(true);
                            HashMap hashMap6 = DeviceManager.infoByMac;
                            DeviceManager deviceManager4 = DeviceManagerHolder.instance;
                            deviceManager4.getClass();
                            DeviceManager.addDevice(deviceInfo4);
                            deviceManager4.notifyDeviceUpdated(deviceInfo4);
                            // Unlike caseId 0, success here also makes this device the current
                            // one.
                            deviceManager4.setCurrentMac(device.getAddress());
                        }
                        int i3 = DeviceAddActivity.ZERO;
                        if (!deviceAddActivity.isDestroyed()) {
                            deviceAddActivity.scanner.setLoading(false, false);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("key_result_add_success_mac", addDeviceTarget.mac);
                        // The result code 1 and the extra key carry the added MAC back to the
                        // caller of the add activity.
                        deviceAddActivity.setResult(1, intent);
                        deviceAddActivity.finish();
                        hashMap5.remove(device.getAddress());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode currentVoiceMode) {
        switch (this.caseId) {
            case 2:
                Logger.log("DeviceModelImpl", "onCurrentVoiceMode " + currentVoiceMode.getLeftMax());
                DeviceModelImpl deviceModelImpl = (DeviceModelImpl) this.owner;
                int code = currentVoiceMode.getMode();
                AncMode[] modes = AncMode.values();
                int length = modes.length;
                AncMode ancMode = AncMode.OFF;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (modes[i].code != code) {
                        i++;
                    } else {
                        ancMode = modes[i];
                        break;
                    }
                }
                // The value goes to workModeListener. With no listener set, the mode is dropped
                // and is not kept for later.
                LiveDataForwarder liveDataForwarder = deviceModelImpl.workModeListener;
                if (liveDataForwarder != null) {
                    liveDataForwarder.dispatchValue(ancMode);
                    return;
                }
                return;
            default:
                super.onCurrentVoiceMode(device, currentVoiceMode);
                return;
        }
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {
        int caseId = this.caseId;
        Object owner = this.owner;
        switch (caseId) {
            case 2:
                super.onDeviceBroadcast(device, devBroadcastMsg);
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
                batteryInfo.setCaseBattery(devBroadcastMsg.getChargingBinQuantity());
                HashMap hashMap = DeviceManager.infoByMac;
                // For caseId 2 the product is looked up by the manager's currentMac, not by the
                // broadcasting device's address as caseId 3 does.
                DeviceConfig productInfo = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
                // For product type 3 the case battery is replaced by the left quantity. For
                // example, left 80, right 70 and bin 50 give a case value of 80.
                if (productInfo != null && productInfo.getType() == 3) {
                    batteryInfo.setCaseBattery(devBroadcastMsg.getLeftDeviceQuantity());
                }
                LiveDataForwarder liveDataForwarder = ((DeviceModelImpl) owner).batteryListener;
                if (liveDataForwarder != null) {
                    liveDataForwarder.dispatchValue(batteryInfo);
                }
                break;
            case 3:
                DevicePopState devicePopState = (DevicePopState) owner;
                super.onDeviceBroadcast(device, devBroadcastMsg);
                BatteryInfo batteryInfo2 = new BatteryInfo();
                batteryInfo2.setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
                batteryInfo2.setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
                batteryInfo2.setCaseBattery(devBroadcastMsg.getChargingBinQuantity());
                HashMap hashMap2 = DeviceManager.infoByMac;
                DeviceManager deviceManager = DeviceManagerHolder.instance;
                String address = device.getAddress();
                deviceManager.getClass();
                DeviceConfig productInfo2 = DeviceManager.getProductInfo(address);
                if (productInfo2 != null && productInfo2.getType() == 3) {
                    batteryInfo2.setCaseBattery(devBroadcastMsg.getLeftDeviceQuantity());
                }
                // Popup info is built only while onConnection for caseId 3 has left enabled true,
                // and only for devices in the registry.
                if (devicePopState.enabled) {
                    Logger.log("DevicePopModelImpl", "notifyDevicePopInfo");
                    String address2 = device.getAddress();
                    deviceManager.getClass();
                    DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(address2);
                    if (deviceInfo != null) {
                        new DevicePopInfo(productInfo2, deviceInfo, batteryInfo2);
                    }
                }
                break;
            default:
                super.onDeviceBroadcast(device, devBroadcastMsg);
                break;
        }
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        switch (this.caseId) {
            case 2:
                DeviceModelImpl deviceModelImpl = (DeviceModelImpl) this.owner;
                SPDIFImpl sPDIFImpl = deviceModelImpl.rcspController;
                super.onDeviceCommand(device, command);
                if (command.getId() != 255) {
                    return;
                }
                CustomCmd customCmd = (CustomCmd) command;
                CustomParam customParam = (CustomParam) customCmd.getParam();
                // With no parameter, a type 2 command still gets an empty reply with status 0, and
                // then nothing is parsed.
                if (customParam == null) {
                    if (command.getType() == 2) {
                        customCmd.setParam(new CustomParam(new byte[0]));
                        customCmd.setStatus(0);
                        sPDIFImpl.sendRcspResponse(device, customCmd);
                        return;
                    }
                    return;
                }
                byte[] data = customParam.getData();
                Logger.log("DeviceModelImpl", "deviceMac = " + device.getAddress() + " onDeviceCommand data = " + ByteUtil.bytesToHex(data));
                // The type 2 reply is sent before the payload is checked, so the device is
                // answered even when the payload is then rejected.
                if (command.getType() == 2) {
                    customCmd.setParam(new CustomParam(new byte[0]));
                    customCmd.setStatus(0);
                    sPDIFImpl.sendRcspResponse(device, customCmd);
                }
                String bytesToText = ByteUtil.bytesToText(data);
                Logger.log("DeviceModelImpl", "解析自定义指令 dealCustomData = " + bytesToText);
                // The payload must be exactly two bytes, a key and a value. A null or any other
                // length stops here after logging.
                if (data == null || data.length != 2) {
                    return;
                }
                // Key 1 maps the value to an AudioMode by its code, with NORMAL as the fallback,
                // and sends it to ksongModeListener.
                if (data[0] == 1) {
                    Logger.log("DeviceModelImpl", "dealCustomData WorkMode = " + bytesToText);
                    byte b = data[1];
                    AudioMode[] audioModes = AudioMode.values();
                    int length = audioModes.length;
                    AudioMode audioMode = AudioMode.NORMAL;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            break;
                        } else if (audioModes[i2].code != b) {
                            i2++;
                        } else {
                            audioMode = audioModes[i2];
                            break;
                        }
                    }
                    LiveDataForwarder liveDataForwarder = deviceModelImpl.ksongModeListener;
                    if (liveDataForwarder != null) {
                        liveDataForwarder.dispatchValue(audioMode);
                    }
                }
                // Key 5 turns value 1 into true and any other value into false for
                // voiceModeListener. For example, {5, 0} sends false.
                if (data[0] == 5) {
                    Logger.log("DeviceModelImpl", "dealCustomData InEarCheckState = " + bytesToText);
                    boolean z = data[1] == 1;
                    LiveDataForwarder liveDataForwarder2 = deviceModelImpl.voiceModeListener;
                    if (liveDataForwarder2 != null) {
                        liveDataForwarder2.dispatchValue(z);
                    }
                }
                // Key 6 sends value == 1 to inEarListener. The three key checks are independent,
                // but since data[0] holds one value, at most one of them fires.
                if (data[0] == 6) {
                    Logger.log("DeviceModelImpl", "dealCustomData KSongMode = " + bytesToText);
                    boolean z2 = data[1] == 1;
                    LiveDataForwarder liveDataForwarder3 = deviceModelImpl.inEarListener;
                    if (liveDataForwarder3 != null) {
                        liveDataForwarder3.dispatchValue(z2);
                    }
                }
                break;
            default:
                super.onDeviceCommand(device, command);
                return;
        }
    }

    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> mList) {
        switch (this.caseId) {
            case 2:
                super.onVoiceModeList(device, mList);
                DeviceModelImpl deviceModelImpl = (DeviceModelImpl) this.owner;
                deviceModelImpl.modes = mList;
                Logger.log("DeviceModelImpl", "VoiceModeList = " + deviceModelImpl.modes);
                return;
            default:
                super.onVoiceModeList(device, mList);
                return;
        }
    }
}
