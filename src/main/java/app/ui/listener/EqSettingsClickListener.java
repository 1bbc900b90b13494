/*
 * Handles every button on the EQ settings screen, one instance per button, with the int given to
 * the constructor choosing the action. Preset buttons set the activity's autoApply and userChanged
 * flags and call saveCustomEq before sending the preset to the device. The custom-slot buttons
 * clear userChanged and select and request slot 6 or 7 through the view model's source.
 * EqSettingsObserver reads these flags to decide which incoming EQ states it draws. The save
 * button overwrites the custom gain arrays, which the observer otherwise fills only once.
 */
package app.ui.listener;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.f_2;

import com.calralix.audio.ui.EqSettingsActivity;

import app.device.DeviceFragment;
import databinding.EqBandsBinding;
import app.util3.ToastUtil;
import app.eq.AppInfoUtils;
import app.eq.CommonEqInfo;
import app.eq.EqMode;

/**
 * Eq设置页所有按钮的点击监听器
 * 通过mode区分不同的按钮功能
 */
public final class EqSettingsClickListener implements View.OnClickListener {
    public final EqSettingsActivity activity;
    /**
     * Chooses the action: 0 classical, 1 and 2 the custom slots 6 and 7, 3 exit, 4 save, 5
     * fashion, 6 hillbilly, 7 slow song, 8 off, and any other value jazz.
     */
    public final int mode;

    public EqSettingsClickListener(EqSettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: // 经典
                // With userChanged true, EqSettingsObserver afterwards draws only states whose
                // code is below 6. A custom state reporting 6 or 7 is then ignored until a custom
                // button clears the flag.
                activity.autoApply = true;
                activity.userChanged = true;
                activity.saveCustomEq();
                if (!DeviceFragment.isSpecialModel) {
                    activity.eqViewModel.sendRequest(EqMode.CLASSICAL);
                } else {
                    // On the special model the preset's gain table travels with the request
                    // instead of the bare mode, and the observer redraws those models from the
                    // same table.
                    activity.eqViewModel.sendRequestWithData(EqMode.CLASSICAL, AppInfoUtils.EQ_CLASSICAL);
                }
                break;
            case 1: // 自定义EQ 6
                activity.autoApply = true;
                // Clearing userChanged lets the observer draw whatever the device reports next,
                // codes 6 and 7 included, so the requested custom curve reaches the sliders.
                activity.userChanged = false;
                activity.eqViewModel.source.select(6);
                activity.eqViewModel.source.request(6, new f_2(6,6, activity.eqViewModel));
                break;
            case 2: // 自定义EQ 7
                activity.autoApply = true;
                activity.userChanged = false;
                activity.eqViewModel.source.select(7);
                // Same steps as the slot-6 branch, with 7 as the slot passed to select, request
                // and f_2's first argument.
                activity.eqViewModel.source.request(7, new f_2(7,6,activity.eqViewModel));
                break;
            case 3: // 退出
                activity.finish();
                break;
            case 4: // 保存按钮
                activity.saved = true;
                // Disabling the button stops a second save of the same curve right after the
                // first.
                activity.binding.saveButton.setEnabled(false);
                // The custom curve on the bands is now the one kept: an unsaved edit later goes back to it.
                EqBandsBinding bands = activity.binding.bands;
                View[] bars = {bands.band1, bands.band2, bands.band3, bands.band4, bands.band5,
                        bands.band6, bands.band7, bands.band8, bands.band9, bands.band10};
                float[] gains = new float[bars.length];
                for (int i = 0; i < bars.length; i++) {
                    // The slider progress is stored offset by 10, so a gain is progress minus 10:
                    // progress 15 gives +5, 10 gives 0 and 3 gives -7.
                    gains[i] = ((SeekBar) bars[i]).getProgress() - 10;
                }
                // The slot currently shown picks the target: code 6 writes custom6Data, and any
                // other code, 7 included, writes custom7Data. This replaces what the observer
                // captured, since the observer writes these only while hasValue is false.
                int shown = ((CommonEqInfo) activity.eqViewModel.liveData.getValue()).code;
                (shown == 6 ? activity.custom6Data : activity.custom7Data).value = gains;
                ToastUtil.show(activity, "保存成功");
                break;
            case 5: // 时尚
                activity.autoApply = true;
                activity.userChanged = true;
                activity.saveCustomEq();
                if (!DeviceFragment.isSpecialModel) {
                    activity.eqViewModel.sendRequest(EqMode.FASHION);
                } else {
                    activity.eqViewModel.sendRequestWithData(EqMode.FASHION, AppInfoUtils.EQ_FASHION);
                }
                break;
            case 6: // 乡村
                activity.autoApply = true;
                activity.userChanged = true;
                activity.saveCustomEq();
                if (!DeviceFragment.isSpecialModel) {
                    activity.eqViewModel.sendRequest(EqMode.HILLBILLY);
                } else {
                    activity.eqViewModel.sendRequestWithData(EqMode.HILLBILLY, AppInfoUtils.EQ_HILLBILLY);
                }
                break;
            case 7: // 慢歌
                activity.autoApply = true;
                activity.userChanged = true;
                activity.saveCustomEq();
                if (!DeviceFragment.isSpecialModel) {
                    activity.eqViewModel.sendRequest(EqMode.SLOW_SONG);
                } else {
                    activity.eqViewModel.sendRequestWithData(EqMode.SLOW_SONG, AppInfoUtils.EQ_SLOW_SONG);
                }
                break;
            case 8: // 关闭
                activity.autoApply = true;
                activity.userChanged = true;
                activity.saveCustomEq();
                if (!DeviceFragment.isSpecialModel) {
                    activity.eqViewModel.sendRequest(EqMode.OFF);
                } else {
                    activity.eqViewModel.sendRequestWithData(EqMode.OFF, AppInfoUtils.EQ_OFF);
                }
                break;
            // Any mode outside 0 to 8 ends up here and sends jazz.
            default: // 爵士
                activity.autoApply = true;
                activity.userChanged = true;
                activity.saveCustomEq();
                if (!DeviceFragment.isSpecialModel) {
                    activity.eqViewModel.sendRequest(EqMode.JAZZ);
                } else {
                    activity.eqViewModel.sendRequestWithData(EqMode.JAZZ, AppInfoUtils.EQ_JAZZ);
                }
                break;
        }
    }
}
