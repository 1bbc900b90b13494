/*
 * Observes device LiveData and converts each value for a listener on DeviceModelBT, with type
 * choosing both the expected value class and the listener. Type 0 turns DevicePower into
 * BatteryInfo, 1 maps a byte to AncMode, 2 maps a byte to AudioMode, 3 passes a Boolean through,
 * and any other type treats the value as the device name. Null values are dropped in types 0 to 3,
 * and a missing listener drops the update without storing it.
 */
package app.device3;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.DevicePower;
import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.DeviceInfo;

import java.util.HashMap;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.core2.StringUtils;
import app.dispatch.DeviceModelBT;
import app.viewmodel.LiveDataForwarder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;

public final class DeviceStateObserver implements Observer {
    public final int type;
    public final DeviceModelBT model;

    public DeviceStateObserver(DeviceModelBT model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast in each case requires the observed LiveData to carry that type's value class,
        // otherwise onChanged throws ClassCastException.
        int i = this.type;
        DeviceModelBT deviceModelBT = this.model;
        switch (i) {
            case 0:
                DevicePower power = (DevicePower) value;
                deviceModelBT.getClass();
                Logger.log("DeviceModelBTImpl", "DevicePower " + power);
                if (power != null) {
                    // Level and charging flags are copied for left, right and case. The
                    // BatteryInfo is built before the listener is checked, so it is simply
                    // discarded when none is set.
                    BatteryInfo batteryInfo = new BatteryInfo();
                    batteryInfo.setLeftBattery(power.getLeftSidePower().getPowerLevel());
                    batteryInfo.setLeftCharging(power.getLeftSidePower().isCharging());
                    batteryInfo.setRightBattery(power.getRightSidePower().getPowerLevel());
                    batteryInfo.setRightCharging(power.getRightSidePower().isCharging());
                    batteryInfo.setCaseBattery(power.getCasePower().getPowerLevel());
                    batteryInfo.setCaseCharging(power.getCasePower().isCharging());
                    LiveDataForwarder liveDataForwarder = (LiveDataForwarder) deviceModelBT.batteryListener;
                    if (liveDataForwarder != null) {
                        liveDataForwarder.dispatchValue(batteryInfo);
                    }
                }
                break;
            case 1:
                Byte b = (Byte) value;
                Logger.log("DeviceModelBTImpl", "ancMode = " + b);
                LiveDataForwarder liveDataForwarder2 = (LiveDataForwarder) deviceModelBT.ancListener;
                if (liveDataForwarder2 != null && b != null) {
                    // A linear search over AncMode codes with OFF as the fallback. For example, a
                    // byte that matches no code is sent as OFF.
                    byte bV = (byte) b;
                    AncMode[] ancModes = AncMode.values();
                    int length = ancModes.length;
                    AncMode ancMode = AncMode.OFF;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            break;
                        } else if (ancModes[i2].code != bV) {
                            i2++;
                        } else {
                            ancMode = ancModes[i2];
                            break;
                        }
                    }
                    liveDataForwarder2.dispatchValue(ancMode);
                }
                break;
            case 2:
                Byte b2 = (Byte) value;
                deviceModelBT.getClass();
                Logger.log("DeviceModelBTImpl", "dealLowLatencyState state = " + b2);
                LiveDataForwarder liveDataForwarder3 = (LiveDataForwarder) deviceModelBT.lowLatencyListener;
                if (liveDataForwarder3 != null && b2 != null) {
                    // Only byte 1 means GAME, and 0 or any other value gives NORMAL.
                    liveDataForwarder3.dispatchValue((b2.byteValue() == 1) ? AudioMode.GAME : AudioMode.NORMAL);
                }
                break;
            case 3:
                Boolean bool = (Boolean) value;
                deviceModelBT.getClass();
                Logger.log("DeviceModelBTImpl", "dealDualPairState isOn = " + bool);
                LiveDataForwarder liveDataForwarder4 = (LiveDataForwarder) deviceModelBT.dualPairListener;
                if (liveDataForwarder4 != null && bool != null) {
                    liveDataForwarder4.dispatchValue(bool);
                }
                break;
            default:
                String str = (String) value;
                // An empty name is ignored. Otherwise it is applied only when the manager has a
                // current device.
                if (!StringUtils.isEmpty(str)) {
                    HashMap hashMap = DeviceManager.infoByMac;
                    DeviceManager deviceManager = DeviceManagerHolder.instance;
                    DeviceInfo deviceInfo = deviceManager.getCurrentDeviceInfo();
                    if (deviceInfo != null) {
                        deviceInfo.setDeviceName(str);
                        // The stored device and the manager's record are renamed before the
                        // listener fires, so observers see the registry already updated.
                        deviceManager.renameDevice(deviceInfo.getMac(), str);
                        LiveDataForwarder liveDataForwarder5 = (LiveDataForwarder) deviceModelBT.deviceNameListener;
                        if (liveDataForwarder5 != null) {
                            liveDataForwarder5.dispatchValue(str);
                        }
                    }
                }
                break;
        }
    }
}
