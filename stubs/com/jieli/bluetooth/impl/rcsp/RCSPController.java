/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.rcsp.RCSPController), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The RCSP link to the simulated earbuds: connect and disconnect, battery, noise modes, EQ, keys,
 * rename and the product's custom commands. Results come back on the main thread, events through
 * the app's own callback helpers (com.jieli.bluetooth.tool.callback).
 */
public class RCSPController extends SPDIFImpl {
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int ERR_NO_DEVICE = 4114;
    private static final int SETTINGS_WORK_MODE = 5;

    private static volatile RCSPController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BtManagerCallbackHelper btEvents = new BtManagerCallbackHelper(handler);
    private final RcspEventListenerManager rcspEvents = new RcspEventListenerManager(handler);
    private final TwsEventListenerHelper twsEvents = new TwsEventListenerHelper(handler);
    private BluetoothDevice usingDevice;

    public static RCSPController getInstance() {
        if (instance == null) {
            synchronized (RCSPController.class) {
                if (instance == null) {
                    instance = new RCSPController();
                }
            }
        }
        return instance;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        btEvents.addCallback(callback);
        rcspEvents.addCallback(callback);
        twsEvents.addCallback(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        btEvents.removeCallback(callback);
        rcspEvents.removeCallback(callback);
        twsEvents.removeCallback(callback);
    }

    /** As a real link, the earbuds answer later, on the main thread: connected, or failed for another device. */
    public void connectDevice(BluetoothDevice device) {
        // Unlike the SDK, which connects over Bluetooth, this stub opens no link: only the
        // simulated earbuds' EDR or BLE address succeeds, and the answer is simply posted to the
        // main thread.
        handler.post(() -> {
            if (!earbuds.isThis(device)) {
                btEvents.onConnection(device, CONNECTION_FAILED);
                return;
            }
            usingDevice = device;
            btEvents.onConnection(device, CONNECTION_OK);
            twsEvents.onDeviceBroadcast(device, broadcast());
            rcspEvents.onBatteryChange(device, new BatteryInfo(Math.min(earbuds.leftBattery, earbuds.rightBattery)));
        });
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (device != null && isUsingDevice(device)) {
            usingDevice = null;
            btEvents.onConnection(device, CONNECTION_DISCONNECT);
        }
    }

    public BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return isUsingDevice(device);
    }

    public boolean isUsingDevice(BluetoothDevice device) {
        return usingDevice != null && device != null && usingDevice.getAddress().equalsIgnoreCase(device.getAddress());
    }

