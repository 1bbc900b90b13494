/*
 * Routes seek bar events from several audio screens through one listener, selected by a type code.
 * Summary screens and the white noise player seek only when the user lets go, reading progress as
 * a percent. The EQ screen turns off auto apply when a band drag starts. On release it reads all
 * ten bars, then applies and saves them as custom gains through the EQ view model. The default
 * type drives an audio holder's media player live while the user drags.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.SeekBar;
import androidx.lifecycle.MutableLiveData;

import com.calralix.audio.ui.EqSettingsActivity;
import com.calralix.audio.ui.WhiteNoiseControlActivity;
import com.calralix.audio.viewmodel.WhiteNoiseViewModel;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.audio.player.PlayerController;
import callbacks.ClickableCallback;
import databinding.ActivityEqSettingsBinding;
import app.devicelist.binding.ActivityWhiteNoiseBinding;
import app.eq.AppInfoUtils;
import app.eq.CommonEqInfo;
import app.device3.EqModel;
import com.luck.picture.lib.utils.DateUtils;
import app.core2.WhiteNoisePlayer;
import app.core2.Logger;
import app.logging.LogUtil;
import app.viewmodel.SourceViewModel;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The type selects the cast of the target: 0 is the call translation summary, 1 the card
     * record summary, 2 the record summary, 3 EQ settings and 4 white noise. Any other type is an
     * audio holder.
     */
    public final Object target;
    public final int type;

    public SeekBarListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            // Types 0 to 3 ignore live changes and act only when the touch is released.
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                // For white noise, a change not made by the user, such as playback moving the bar,
                // marks the play/pause icon as selected.
                if (!fromUser) {
                    WhiteNoiseControlActivity activity = (WhiteNoiseControlActivity) target;
                    ((ActivityWhiteNoiseBinding) activity.binding).imgPlayPause.setSelected(true);
                }
                break;
            default:
                app.picker.holder.AudioHolder player = (app.picker.holder.AudioHolder) target;
                // User drags update the time label live, but the player seeks only while it can
                // play, since seekTo on an unprepared MediaPlayer is an illegal state.
                if (fromUser) {
                    seekBar.setProgress(progress);
                    String timeStr = DateUtils.formatDurationTime(progress);
                    player.timeView.setText(timeStr);

                    if (player.isPlayable()) {
                        player.mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                EqSettingsActivity activity = (EqSettingsActivity) target;
                // Starting to drag an EQ band clears the activity's auto apply flag.
                activity.autoApply = false;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                CallTransSummaryActivity activity1 = (CallTransSummaryActivity) target;
                // The summary screens seek only on release, passing the bar progress as a percent
                // to their player.
                activity1.player.seekToPercent(seekBar.getProgress());
                break;
            case 1:
                CardRecordSummaryActivity activity2 = (CardRecordSummaryActivity) target;
                activity2.player.seekToPercent(seekBar.getProgress());
                break;
            case 2:
                RecordSummaryActivity activity3 = (RecordSummaryActivity) target;
                activity3.playbackTimer.seekToPercent(seekBar.getProgress());
                break;
            case 3:
                EqSettingsActivity activity4 = (EqSettingsActivity) target;

                // bar positions are shifted by 10 to get signed band gains
                float v0 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar1).getProgress() - 10.0F;
                // For example, a bar at 13 gives a gain of 3, and a bar at 0 gives -10.
                float v1 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar2).getProgress() - 10.0F;
                float v2 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar3).getProgress() - 10.0F;
                float v3 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar4).getProgress() - 10.0F;
                float v4 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar5).getProgress() - 10.0F;
                float v5 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar6).getProgress() - 10.0F;
                float v6 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar7).getProgress() - 10.0F;
                float v7 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar8).getProgress() - 10.0F;
                float v8 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar9).getProgress() - 10.0F;
                float v9 = (float) ((SeekBar) ((ActivityEqSettingsBinding) activity4.binding).eqBands.seekBar10).getProgress() - 10.0F;
                // Gains are ordered bar 1 to bar 10 so they line up with the shared frequency
                // table sent alongside them.
                float[] fArr = new float[]{v0, v1, v2, v3, v4, v5, v6, v7, v8, v9};
                SourceViewModel eqViewModel = activity4.eqViewModel;
                EqModel deviceImpl = eqViewModel.source;
                // The first release creates the live data, attaches a callback and requests device
                // info. A new live data holds null, so unless that request answers at once, this
                // release sends no gains.
                if (eqViewModel.liveData == null) {
                    eqViewModel.liveData = new MutableLiveData();
                    deviceImpl.attach(new ClickableCallback(20, eqViewModel));
                    deviceImpl.requestDeviceInfo();
                }
                CommonEqInfo commonEqInfo = (CommonEqInfo) eqViewModel.liveData.getValue();
                // Gains are applied and saved only when the current EQ info is known, both keyed
                // by its code. The save name joins that code with "custom".
                if (commonEqInfo != null) {
                    Log.i(activity4.className, "saveAndSetEqData: " + commonEqInfo);
                    Logger.put("eqindex", String.valueOf(commonEqInfo.code));
                    activity4.eqViewModel.source.setCustomEqGains(commonEqInfo.code, AppInfoUtils.frequencies, fArr);
                    activity4.eqViewModel.source.saveCustomEq(commonEqInfo.code, LogUtil.join(commonEqInfo.code, "custom"), AppInfoUtils.frequencies, fArr);
                }
                // The screen is marked unsaved and the save button enabled whether or not gains
                // were sent.
                activity4.saved = false;
                ((ActivityEqSettingsBinding) activity4.binding).saveButton.setEnabled(true);
                break;
            case 4:
                WhiteNoiseControlActivity activity = (WhiteNoiseControlActivity) target;
                WhiteNoiseViewModel viewModel = activity.viewModel;
                long progress = seekBar.getProgress();
                viewModel.getClass();
                PlayerController controller = WhiteNoisePlayer.controller();
                // A percent is mapped to a time position: 25 on a duration of 200000 gives 50000.
                // Progress is held as a long, so the product is computed in long arithmetic.
                long targetTime = (progress * controller.getDuration()) / 100;
                controller.player.seekTo(targetTime, false);
                break;
            default:
                break;
        }

    }

    private void onSeekUpdate(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onSeekRelease(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onSeekHold(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onSeekNudge(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onSeekBegin(SeekBar seekBar) {
    }

    private void onSeekEnd(SeekBar seekBar) {
    }

    private void onSeekReset(SeekBar seekBar) {
    }

    private void onSeekSync(SeekBar seekBar) {
    }

    private void onSeekApply(SeekBar seekBar) {
    }

    private void onSeekCancel(SeekBar seekBar) {
    }
}
