/*
 * Routes BLE scan callbacks by a mode fixed at construction: the no-argument constructor gives
 * mode 0 and the BleScanner one gives mode 1. In mode 1, results carrying manufacturer data under
 * the given id are parsed into BleAdvMsg and passed to every ScanCallback2 in BleScanner.devices;
 * mode 0 only forwards results to the superclass. Failures are logged in both modes through
 * different loggers.
 */
package app.config2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.calralix.audio.data.BleAdvMsg;

import java.util.HashSet;

import app.bluetooth.device.BleScanner;
import app.bluetooth.device.ScanCallback2;
import app.core2.ByteUtil;
import app.core2.Logger;
import app.util3.FileLogger;

/**
 * 蓝牙LE扫描回调，继承自官方ScanCallback
 * 用于处理扫描结果、扫描失败等回调
 */
public final class BleScanCallback extends ScanCallback {

    public final int scanMode; // 0：BluetoothManager 使用，1：BleScanner 使用

    public BleScanCallback() {
        super();
        scanMode = 0;
    }

    /**
     * The scanner argument is not kept; it only selects mode 1.
     */
    public BleScanCallback(BleScanner scanner) {
        super();
        scanMode = 1;
    }

    /**
     * 扫描失败回调
     * @param errorCode 错误码（定义见ScanCallback）
     */
    @Override
    public final void onScanFailed(int errorCode) {
        switch (scanMode) {
            case 0:
                super.onScanFailed(errorCode);
                FileLogger.logError("BluetoothManager", "onScanFailed : " + errorCode);
                break;
            default:
                super.onScanFailed(errorCode);
                Logger.logError("BluetoothManager", "onScanFailed : " + errorCode);
                break;
        }
    }

    /**
     * 扫描结果回调
     * @param callbackType 回调类型（定义见ScanSettings）
     * @param result 扫描结果
     */
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        switch (scanMode) {
            case 1:
                super.onScanResult(callbackType, result);

                // 获取厂商特定数据（id: 0xe522）
                byte[] specificData = result.getScanRecord().getManufacturerSpecificData(0xe522);
                // Records without that manufacturer entry produce no notification at all.
                if (specificData != null) {
                    // 解析广播消息
                    BleAdvMsg advMsg = new BleAdvMsg(specificData);
                    Logger.logInfo("BluetoothManager",
                            "scan result----> ManufacturerSpecificData=" + ByteUtil.toHex(specificData) + " " + advMsg);

                    // 通知所有扫描监听者
                    BluetoothDevice device = result.getDevice();
                    // The set is static, so every registered listener gets each advertisement from
                    // any mode-1 callback.
                    for (ScanCallback2 callback : (HashSet<ScanCallback2>) BleScanner.devices) {
                        callback.onAdvertisement(device, advMsg);
                    }
                }
                break;
            default:
                super.onScanResult(callbackType, result);
                break;
        }
    }
}
