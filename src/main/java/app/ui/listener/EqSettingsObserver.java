/*
 * Reacts to two LiveData streams of the EQ settings screen, with the constructor's int choosing
 * which one. A mode-0 instance receives connection state and closes the screen when the device
 * drops. Any other mode receives CommonEqInfo: it redraws the highlighted preset button, enables
 * the sliders only for custom slots and pushes gains into the activity through applyEqData.
 * Whether an update is drawn depends on the autoApply and userChanged flags set by
 * EqSettingsClickListener. The first custom curve seen for slot 6 or 7 is kept in the activity's
 * custom6Data or custom7Data.
 */
package app.ui.listener;

import android.util.Log;
import android.widget.SeekBar;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.EqSettingsActivity;

import java.util.Arrays;
import java.util.HashMap;

import app.common.FreeTalkTick;

import app.core2.Logger;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device.DeviceFragment;
import app.eq.AppInfoUtils;
import app.eq.CommonEqInfo;

import androidx.lifecycle.Observer;

/**
 * EQ设置页 LiveData 监听器
 * 包括连接状态和EQ信息
 */
public final class EqSettingsObserver implements Observer {
    public final EqSettingsActivity activity;
    /**
     * 0 observes the connection Boolean; any other value observes CommonEqInfo updates.
     */
    public final int mode;

