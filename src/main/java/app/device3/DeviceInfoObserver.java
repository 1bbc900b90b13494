/*
 * Lifecycle observer that feeds a BtUpgradeModelImpl. Type 0 decodes a packed integer firmware
 * version into the model's otaInfo and posts that OtaInfo to the resultLiveData of the callback's
 * DeviceScanViewModel target. Any other type copies the left, right and case battery levels and
 * charging flags from DevicePower into the model's batteryInfo.
 */
package app.device3;

import androidx.lifecycle.Observer;

import app.core2.Logger;
import app.viewmodel.DeviceScanViewModel;
import callbacks.ClickableCallback;

import com.galvozo.devicemanager.models.DevicePower;
import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.OtaInfo;

// type 0 接收固件版本，其他接收电量
public final class DeviceInfoObserver implements Observer {
    public final int type;
    public final BtUpgradeModelImpl model;

    public DeviceInfoObserver(BtUpgradeModelImpl btUpgradeModelImpl, int i) {
        this.type = i;
        this.model = btUpgradeModelImpl;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any non-zero type is treated as power data, not only type 1.
        if (type != 0) {
            DevicePower devicePower = (DevicePower) obj;
            BatteryInfo batteryInfo = model.batteryInfo;
            Logger.info("BtUpgradeModelImpl", "DevicePower " + devicePower);
            // A null update is only logged, and the previous battery values stay.
            if (devicePower != null) {
                batteryInfo.setLeftBattery(devicePower.getLeftSidePower().getPowerLevel());
                batteryInfo.setLeftCharging(devicePower.getLeftSidePower().isCharging());
                batteryInfo.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
                batteryInfo.setRightCharging(devicePower.getRightSidePower().isCharging());
                batteryInfo.setCaseBattery(devicePower.getCasePower().getPowerLevel());
                batteryInfo.setCaseCharging(devicePower.getCasePower().isCharging());
            }
            return;
        }
        // Type 0 expects an Integer; a null value changes nothing.
        Integer num = (Integer) obj;
        BtUpgradeModelImpl btUpgradeModelImpl = model;
        OtaInfo otaInfo = btUpgradeModelImpl.otaInfo;
        Logger.info("BtUpgradeModelImpl", "firmware version = " + num);
        if (num != null) {
            int intValue = num;
            // The version is packed as three bytes, high to low: 0x010203 (66051) becomes 1.2.3,
            // and bits above 23 are ignored.
            otaInfo.setVersion((intValue >> 16 & 255) + "." + (intValue >> 8 & 255) + "." + (intValue & 255));
            // Without a callback the new version is stored but not posted; postValue allows the
            // update to come from a background thread.
            ClickableCallback clickableCallback = btUpgradeModelImpl.callback;
            if (clickableCallback != null) {
                ((DeviceScanViewModel) clickableCallback.target).resultLiveData.postValue(otaInfo);
            }
        }
    }
}
