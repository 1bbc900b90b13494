/*
 * Pushes LiveData values from the device view model into DeviceFragment's views, and kind chooses
 * the value type: 0 connection state, 1 device name, 2 battery levels, 3 ANC mode, 4 audio work
 * mode, 5 in-ear detection, 6 K song mode, and any other kind dual connection. On connect it looks
 * up the product for the current MAC. If the product is found, it shows the name and requests each
 * state refresh from deviceControl; if not, or on disconnect, it returns to the device list. The
 * ANC case locks its three buttons and schedules ControlReenabler kind 0 to unlock them after 1500
 * ms.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.calralix.audio.data.BatteryInfo;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;
import app.core2.Logger;
import util.StringUtils;

/** 设备页的状态观察者，按 kind 分派 */
public final class DeviceStateObserver implements Observer<Object> {
    public final int kind;
    public final DeviceFragment fragment;

    public DeviceStateObserver(DeviceFragment fragment, int kind) { this.kind = kind; this.fragment = fragment; }

    @Override
    public final void onChanged(Object v) {
        DeviceFragment f = fragment;
        switch (kind) {
            case 0: {
                // v must be a non-null Boolean here and in kinds 5, 6 and the default, because
                // unboxing null throws NullPointerException.
                boolean isConnected = (boolean) v;
                Logger.info("DeviceFragment", "observe.isConnected = " + isConnected);
                // 连接状态变化时更新 AI 菜单可见性
                FragmentActivity activity = f.O();
                // Only a HomeActivity host has its AI menu updated; any other host skips that
                // step.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).updateAiMenuVisibility();
                }

                // 判断设备连接状况
                if (isConnected) {
                    // 设备已连接
                    DeviceManager manager = DeviceManagerHolder.instance;
                    // A null product means the connected MAC is not a supported product, and the
                    // user is sent back to the device list.
                    f.currentDevice = DeviceManager.getProductInfo(manager.currentMac);
                    if (f.currentDevice != null) {
                        Logger.info("DeviceFragment", "connected.product = " + f.currentDevice.toString());
                        DeviceInfo info = manager.getCurrentDeviceInfo();
                        // Device info may be absent, in which case a null name goes to orDash for
                        // both name fields.
                        String deviceName = info != null ? info.getDeviceName() : null;
                        f.binding.deviceNameText.setText(StringUtils.orDash(deviceName));
                        // 设备支持，保持显示，等待数据刷新
                        f.binding.deviceNameSubText.setText(StringUtils.orDash(deviceName));
                        // 刷新耳机状态
                        f.viewModel.deviceControl.refreshState();
                        f.viewModel.deviceControl.refreshBattery();
                        f.viewModel.deviceControl.refreshWorkMode();
                        f.viewModel.deviceControl.refreshInEar();
                        f.viewModel.deviceControl.refreshKSong();
                        f.viewModel.deviceControl.refreshDualPair();
                        f.viewModel.deviceControl.refreshDeviceInfo();
                    } else {
                        // 不支持
                        f.navigateToDeviceList();
                        Logger.warn("DeviceFragment", "不支持此设备：" + f.currentDevice);
                    }
                } else {
                    // 设备断开连接
                    f.binding.leftBatteryText.setText("-");
                    f.binding.rightBatteryText.setText("-");
                    f.binding.caseBatteryText.setText("-");
                    f.navigateToDeviceList();
                    // 恢复耳机未连接状态
                    DeviceInfo info = DeviceManagerHolder.instance.getCurrentDeviceInfo();
                    // The cached device info, when present, is marked disconnected so later
                    // readers do not see a stale connected flag.
                    if (info != null) {
                        info.setConnected(false);
                    }
                }
                break;
            }
            case 1: {
                String deviceName = (String) v;
                Logger.info("DeviceFragment", "observe.deviceName = " + deviceName);
                f.binding.deviceNameSubText.setText(StringUtils.orDash(deviceName));
                break;
            }
            case 2: {
                BatteryInfo batteryInfo = (BatteryInfo) v;
                Logger.info("DeviceFragment", "observe.batteryInfo = " + batteryInfo.toString());
                // 左耳电量
                int left = batteryInfo.getLeftBattery();
                // Zero shows "-" rather than "0%", while 85 shows "85%"; the power view still
                // receives the raw value, including 0.
                f.binding.leftBatteryText.setText(left == 0 ? "-" : left + "%");
                f.binding.leftPowerView.setPower(left);

                // 右耳电量
                int right = batteryInfo.getRightBattery();
                f.binding.rightBatteryText.setText(right == 0 ? "-" : right + "%");
                f.binding.rightPowerView.setPower(right);

                // 充电仓电量
                int caseBattery = batteryInfo.getCaseBattery();
                f.binding.caseBatteryText.setText(caseBattery == 0 ? "-" : caseBattery + "%");
                f.binding.casePowerView.setPower(caseBattery);
                break;
            }
            case 3: {
                AncMode mode = (AncMode) v;
                Logger.info("DeviceFragment", "observe.ancMode = " + mode);
                // 禁用按钮，防止用户连续点击
                f.binding.ancButton.setClickable(false);
                f.binding.offButton.setClickable(false);
                f.binding.passButton.setClickable(false);
                // Exactly one button is selected for ANC, OFF or PASS, and any other mode leaves
                // none selected. The delayed ControlReenabler runs on the main looper and makes
                // the buttons clickable again only if the fragment's binding still exists.
                f.binding.ancButton.setSelected(mode == AncMode.ANC);
                f.binding.offButton.setSelected(mode == AncMode.OFF);
                f.binding.passButton.setSelected(mode == AncMode.PASS);
                // 延迟1500ms启用按钮
                new Handler(Looper.getMainLooper()).postDelayed(new ControlReenabler(f, 0), 1500);
                break;
            }
            case 4: {
                AudioMode audioMode = (AudioMode) v;
                Logger.info("DeviceFragment", "observe.workMode = " + audioMode);
                // Only GAME checks the switch; every other audio mode unchecks it.
                f.binding.gameModeSwitch.setChecked(audioMode == AudioMode.GAME);
                break;
            }
            case 5: {
                boolean isInEar = (boolean) v;
                Logger.info("DeviceFragment", "observe.inEarCheckState = " + isInEar);
                f.binding.inEarSwitch.setChecked(isInEar);
                break;
            }
            case 6: {
                boolean isKSongOn = (boolean) v;
                Logger.info("DeviceFragment", "observe.kSongModeIsOn = " + isKSongOn);
                f.binding.kSongSwitch.setChecked(isKSongOn);
                break;
            }
            // Any kind not matched above is treated as the dual connection state.
            default: {
                boolean dualPair = (boolean) v;
                Logger.info("DeviceFragment", "observe.dualPairState = " + dualPair);
                f.binding.dualPairSwitch.setChecked(dualPair);
                break;
            }
        }
    }
}
