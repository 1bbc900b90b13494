package app.config2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.HashSet;

import app.bluetooth.ScanTimer;
import app.task3.TaskRunnable;

/**
 * 蓝牙设备管理类，持有适配器、扫描器、协议监听器与扫描回调
 */
public final class BluetoothManager {

    // 所有设备事件监听者
    public static final HashSet listeners = new HashSet<>();
    // 蓝牙适配器
    public final BluetoothAdapter adapter;
    // 蓝牙LE扫描器
    public final BluetoothLeScanner leScanner;
    public final ScanTimer scanTimer;
    public final Handler handler;
    public final TaskRunnable scanStopTask;
    // A2DP 协议监听器
    public final BluetoothProfileListener a2dpListener;
    // 耳机（Headset）协议监听器
    public final BluetoothProfileListener headsetListener;
    // BLE扫描回调
    public final BleScanCallback scanCallback;
    // Registered by FeatureAi.init for the adapter, ACL, A2DP, headset and found broadcasts; each
    // one naming a device is handed to the listeners with its connection state (0 = disconnected,
    // 2 = connected), from the broadcast's state extra when it has one.
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (device == null) {
                return;
            }
            int fallback = "android.bluetooth.device.action.ACL_DISCONNECTED".equals(intent.getAction()) ? 0 : 2;
            notifyDeviceFound(device, intent.getIntExtra("android.bluetooth.profile.extra.STATE", fallback));
        }
    };

    /**
     * 构造方法，初始化相关对象
     */
    public BluetoothManager() {
        // 获取默认蓝牙适配器
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        // 获取蓝牙LE扫描器
        this.leScanner = this.adapter != null ? this.adapter.getBluetoothLeScanner() : null;
        this.scanTimer = new ScanTimer(1, this);
        // Handler() binds to the constructing thread's Looper, so the first use of
        // BluetoothManagerHolder must happen on a thread that has one.
        this.handler = new Handler();
        this.scanStopTask = new TaskRunnable(9, this);
        // 初始化A2DP监听器（类型0）
        this.a2dpListener = new BluetoothProfileListener(this, 0);
        // 初始化耳机监听器（类型1）
        this.headsetListener = new BluetoothProfileListener(this, 1);
        // 初始化BLE扫描回调
        this.scanCallback = new BleScanCallback();
    }

    /**
     * 通知所有监听者设备状态变化；当前授权设备且 status 为 0 时清空授权设备 id
     */
    public static void notifyDeviceFound(BluetoothDevice device, int status) {
        // Nothing happens while AppState.enabled is false. The deviceId is also cleared only
        // inside this loop, so with no listeners it is never cleared.
        for (ClientHolder listener : (HashSet<ClientHolder>) listeners) {
            if (!AppStateHolder.state.isActive) {
                continue;
            }
            String deviceId = LicenseManagerHolder.manager.deviceId;
            // A disconnect of the authorized device (status 0) clears the id before listeners
            // refresh, so they see it empty.
            if (device.getAddress().equals(deviceId) && status == 0) {
                LicenseManagerHolder.manager.setDeviceId("");
            }
            listener.service.refresh();
        }
    }
}
