/*
 * Connects the equalizer screen to the RCSP controller. The constructor registers this object for
 * controller events, and release removes it. onEqPresetChange caches the device's preset list, and
 * setEqPreset and setEqFromBytes need that cache before they send anything. Outgoing changes build
 * a new EqInfo and pass it to configEqInfo for the device in use. Incoming onEqChange events
 * either become a CommonEqInfo posted to the attached screen's liveData, or start a background
 * task for a custom curve. The current mode index is stored in shared preferences under a key
 * built from the current device address.
 */
package app.device3;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import java.util.Arrays;

import androidx.appcompat.app.f_2;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.core2.MacUtil;
import app.dialog.RunnableTask;
import app.dispatch.CallTransMsgBinding;
import app.viewmodel.SourceViewModel;
import audio.AudioData;
import callbacks.ClickableCallback;
import equalizer.EqModelImpl;
import app.eq.AppInfoUtils;
import app.eq.CommonEqInfo;
import app.eq.EqMode;
import shape.ShapeProviderBase;

public final class EqModelImpl2 extends BTRcspEventCallback implements EqModel {

    /**
     * Stays null until the first onEqPresetChange. While it is null or has no entries, both preset
     * setters return without sending.
     */
    public EqPresetInfo eqPreset;


    /**
     * Set by attach. onEqChange casts its target to SourceViewModel, so the attached callback must
     * wrap that view model.
     */
    public ClickableCallback presenter;

    public final RCSPController controller = RCSPController.getInstance();

    /**
     * Each instance must be paired with release, or the controller keeps delivering events to it.
     */
    public EqModelImpl2() {
        this.controller.addBTRcspEventCallback(this);
    }

    @Override
    public final void release() {
        this.controller.removeBTRcspEventCallback(this);
    }

    @Override
    public final void attach(ClickableCallback clickableCallback) {
        this.presenter = clickableCallback;
    }

    @Override
    public final void saveEqIndex(int i) {
        // Nothing is stored while the current address is invalid. Because the key is derived from
        // the address, each device keeps its own index.
        String address = DeviceManagerHolder.instance.currentMac;
        if (!MacUtil.isValidAddress(address)) {
            return;
        }
        CallTransMsgBinding binding = CallTransMsgBinding.getInstance();
        String key = AppInfoUtils.getPrefKey(address);
        SharedPreferences.Editor edit = (SharedPreferences.Editor) binding.editor;
        edit.putInt(key, i);
        // apply queues the write asynchronously, so the stored index may not be on disk when this
        // returns.
        edit.apply();
    }

    @Override
    public final void setCustomEqGains(int index, int[] freqs, float[] gains) {
        EqInfo eqInfo = new EqInfo();

        // The frequencies are used exactly as given. The index parameter does not affect what is
        // sent.
        eqInfo.setFreqs(freqs);
        Logger.log("EqModelImpl", "setEqDataToDevice freq = " + eqInfo.getMode() + " gain = " + eqInfo.getValue() + "----" + Arrays.toString(gains));
        //确定有足够的空间存储每个增益值的字节表示
        byte[] values = new byte[gains.length];
        // One byte is produced per gain. Math.round rounds half up, so 2.5 becomes 3 and -2.5
        // becomes -2. The byte cast wraps values outside -128..127, so 200 would be sent as -56.
        for (int i = 0; i < values.length; i++) {
            //使用Math.round确保四舍五入到最近的整数，然后转换为byte
            values[i] = (byte) Math.round(gains[i]);
        }
        // The mode is always 6 here, whatever index the caller passes.
        eqInfo.setMode(6);
        eqInfo.setValue(values);
        Logger.log("EqModelImpl", "setEqDataToDevice = " + eqInfo);
        this.controller.configEqInfo(this.controller.getUsingDevice(), eqInfo, new audio.eq.EqModelImpl());
    }

    @Override
    public final void setEqFromBytes(EqMode eqMode, byte[] gain) {
        if (this.eqPreset == null) {
            return;
        }
        if (this.eqPreset.getEqInfos() == null || this.eqPreset.getEqInfos().isEmpty()) {
            return;
        }
        EqInfo eqInfo = null;
        // The loop has no break, so if several preset entries share the mode code, the last one
        // wins.
        for (EqInfo eqInfo2 : this.eqPreset.getEqInfos()) {
            if (eqInfo2.getMode() == eqMode.getCode()) {
                eqInfo = eqInfo2;
            }
        }
        // When no preset entry has the requested mode code, nothing is sent.
        if (eqInfo != null) {
            // Codes below 6 are sent as they are, and 6 or above is sent as 0. For example, code 3
            // sends mode 3 and code 7 sends mode 0.
            int mode = eqMode.getCode() >= 6 ? 0 : eqMode.getCode();
            EqInfo sendInfo = new EqInfo();
            // The frequencies come from the matching preset entry, while the gain bytes come from
            // the caller unchanged.
            sendInfo.setFreqs(eqInfo.getFreqs());
            sendInfo.setMode(mode);
            sendInfo.setValue(gain);
            Logger.log("EqModelImpl", "setEqDataToDevice = " + sendInfo);
            this.controller.configEqInfo(this.controller.getUsingDevice(), sendInfo, new ShapeProviderBase(18));
        }
    }

