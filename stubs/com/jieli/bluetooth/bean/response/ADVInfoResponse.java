/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.response.ADVInfoResponse), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.response;

import java.util.ArrayList;
import java.util.List;

/** The earbuds' settings: battery levels, work mode and what each key does. */
public class ADVInfoResponse {
    public static class KeySettings {
        private int keyNum;
        private int action;
        private int function;

        public int getKeyNum() {
            return keyNum;
        }

        public KeySettings setKeyNum(int keyNum) {
            this.keyNum = keyNum;
            return this;
        }

        public int getAction() {
            return action;
        }

        public KeySettings setAction(int action) {
            this.action = action;
            return this;
        }

        public int getFunction() {
            return function;
        }

        public KeySettings setFunction(int function) {
            this.function = function;
            return this;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + "}";
        }
    }

    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private int workModel;
    private List<KeySettings> keySettingsList = new ArrayList<>();

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public ADVInfoResponse setQuantities(int left, int right, int chargingBin) {
        leftDeviceQuantity = left;
        rightDeviceQuantity = right;
        chargingBinQuantity = chargingBin;
        return this;
    }

    public int getWorkModel() {
        return workModel;
    }

    public ADVInfoResponse setWorkModel(int workModel) {
        this.workModel = workModel;
        return this;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public ADVInfoResponse setKeySettingsList(List<KeySettings> keySettingsList) {
        this.keySettingsList = keySettingsList;
        return this;
    }
}