    public EqSettingsObserver(EqSettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object changedValue) {
        switch (mode) {
            case 0:
                // 连接状态
                boolean connected = (Boolean) changedValue;
                // Only false does anything: the current device record is marked disconnected
                // before the screen closes, and true is ignored.
                if (!connected) {
                    HashMap infoMap = DeviceManager.infoByMac;
                    DeviceInfo leftDeviceInfo = DeviceManagerHolder.instance.getCurrentDeviceInfo();
                    leftDeviceInfo.setConnected(false);
                    activity.finish();
                }
                break;

            default:
                // getEqInfoLiveData().observe
                CommonEqInfo eqInfo = (CommonEqInfo)changedValue;
                Logger.log("debug_eq",".getEqInfoLiveData().observe.eqInfo == "+ eqInfo.toString());
                // Nothing is drawn unless a button has armed autoApply. After a preset click
                // (userChanged true) only codes 0 to 5 pass, so a custom state with code 6
                // arriving then is dropped. After a custom click every code passes.
                if ((activity).autoApply && (!activity.userChanged || eqInfo.code < 6)) {
                    int value = eqInfo.code;
                    // Starts empty, so a code outside 0 to 7 highlights no button and, on special
                    // models, applies an empty array.
                    float[] value1 = new float[] {};
                    Log.i(activity.className,"initData: " + Arrays.toString(eqInfo.gains));
                    // 切换时清空对号和背景
                    activity.binding.buttonOff.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonFashion.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonHillbilly.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonClassical.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonJazz.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonSlowSong.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonCustom1.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonCustom2.setBackground(activity.getDrawable(R.drawable.bg_dialog_b));
                    activity.binding.buttonOff.setSelected(false); //重置
                    activity.binding.buttonFashion.setSelected(false); //重置
                    activity.binding.buttonHillbilly.setSelected(false); //重置
                    activity.binding.buttonClassical.setSelected(false); //重置
                    activity.binding.buttonJazz.setSelected(false); //重置
                    activity.binding.buttonSlowSong.setSelected(false); //重置
                    activity.binding.buttonCustom1.setSelected(false); //重置
                    activity.binding.buttonCustom2.setSelected(false); //重置
                    // Codes 6 and 7 are the custom slots, so only they leave the ten sliders
                    // editable; code 4 (classical), for example, disables all of them.
                    boolean isDiySelected = value >= 6;
                    //滑钮的开关限制
                    ((SeekBar) activity.binding.eqBands.seekBar1).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar2).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar3).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar4).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar5).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar6).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar7).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar8).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar9).setEnabled(isDiySelected);
                    ((SeekBar) activity.binding.eqBands.seekBar10).setEnabled(isDiySelected);
                    //切换底部高亮显示
                    switch (value){
                        // Off is the only preset that also overwrites eqInfo.gains, with
                        // EQ_OFF_VALUES, so non-special models draw that fixed array rather than
                        // what the device sent.
                        case 0:
                            activity.binding.buttonOff.setSelected(true);
                            activity.binding.buttonOff.setBackgroundResource(R.drawable.bg_dialog_blue);
                            eqInfo.gains = AppInfoUtils.EQ_OFF_VALUES;
                            value1 = EqSettingsActivity.bytesToFloats(AppInfoUtils.EQ_OFF);
                            break;
                        // Codes 1 to 5 map to jazz, fashion, hillbilly, classical and slow song,
                        // an order that differs from EqSettingsClickListener's mode numbers.
                        case 1:
                            value1 = EqSettingsActivity.bytesToFloats(AppInfoUtils.EQ_JAZZ);
                            activity.binding.buttonJazz.setSelected(true);
                            activity.binding.buttonJazz.setBackgroundResource(R.drawable.bg_dialog_blue);
                            break;
                        case 2:
                            value1 = EqSettingsActivity.bytesToFloats(AppInfoUtils.EQ_FASHION);
                            activity.binding.buttonFashion.setSelected(true);
                            activity.binding.buttonFashion.setBackgroundResource(R.drawable.bg_dialog_blue);
                            break;
                        case 3:
                            value1 = EqSettingsActivity.bytesToFloats(AppInfoUtils.EQ_HILLBILLY);
                            activity.binding.buttonHillbilly.setSelected(true);
                            activity.binding.buttonHillbilly.setBackgroundResource(R.drawable.bg_dialog_blue);
                            break;
                        case 4:
                            value1 = EqSettingsActivity.bytesToFloats(AppInfoUtils.EQ_CLASSICAL);
                            activity.binding.buttonClassical.setSelected(true);
                            activity.binding.buttonClassical.setBackgroundResource(R.drawable.bg_dialog_blue);
                            break;
                        case 5:
                            value1 = EqSettingsActivity.bytesToFloats(AppInfoUtils.EQ_SLOW_SONG);
                            activity.binding.buttonSlowSong.setSelected(true);
                            activity.binding.buttonSlowSong.setBackgroundResource(R.drawable.bg_dialog_blue);
                            break;
                        case 6: {
                            activity.binding.buttonCustom1.setSelected(true);
                            activity.binding.buttonCustom1.setBackgroundResource(R.drawable.bg_dialog_blue);
                            // For custom slots the device's own gains are drawn on every model,
                            // since no fixed table exists for them.
                            value1 = eqInfo.gains;
                            // 只保存第一次收到的自定义数据
                            FreeTalkTick custom6 = activity.custom6Data;
                            // Locks on the holder so the check of hasValue and the write happen
                            // together. Later broadcasts leave value untouched, and only the save
                            // button replaces it.
                            synchronized (custom6) {
                                if (!custom6.hasValue) {
                                    custom6.value = value1;
                                    custom6.hasValue = true;
                                }
                            }
                            break;
                        }
                        case 7: {
                            activity.binding.buttonCustom2.setSelected(true);
                            activity.binding.buttonCustom2.setBackgroundResource(R.drawable.bg_dialog_blue);
                            value1 = eqInfo.gains;
                            FreeTalkTick custom7 = activity.custom7Data;
                            synchronized (custom7) {
                                if (!custom7.hasValue) {
                                    custom7.value = value1;
                                    custom7.hasValue = true;
                                }
                            }
                            break;
                        }
                    }
                    // Special models draw value1, the preset table or custom gains. Other models
                    // draw eqInfo.gains: code 2, for example, highlights fashion but shows
                    // whatever gains the device reported.
                    if (DeviceFragment.isSpecialModel){
                        activity.applyEqData(value1);
                    }else {
                        activity.applyEqData(eqInfo.gains);
                    }
                }
                break;

        }
    }
}