    @Override
    public final void setEqPreset(EqMode eqMode) {
        if (this.eqPreset == null) {
            return;
        }
        if (this.eqPreset.getEqInfos() == null || this.eqPreset.getEqInfos().isEmpty()) {
            return;
        }
        Logger.log("debug_eq", "setEqPreset = " + eqMode);
        EqInfo eqInfo = null;
        for (EqInfo eqInfo2 : this.eqPreset.getEqInfos()) {
            if (eqInfo2.getMode() == eqMode.getCode()) {
                eqInfo = eqInfo2;
            }
        }
        if (eqInfo != null) {
            int mode = eqMode.getCode() >= 6 ? 0 : eqMode.getCode();
            EqInfo sendInfo = new EqInfo();
            sendInfo.setFreqs(eqInfo.getFreqs());
            sendInfo.setMode(mode);
            // Unlike setEqFromBytes, the gain bytes are taken from the cached preset entry itself.
            sendInfo.setValue(eqInfo.getValue());
            Logger.log("EqModelImpl", "setEqDataToDevice = " + sendInfo);
            this.controller.configEqInfo(this.controller.getUsingDevice(), sendInfo, new EqModelImpl(18));
        }
    }

    @Override
    public final void saveCustomEq(int n, String eqName, int[] freqs, float[] gains) {
        String address = DeviceManagerHolder.instance.currentMac;
        if (!MacUtil.isValidAddress(address)) {
            return;
        }
        // The save runs on a new thread, so this returns before the curve is stored.
        new Thread(new EqInfoSaveTask(address, n, eqName, freqs, gains, 1)).start();
    }

    @Override
    public final void requestDeviceInfo() {
        // The device's reply is handed to the AudioData handler.
        this.controller.getEqInfo(this.controller.getUsingDevice(), new AudioData(18));
    }

    @Override
    public final void onEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
        Logger.log("debug_eq", "onEqChange = " + eqInfo);
        Logger.log("EqModelImpl", "onEqChange = " + eqInfo);
        // Mode codes below 6 are turned into a CommonEqInfo for the screen.
        if (eqInfo.getMode() < 6) {
            int mode = eqInfo.getMode();
            // Stays OFF when no EqMode constant has the reported code.
            EqMode eqMode = EqMode.OFF;
            EqMode[] values = EqMode.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                EqMode candidate = values[i];
                if (candidate.getCode() == mode) {
                    eqMode = candidate;
                    break;
                }
                i++;
            }
            CommonEqInfo commonEqInfo = new CommonEqInfo();
            commonEqInfo.code = eqMode.getCode();
            commonEqInfo.mode = eqMode;
            commonEqInfo.freqs = eqInfo.getFreqs();
            // The array is sized by getCount, and each gain byte is widened to a float, so byte -5
            // becomes -5.0f.
            float[] gains = new float[eqInfo.getCount()];
            for (int i2 = 0; i2 < gains.length; i2++) {
                gains[i2] = eqInfo.getValue()[i2];
            }
            commonEqInfo.gains = gains;

            // The index is stored before the presenter check, so it is kept even when no screen is
            // attached.
            saveEqIndex(eqInfo.getMode());
            ClickableCallback clickableCallback = this.presenter;
            if (clickableCallback == null) {
                return;
            }
            ((SourceViewModel) clickableCallback.target).liveData.postValue(commonEqInfo);
            Logger.log("EqViewModel", "CommonEqInfo = " + commonEqInfo);
            return;
        }
        // For custom modes, the last saved index is read, defaulting to 0. Its saved curve is shown
        // on the screen only if it is also 6 or above.
        String address = DeviceManagerHolder.instance.currentMac;
        int n = 0;
        if (MacUtil.isValidAddress(address)) {
            CallTransMsgBinding binding = CallTransMsgBinding.getInstance();
            String key = AppInfoUtils.getPrefKey(address);
            n = ((SharedPreferences) binding.preferences).getInt(key, 0);
        }
        if (n >= 6) {
            // Hands n and a callback wrapping this instance to saveEqPreset, which runs a
            // RunnableTask on a new thread.
            saveEqPreset(n, new f_2(n, 16, this));
        }
    }

    @Override
    public final void onEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo) {
        Logger.log("EqModelImpl", "onEqPresetChange = " + eqPresetInfo);
        // Replaces the whole cache. Later preset lookups only see entries from the most recent
        // event.
        this.eqPreset = eqPresetInfo;
    }

    @Override
    public final void saveEqPreset(int mode, f_2 callback) {
        String address = DeviceManagerHolder.instance.currentMac;
        if (!MacUtil.isValidAddress(address)) {
            return;
        }
        // Does nothing for an invalid current address. Otherwise the task runs on a new thread and
        // this returns at once.
        new Thread(new RunnableTask(address, mode, callback, 20)).start();
    }
}
