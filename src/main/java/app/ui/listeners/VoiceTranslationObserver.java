/*
 * Observes four kinds of LiveData for the voice translation screen. Kind 0 takes integer recording
 * commands, kind 1 the conversation list, kind 2 an input level, and any other kind an error
 * message. Recording commands check the activity's isRecording flag, language pair and start time,
 * and report session length to the tracker on stop. Each branch casts the value to its expected
 * type, so an instance must observe matching data.
 */
package app.ui.listeners;

import android.view.View;
import androidx.lifecycle.Observer;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.List;

import app.config2.ResultKey;
import app.core2.ErrorMessageUtils;
import app.task.CommonDialog;
import app.util3.AppUtils;
import app.util3.ToastUtil;
import ui.binding.VoiceTranslationBinding;

public final class VoiceTranslationObserver implements Observer {
    public final int kind;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationObserver(VoiceTranslationActivity voiceTranslationActivity, int i) {
        this.kind = i;
        this.activity = voiceTranslationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VoiceTranslationActivity voiceTranslationActivity = this.activity;
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                r_2 tracker = ResultKey.first;
                // Command 1 starts only when not recording, and 2 stops only when recording, while
                // 3 toggles. Any other value, or 1 or 2 in the wrong state, does nothing.
                if (intValue != 1 || voiceTranslationActivity.isRecording) {
                    if (intValue != 2 || !voiceTranslationActivity.isRecording) {
                        if (intValue == 3) {
                            if (voiceTranslationActivity.isRecording) {
                                voiceTranslationActivity.stopRecording();
                                return;
                            } else {
                                voiceTranslationActivity.startRecording();
                                return;
                            }
                        }
                        return;
                    }
                    // A zero start time means no start was recorded, so no duration is reported.
                    // Elapsed time is in whole seconds by integer division, so 12,500 ms gives 12,
                    // and the field is reset so the duration is sent only once.
                    if (voiceTranslationActivity.talkStartTime != 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        tracker.K((currentTimeMillis - voiceTranslationActivity.talkStartTime) / 1000);
                        voiceTranslationActivity.talkStartTime = 0L;
                    }
                    voiceTranslationActivity.stopRecording();
                    return;
                }
                // Identical input and output languages are rejected with a toast before any other
                // check.
                if (AppUtils.equalsNullable(voiceTranslationActivity.languageIn, voiceTranslationActivity.languageOut)) {
                    ToastUtil.show(voiceTranslationActivity, voiceTranslationActivity.getString(R.string.ysai_language_same_tip));
                    return;
                } else {
                    // Recording starts only if both isNotMatching checks pass, for "cn_tibetan"
                    // and "cn_uyghur"; otherwise a toast is shown. tracker.L() runs and the start
                    // time is stored before recording starts.
                    if (AppUtils.isNotMatching(voiceTranslationActivity.languageIn, voiceTranslationActivity.languageOut, "cn_tibetan") && AppUtils.isNotMatching(voiceTranslationActivity.languageIn, voiceTranslationActivity.languageOut, "cn_uyghur")) {
                        tracker.L();
                        voiceTranslationActivity.talkStartTime = System.currentTimeMillis();
                        voiceTranslationActivity.startRecording();
                        return;
                    }
                    ToastUtil.show(voiceTranslationActivity, voiceTranslationActivity.getString(R.string.ysai_language_only_chinese_tip));
                    return;
                }
            case 1:
                List list = (List) obj;
                voiceTranslationActivity.conversationAdapter.submitList(list);
                // An empty list shows the empty view and hides the list with INVISIBLE, and a
                // non-empty list does the reverse.
                if (list.isEmpty()) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).emptyView.setVisibility(View.VISIBLE);
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).listView.setVisibility(View.INVISIBLE);
                } else {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).emptyView.setVisibility(View.INVISIBLE);
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).listView.setVisibility(View.VISIBLE);
                }
                // ScrollTask kind 1 is posted only while the engine is running; otherwise no
                // scroll is requested.
                if (voiceTranslationActivity.viewModel.engine.isRunning()) {
                    voiceTranslationActivity.runOnUiThread(new ScrollTask(voiceTranslationActivity, 1));
                    return;
                }
                return;
            case 2:
                Double d = (Double) obj;
                int i = VoiceTranslationActivity.DEFAULT_FLAG;
                voiceTranslationActivity.getClass();
                // Maps the level to one of four images by half-open bands: below 50, 50 to below
                // 60, 60 to below 70, and 70 or more. For example, 65.0 picks level 2 and exactly
                // 50.0 picks level 1.
                if (d.doubleValue() < 50.0d) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).voiceLevelImage.setImageResource(R.drawable.image_voice_level_0);
                    return;
                } else if (d.doubleValue() < 60.0d) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).voiceLevelImage.setImageResource(R.drawable.image_voice_level_1);
                    return;
                } else if (d.doubleValue() < 70.0d) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).voiceLevelImage.setImageResource(R.drawable.image_voice_level_2);
                    return;
                } else {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).voiceLevelImage.setImageResource(R.drawable.image_voice_level_3);
                    return;
                }
            default:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                CommonDialog commonDialog = voiceTranslationActivity.tipDialog;
                // Skips when the dialog is already added, the activity is destroyed or the error
                // is null, so the same fragment is never shown twice.
                if (commonDialog.isAdded() || voiceTranslationActivity.isDestroyed() || errorMsg == null) {
                    return;
                }
                // The text is the localized message for the code, the code in parentheses, a line
                // break and the raw message. The dialog has a single button because showCancel is
                // false.
                String str2 = ErrorMessageUtils.getErrorText(voiceTranslationActivity, errorMsg.getCode()) + "(" + errorMsg.getCode() + ")\n" + errorMsg.getMessage();
                commonDialog.title = voiceTranslationActivity.getString(R.string.ysai_tip);
                commonDialog.message = str2;
                commonDialog.showCancel = false;
                commonDialog.show(voiceTranslationActivity.getSupportFragmentManager(), voiceTranslationActivity.tag);
                return;
        }
    }
}
