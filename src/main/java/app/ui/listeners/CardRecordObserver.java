/*
 * Routes LiveData updates from the card-recording screen to the recording activity's views, with
 * the action code fixed at construction choosing how the value is cast and handled. Codes 0 to 3
 * drive the waveform visualizer and the timer, 4 switches the start and pause buttons by
 * RecordState, 5 opens the summary screen for a recording id, and any other code shows or hides
 * the loading overlay. The cases share flags on the activity. hasPendingResult, set by case 0, and
 * isRecordingStopped, set on END, let case 5 navigate, while isPlaying and isSaved block it. The
 * visualizer's frozen flag, set by case 1, makes case 3 ignore PCM chunks.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ai.tasks.RecordState;
import app.chat2.CardRecordViewModel;
import app.task.LoadingDialogFragment;
import app.util3.AppUtils;
import app.util3.FileLogger;

import com.selviro.ai.service.CardRecordBgService;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.customview.PcmVisualizerView;
import ui.binding.CardRecordBinding;

import androidx.lifecycle.Observer;

public final class CardRecordObserver implements Observer {

    public final int action;
    public final CardRecordActivity activity;

    public CardRecordObserver(CardRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (action) {
            // 语音波纹加载
            case 0:
                // True marks a pending result, clears the bar levels and redraws. False or null
                // resets the view instead. Both paths unfreeze the visualizer.
                Boolean startPlay = (Boolean) value;
                CardRecordActivity root0 = activity;
                if (Boolean.TRUE.equals(startPlay)) {
                    activity.hasPendingResult = true;

                    PcmVisualizerView wave0 = ((CardRecordBinding) root0.binding).visualizer;
                    float[] buffer0 = wave0.levels;
                    // The bound of 32 relies on levels holding at least 32 entries, the same
                    // window that case 3 shifts.
                    for (int i = 0; i < 32; i++) {
                        buffer0[i] = 0f;
                    }
                    wave0.frozen = false;
                    wave0.redraw();
                } else {
                    PcmVisualizerView wave1 = ((CardRecordBinding) root0.binding).visualizer;
                    wave1.frozen = false;
                    wave1.reset();
                }

                root0.updateLanguageVisibility();
                break;

            // 播放状态处理
            case 1:
                Boolean isPlaying = (Boolean) value;
                CardRecordActivity root1 = activity;
                // While playing, the visualizer is frozen, so case 3 drops incoming PCM. Null
                // counts as not playing and unfreezes it.
                if (Boolean.TRUE.equals(isPlaying)) {
                    PcmVisualizerView wave2 = ((CardRecordBinding) root1.binding).visualizer;
                    wave2.frozen = true;
                    wave2.reset();
                } else {
                    ((CardRecordBinding) root1.binding).visualizer.frozen = false;
                }
                break;

            // 录音时长
            case 2:

                Long duration = (Long) value;
                CardRecordActivity root2 = activity;
                // A null duration is skipped, so the last time shown stays on screen.
                if (duration != null) {
                    ((CardRecordBinding) root2.binding).timeText.setText(AppUtils.formatMinutesSeconds(duration));
                }
                break;

            // PCM 波形数据
            case 3:
                short[] pcmData = (short[]) value;
                CardRecordActivity root3 = activity;
                if (pcmData != null && pcmData.length > 0) {
                    PcmVisualizerView wave3 = ((CardRecordBinding) root3.binding).visualizer;
                    int length = pcmData.length;
                    float[] buffer1 = wave3.levels;
                    // A frozen visualizer exits the switch here without changing the levels.
                    if (length <= 0 || wave3.frozen) break;
                    long sum = 0L;
                    // Squares are summed in a long because each sample squared can reach 32768² =
                    // 1,073,741,824, so a chunk of several samples would overflow an int.
                    for (int i5 = 0; i5 < length; i5++) {
                        long s = (long) pcmData[i5];
                        sum += s * s;
                    }
                    float rms = (float) Math.sqrt((double) sum / (double) length);
                    // The RMS is doubled relative to full scale and capped at 1, so an RMS of
                    // 16384 or more gives full height. An RMS of 4096 gives amp 0.25 and height
                    // 0.25^0.8 ≈ 0.33. Silence gives 0, which is raised to the 0.05 floor so bars
                    // never vanish.
                    float amp = Math.min(1f, (rms / 32768.0f) * 2.0f);
                    float height = Math.max((float) Math.pow(amp, 0.8), 0.05f);

                    // 左移一位
                    System.arraycopy(buffer1, 1, buffer1, 0, 32 - 1);
                    // 最新放在最后
                    buffer1[32 - 1] = height;

                    wave3.redraw();
                } else if (pcmData == null) {
                    ((CardRecordBinding) root3.binding).visualizer.reset();
                }
                break;

            // 录音状态变化
            case 4:
                RecordState state = (RecordState) value;
                CardRecordActivity root4 = activity;
                FileLogger.logDebug("CardRecordActivity", "Record state changed: " + state);

                if (state != null) {
                    // 更新 UI 显示
                    switch (state) {
                        // IDLE also resets the timer text to 00:00, while PAUSED keeps the elapsed
                        // time on screen.
                        case IDLE:
                            ((CardRecordBinding) root4.binding).startButton.setVisibility(View.VISIBLE);
                            ((CardRecordBinding) root4.binding).pauseButton.setVisibility(View.INVISIBLE);
                            ((CardRecordBinding) root4.binding).timeText.setText("00:00");
                            break;

                        case RECORDING:
                            ((CardRecordBinding) root4.binding).startButton.setVisibility(View.INVISIBLE);
                            ((CardRecordBinding) root4.binding).pauseButton.setVisibility(View.VISIBLE);
                            break;

                        case PAUSED:
                            ((CardRecordBinding) root4.binding).startButton.setVisibility(View.VISIBLE);
                            ((CardRecordBinding) root4.binding).pauseButton.setVisibility(View.INVISIBLE);
                            break;

                        case END:
                            // END marks the recording stopped only when nothing is playing and it
                            // is not yet saved; case 5 reads this flag to decide whether an id
                            // opens the summary.
                            root4.isRecordingStopped = !root4.isPlaying && !root4.isSaved;
                            break;

                        case NEED_LANG:
                            root4.showLanguageSelector();
                            break;
                        default:
                            break;
                    }
                }
                break;

            // 录音ID
            case 5:
                Long id = (Long) value;
                CardRecordActivity root5 = activity;
                // Navigation needs a stop or pending result, no playback, and no earlier save.
                // Once it happens, isSaved turns true, so a later id opens no second summary.
                if ((root5.isRecordingStopped || root5.hasPendingResult) && !root5.isPlaying && !root5.isSaved) {
                    // A null or -1 id leaves the flags untouched, so a later valid id can still
                    // navigate.
                    if (id != null && id != -1L) {
                        root5.isRecordingStopped = false;
                        root5.isSaved = true;

                        // 启动 CardRecordSummaryActivity，传递 id
                        Intent intent = new Intent(root5, CardRecordSummaryActivity.class);
                        intent.putExtra("id", id.longValue());
                        root5.startActivity(intent);

                        // Finishing after starting the summary replaces the recorder with that
                        // screen.
                        root5.finish();
                    }
                }
                break;

            // 遮罩层
            default:
                Boolean show = (Boolean) value;
                CardRecordActivity root6 = activity;
                LoadingDialogFragment d = root6.loadingDialog;
                // Null leaves the overlay unchanged. It is shown only while d.isAdded() is false and
                // hidden only while d.isAdded() is true.
                if (show != null) {
                    if (show) {
                        boolean showing = d.isAdded();
                        if (!showing) {
                            // Making the overlay non-cancelable means back presses do not close
                            // it; only a false value dismisses it.
                            d.setCancelable(false);
                            d.show(root6.getSupportFragmentManager(), "CardRecordActivity");
                        }
                    } else if (d.isAdded()) {
                        d.dismiss();
                    }
                }
                break;
        }
    }
}
