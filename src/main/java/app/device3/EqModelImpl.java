/*
 * Applies EQ settings to the current device and keeps EQ choices per device MAC. Every apply path
 * ends in sendEqGains, which rounds gains to bytes and sends an EqRequest; when that completes,
 * DeviceInfoRefreshCallback calls requestDeviceInfo, and the device's EQ state reaches
 * settingListener through the comm manager's EQ LiveData that attach observes. attach and release
 * must be paired, since observeForever keeps the observer until it is removed. Saving a preset or
 * custom curve runs on a new thread, while the selected index goes to SharedPreferences.
 */
package app.device3;

import android.content.SharedPreferences;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import callbacks.ClickableCallback;
import app.core2.MacUtil;
import app.dialog.ObserverDispatcher;
import app.dialog.RunnableTask;
import app.dispatch.CallTransMsgBinding;
import app.eq.AppInfoUtils;
import app.product.DeviceConfig;
import app.eq.EqMode;

import androidx.appcompat.app.f_2;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;

public final class EqModelImpl implements EqModel {
    public final DefaultDeviceCommManager commManager;
    public ClickableCallback listener;

    public final ObserverDispatcher settingListener = new ObserverDispatcher(11, this);

    public EqModelImpl() {
        // Captured once; observation and requestDeviceInfo keep using this manager, while
        // sendEqGains looks up the current one on each call.
        this.commManager = DeviceManagerHolder.instance.getCurrentCommManager();
    }

    @Override
    public void release() {
        commManager.getDeviceEqSetting().removeObserver(settingListener);
    }

    @Override
    public void attach(ClickableCallback listener) {
        this.listener = listener;
        commManager.getDeviceEqSetting().observeForever(settingListener);
    }

    /**
     * Skipped when the current MAC is invalid; otherwise the work runs on a new thread.
     */
    @Override
    public void saveEqPreset(int index, f_2 preset) {
        String mac = DeviceManagerHolder.instance.currentMac;
        if (!MacUtil.isValidMac(mac)) {
            return;
        }
        (new Thread(new RunnableTask(mac, index, preset, 19))).start();
    }

    @Override
    public void setCustomEqGains(int index, int[] freqs, float[] gains) {
        sendEqGains(gains, index);
    }

    @Override
    public void setEqFromBytes(EqMode mode, byte[] data) {
        // Each byte becomes a float of the same value, so the rounding in sendEqGains gives back
        // the original bytes.
        float[] gains = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            gains[i] = data[i];
        }
        sendEqGains(gains, mode.getValue());
    }

    @Override
    public void setEqPreset(EqMode oneKEQ) {
        byte[] bArr;
        // Ordinals 1 to 5 each pick their own preset table; every other ordinal, including 0, uses
        // EQ_DEFAULT.
        int ordinal = oneKEQ.ordinal();
        if (ordinal == 1) {
            bArr = AppInfoUtils.EQ_PRESET_1;
        } else if (ordinal == 2) {
            bArr = AppInfoUtils.EQ_PRESET_2;
        } else if (ordinal == 3) {
            bArr = AppInfoUtils.EQ_PRESET_3;
        } else if (ordinal != 4) {
            bArr = ordinal != 5 ? AppInfoUtils.EQ_DEFAULT : AppInfoUtils.EQ_PRESET_5;
        } else {
            bArr = AppInfoUtils.EQ_PRESET_4;
        }
        float[] gains = new float[bArr.length];
        for (int i = 0; i < bArr.length; i++) {
            gains[i] = bArr[i];
        }
        sendEqGains(gains, oneKEQ.getValue());
    }

    @Override
    public void saveCustomEq(int customIndex, String name, int[] freqs, float[] gains) {
        String mac = DeviceManagerHolder.instance.currentMac;
        if (!MacUtil.isValidMac(mac)) {
            return;
        }
        (new Thread(new EqInfoSaveTask(mac, customIndex, name, freqs, gains, 0))).start();
    }

    @Override
    public void requestDeviceInfo() {
        DeviceInfoRequest request = DeviceInfoRequest.simpleInfoRequest().requireEqSettings();
        commManager.sendRequest(request);
    }

    @Override
    public void saveEqIndex(int index) {
        String mac = DeviceManagerHolder.instance.currentMac;
        if (!MacUtil.isValidMac(mac)) {
            return;
        }
        CallTransMsgBinding binding = CallTransMsgBinding.getInstance();

        // The key is built from the MAC, so each device keeps its own index; apply writes
        // asynchronously.
        String key = AppInfoUtils.eqIndexKey(mac);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) binding.editor;
        editor.putInt(key, index);
        editor.apply();
    }

    /**
     * Nothing is sent when there is no current comm manager or no product config for the current
     * MAC. Each gain is rounded to the nearest integer with halves going up, so 2.5 becomes 3 and
     * -2.5 becomes -2, then cast to a byte.
     */
    public void sendEqGains(float[] gains, int index) {
        String currentMac = DeviceManagerHolder.instance.currentMac;
        DeviceConfig productInfo = DeviceManager.getProductInfo(currentMac);
        DefaultDeviceCommManager commManager1 = DeviceManagerHolder.instance.getCurrentCommManager();
        if (commManager1 != null) {
            if (productInfo != null) {
                byte[] values = new byte[gains.length];

                for (int i = 0; i < values.length; ++i) {
                    values[i] = (byte) Math.round(gains[i]);
                }

                commManager1.sendRequest(new EqRequest((byte) index, values), new DeviceInfoRefreshCallback(this));
            }
        }
    }
}