    public TargetInfoResponse getDeviceInfo() {
        return getDeviceInfo(usingDevice);
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        return isUsingDevice(device) ? new TargetInfoResponse(earbuds.versionName, earbuds.phoneStatus) : null;
    }

    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        return isUsingDevice(device) ? earbuds.advInfo() : null;
    }

    /** The earbuds report their battery levels again, as they do when a level changes. */
    public void refreshBattery() {
        if (usingDevice != null) {
            twsEvents.onDeviceBroadcast(usingDevice, broadcast());
        }
    }

    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        // The mask is ignored here, so every call returns the battery levels, work mode and all
        // key settings, whereas the SDK uses the mask to choose which attributes are queried.
        reply(device, callback, () -> earbuds.advInfo());
    }

    public void modifyDeviceSettingsInfo(BluetoothDevice device, int type, byte[] value, OnRcspActionCallback<Integer> callback) {
        reply(device, callback, () -> {
            earbuds.settings.put(type, value);
            if (type == SETTINGS_WORK_MODE && value.length > 0) {
                earbuds.workMode = value[0];
            }
            return 0;
        });
    }

    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> keySettings, OnRcspActionCallback<Integer> callback) {
        reply(device, callback, () -> {
            for (ADVInfoResponse.KeySettings setting : keySettings) {
                earbuds.keys.removeIf(k -> k.getKeyNum() == setting.getKeyNum() && k.getAction() == setting.getAction());
                earbuds.keys.add(setting);
            }
            return 0;
        });
    }

    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Integer> callback) {
        if (name == null || name.isEmpty() || name.getBytes(StandardCharsets.UTF_8).length > 32) {
            fail(device, callback, new BaseError(4097, "invalid device name: " + name));
            return;
        }
        reply(device, callback, () -> {
            earbuds.name = name;
            return 0;
        });
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        reply(device, callback, () -> {
            rcspEvents.onVoiceModeList(device, new ArrayList<>(earbuds.voiceModes));
            return true;
        });
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        reply(device, callback, () -> {
            rcspEvents.onCurrentVoiceMode(device, earbuds.currentVoiceMode);
            return true;
        });
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OnRcspActionCallback<Boolean> callback) {
        reply(device, callback, () -> {
            earbuds.currentVoiceMode = mode;
            rcspEvents.onCurrentVoiceMode(device, mode);
            return true;
        });
    }

    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        reply(device, callback, () -> {
            List<EqInfo> presets = new ArrayList<>();
            for (EqInfo preset : earbuds.eqPresets) {
                presets.add(preset.copy());
            }
            rcspEvents.onEqPresetChange(device, new EqPresetInfo(presets));
            rcspEvents.onEqChange(device, earbuds.eq.copy());
            return true;
        });
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        if (eqInfo == null || eqInfo.getValue() == null) {
            fail(device, callback, new BaseError(4097, "no EQ values"));
            return;
        }
        reply(device, callback, () -> {
            EqInfo applied = eqInfo.copy();
            if (applied.getFreqs() == null) {
                applied.setFreqs(SimulatedEarbuds.EQ_FREQS.clone());
            }
            // the earbuds report their EQ only when it changes
            boolean changed = applied.getMode() != earbuds.eq.getMode() || !Arrays.equals(applied.getValue(), earbuds.eq.getValue());
            earbuds.eq = applied;
            if (changed) {
                rcspEvents.onEqChange(device, applied.copy());
            }
            return true;
        });
    }

    /** The earbuds acknowledge a custom command with status 0 and an empty payload. */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        // Nothing goes over the air in this stub, unlike the SDK: the reply is built locally. A
        // two-byte custom payload such as {5, 2} is also stored as setting 5 with value {2}.
        handler.post(() -> {
            if (!isUsingDevice(device)) {
                callback.onErrCode(device, new BaseError(ERR_NO_DEVICE, "device not connected"));
                return;
            }
            if (command instanceof CustomCmd) {
                CustomParam param = ((CustomCmd) command).getParam();
                byte[] data = param == null ? null : param.getData();
                if (data != null && data.length == 2) {
                    earbuds.settings.put((int) data[0], new byte[]{data[1]});
                }
                CustomCmd reply = new CustomCmd(command.getType(), new CustomParam(new byte[0]));
                reply.setStatus(0);
                callback.onCommandResponse(device, reply);
                return;
            }
            command.setStatus(0);
            callback.onCommandResponse(device, command);
        });
    }

    /** The earbuds raise a custom command of their own, as when a setting is changed on them. */
    public void deviceSendsCustomCommand(byte[] data) {
        if (usingDevice != null) {
            btEvents.onDeviceCommand(usingDevice, new CustomCmd(2, new CustomParam(data)));
        }
    }

    private DevBroadcastMsg broadcast() {
        return new DevBroadcastMsg(earbuds.leftBattery, earbuds.rightBattery, earbuds.caseBattery);
    }

    private <T> void reply(BluetoothDevice device, OnRcspActionCallback<T> callback, Supplier<T> action) {
        if (!isUsingDevice(device)) {
            fail(device, callback, new BaseError(ERR_NO_DEVICE, "device not connected"));
            return;
        }
        handler.post(() -> {
            T result = action.get();
            if (callback != null) {
                callback.onSuccess(device, result);
            }
        });
    }

    private void fail(BluetoothDevice device, OnRcspActionCallback<?> callback, BaseError error) {
        if (callback != null) {
            handler.post(() -> callback.onError(device, error));
        }
    }
}
