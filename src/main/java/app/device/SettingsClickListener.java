/*
 * Handles clicks on DeviceFragment's controls, with kind choosing the action. Kind 0 returns to
 * the device list, kinds 1 and 10 to 13 open other screens, kind 2 does nothing, and any unmatched
 * kind opens EQ settings. Kinds 3 to 5 set an ANC mode unless a call is active, in which case a
 * toast is shown instead. Kinds 6 to 9 act only on a pressed switch: they disable it, send its
 * checked state to deviceControl, and post a ControlReenabler to enable it again later.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.DeviceRenameActivity;
import com.calralix.audio.ui.EqSettingsActivity;
import com.calralix.audio.ui.KeySettingsActivity;
import com.calralix.audio.ui.MoreSettingActivity;
import com.calralix.audio.ui.WhiteNoiseActivity;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import earbuds.control.AncMode;
import earbuds.control.AudioMode;
import app.core2.ActivityNavigator;
import app.util3.ToastUtil;

/** 设备页各控件的点击监听，按 kind 分派 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceFragment fragment;

    public SettingsClickListener(DeviceFragment fragment, int kind) { this.kind = kind; this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        DeviceFragment f = fragment;
        switch (kind) {
            case 0:
                f.navigateToDeviceList();
                break;

            case 1:
                // Kinds 1 and 10 both open the white noise screen.
                ActivityNavigator.navigate(f.P(), WhiteNoiseActivity.class);
                break;
            case 2:
                // 无操作
                break;
            case 3:
                // During a call the ANC mode is left unchanged and only the tip string is shown;
                // kinds 4 and 5 follow the same rule.
                if (f.viewModel.deviceControl.isInCall()) {
                    ToastUtil.show(f.k(),f.o(R.string.wk_call_not_anc_tip));
                }else{
                    f.viewModel.deviceControl.setAncMode(AncMode.ANC);
                }
                break;
            case 4:
                if (f.viewModel.deviceControl.isInCall()) {
                    ToastUtil.show(f.k(),f.o(R.string.wk_call_not_anc_tip));
                }else{
                    f.viewModel.deviceControl.setAncMode(AncMode.OFF);
                }
                break;
            case 5:
                if (f.viewModel.deviceControl.isInCall()) {
                    ToastUtil.show(f.k(),f.o(R.string.wk_call_not_anc_tip));
                }else{
                    f.viewModel.deviceControl.setAncMode(AncMode.PASS);
                }
                break;
            // Runs only while the switch is pressed; otherwise nothing is sent and the switch
            // stays enabled. The switch's checked state after the click picks GAME or NORMAL. The
            // re-enable delay depends on the current product: type 34 waits 2000 ms and any other
            // type 1500 ms. ControlReenabler kinds 4 and 5 both fall to its default branch, so
            // either way the game mode switch is the one re-enabled.
            case 6:
                // 用户主动点击游戏模式开关时，执行模式切换
                if (f.binding.gameModeSwitch.isPressed()) {
                    // 禁用开关，防止用户连续点击
                    f.binding.gameModeSwitch.setEnabled(false);

                    // 执行模式切换
                    f.viewModel.deviceControl.setAudioMode(f.binding.gameModeSwitch.isChecked() ? AudioMode.GAME : AudioMode.NORMAL);
                    // 根据设备产品类型设置延迟
                    if (DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac).getProductType() == 34) {
                        // 产品类型34延迟2000ms启用开关
                        new Handler(Looper.getMainLooper()).postDelayed(new ControlReenabler(f, 4), 2000);
                    } else {
                        // 其他产品类型延迟1500ms启用开关
                        new Handler(Looper.getMainLooper()).postDelayed(new ControlReenabler(f, 5), 1500);
                    }
                }
                break;
            // Same pattern as kind 6 with a fixed 1500 ms. ControlReenabler kind 3 re-enables the
            // K song switch, kind 2 the in-ear switch and kind 1 the dual connection switch.
            case 7:
                // 用户主动点击 K 歌按钮时，执行 K 歌模式切换
                if (f.binding.kSongSwitch.isPressed()) {
                    // 禁用开关，防止用户连续点击
                    f.binding.kSongSwitch.setEnabled(false);

                    // 执行 K 歌模式切换
                    f.viewModel.deviceControl.setKSongMode(f.binding.kSongSwitch.isChecked());
                    // 延迟1500ms启用开关
                    new Handler(Looper.getMainLooper()).postDelayed(new ControlReenabler(f, 3), 1500);
                }
                break;
            case 8:
                // 用户主动点击入耳检测开关时，执行入耳检测切换
                if (f.binding.inEarSwitch.isPressed()) {
                    // 禁用开关，防止用户连续点击
                    f.binding.inEarSwitch.setEnabled(false);

                    // 执行入耳检测开关切换
                    f.viewModel.deviceControl.setInEarDetect(f.binding.inEarSwitch.isChecked());
                    // 延迟1500ms启用开关
                    new Handler(Looper.getMainLooper()).postDelayed(new ControlReenabler(f, 2), 1500);
                }
                break;
            case 9:
                // 用户主动点击双连接按钮时，执行双连接切换
                if (f.binding.dualPairSwitch.isPressed()) {
                    // 禁用按钮，防止用户连续点击
                    f.binding.dualPairSwitch.setEnabled(false);

                    // 执行双连接开关切换
                    f.viewModel.deviceControl.setDualPair(f.binding.dualPairSwitch.isChecked());
                    // 延迟1500ms启用按钮
                    new Handler(Looper.getMainLooper()).postDelayed(new ControlReenabler(f, 1), 1500);
                }
                break;

            case 10:
                ActivityNavigator.navigate(f.P(), WhiteNoiseActivity.class);
                break;
            case 11:
                // 跳转到设备重命名
                ActivityNavigator.navigate(f.P(), DeviceRenameActivity.class);
                break;
            case 12:
                // 跳转到按键设置页
                ActivityNavigator.navigate(f.P(), KeySettingsActivity.class);
                break;
            case 13:
                // 跳转到更多设置页
                ActivityNavigator.navigate(f.P(), MoreSettingActivity.class);
                break;
            // Any kind not matched above, including negative ones, opens EQ settings.
            default:
                // EQ 入口
                ActivityNavigator.navigate(f.P(), EqSettingsActivity.class);
                break;
        }
    }
}
