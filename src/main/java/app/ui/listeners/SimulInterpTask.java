/*
 * Debounced click handlers for the simultaneous interpretation screen, chosen by mode: 0 and 1
 * open the language selector for either side, 2 validates the language pair and asks the usage
 * manager to check device usage for feature 4, 3 stops a running session and saves it, and any
 * other mode toggles automatic speech playback. All state read and written sits on the activity
 * and its view model.
 */
package app.ui.listeners;

import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder2;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.ToastUtil;
import com.calralix.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;
import ui.binding.SimulInterpBinding;

public final class SimulInterpTask extends DebouncedClickListener {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpTask(SimulInterpActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        switch (mode) {
            case 0:
                SimulInterpActivity.showLanguageSelector(activity, 1);
                break;
            case 1:
                SimulInterpActivity.showLanguageSelector(activity, 2);
                break;
            case 2: {
                SimulInterpActivity self = activity;
                if (AppUtils.equalsNullable(self.langIn, self.langOut))
                    ToastUtil.show(self, self.getString(R.string.ysai_language_same_tip));
                else if (AppUtils.isNotMatching(self.langIn, self.langOut, "cn_tibetan") && AppUtils.isNotMatching(self.langIn, self.langOut, "cn_uyghur")) {
                    // Both rejection checks run before the usage check, so an invalid pair never
                    // reaches the usage manager.
                    UsageManagerHolder2.manager.checkDeviceUsage(4, new ActivityActions(7, this));
                } else
                    ToastUtil.show(self, self.getString(R.string.ysai_language_only_chinese_tip));
                break;
            }
            case 3: {
                SimulInterpActivity self = activity;
                // elapsedTime is used as a start timestamp in milliseconds and 0 means nothing is
                // timed; a start 90,500 ms ago reports 90.
                if (self.elapsedTime != 0)
                    ResultKey.first.J((System.currentTimeMillis() - self.elapsedTime) / 1000);
                TtsManagerHolder.ttsManager.stopTts(null);
                // Recognition is stopped only when the repository reports it enabled, but saving
                // and the toast happen in every case.
                if (self.viewModel.repository.isEnabled()) {
                    self.runOnUiThread(new SimulInterpControlsRunnable(self, 1));
                    self.stopRecognition();
                }
                self.viewModel.saveToDatabase();
                ToastUtil.show(self, self.getString(R.string.ysai_saved));
                // Reset to 0 so a second tap does not report the same session again.
                self.elapsedTime = 0;
                break;
            }
            default: {
                SimulInterpActivity self = activity;
                self.speakerOn = !self.speakerOn;
                ((SimulInterpBinding) self.binding).speakerIcon.setImageResource(self.speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);
                // isStopped takes the speaker state and the repository is muted with its inverse,
                // so speaker on means not muted.
                self.viewModel.isStopped = self.speakerOn;
                self.viewModel.repository.setMuted(!self.viewModel.isStopped);
                if (self.speakerOn) {
                    ToastUtil.show(self, self.getString(R.string.ysai_automatic_broadcast_on));
                } else {
                    // Turning playback off also stops speech already playing; turning it on starts
                    // nothing.
                    TtsManagerHolder.ttsManager.stopTts(null);
                    ToastUtil.show(self, self.getString(R.string.ysai_automatic_broadcast_off));
                }
                break;
            }
        }
    }
}
