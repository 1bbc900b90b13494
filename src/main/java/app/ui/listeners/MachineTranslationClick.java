/*
 * Handles taps on the machine-translation screen for MachineTranslationActivity. Translating
 * checks the language pair and the input text, then hands the text to the usage check for feature
 * 5. The read-aloud button reads the result text and either stops the shared TtsManager or queues
 * that text with a new playback listener. The remaining actions open language selectors, or flip
 * the stored "mt_play_type" between speaker and headset and then refresh the play icon.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import app.chat2.TaskBoundViewModel;
import app.config2.UsageManagerHolder2;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.constants.AppConstants;
import app.media.LanguageConstant;
import app.speech2.PlaybackCallback;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.ToastRunnable;
import app.util3.ToastUtil;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.MachineTranslationActivity;
import ui.binding.MachineTranslationBinding;

/**
 * Action 0 translates and 1 reads the result aloud or stops playback. Actions 2 and 3 open the
 * language selectors, and any other value flips the play type.
 */
public final class MachineTranslationClick extends DebouncedClickListener {
    public final int action;
    public final MachineTranslationActivity activity;

    /**
     * Uses the superclass no-argument constructor, so no explicit long reaches
     * DebouncedClickListener.
     */
    public MachineTranslationClick(MachineTranslationActivity machineTranslationActivity, int i) {
        this.action = i;
        this.activity = machineTranslationActivity;
    }

    /**
     * Always builds the translate listener: action is fixed at 0 and 2000L goes to
     * DebouncedClickListener.
     */
    public MachineTranslationClick(MachineTranslationActivity machineTranslationActivity) {
        super(2000L);
        this.action = 0;
        this.activity = machineTranslationActivity;
    }

    @Override
    public final void onClicked() {
        switch (action) {
            case 0:
                MachineTranslationActivity machineTranslationActivity = activity;
                // Equal languages, including two nulls, stop with a tip before the input text is
                // read.
                if (AppUtils.equalsNullable(machineTranslationActivity.inputLanguage, machineTranslationActivity.outputLanguage)) {
                    ToastUtil.show(machineTranslationActivity, machineTranslationActivity.getString(R.string.ysai_language_same_tip));
                    return;
                } else if (AppUtils.isNotMatching(machineTranslationActivity.inputLanguage, machineTranslationActivity.outputLanguage, "cn_tibetan") && AppUtils.isNotMatching(machineTranslationActivity.inputLanguage, machineTranslationActivity.outputLanguage, "cn_uyghur")) {
                    ((MachineTranslationBinding) machineTranslationActivity.binding).inputEdit.clearFocus();
                    String obj = ((MachineTranslationBinding) machineTranslationActivity.binding).inputEdit.getText().toString();
                    // Blank input shows a tip through ToastUtil.mainHandler, and no request is made.
                    if (AppUtils.isBlank(obj)) {
                        String string = machineTranslationActivity.getString(R.string.ysai_please_input_text_tip);
                        ToastUtil.mainHandler.post(new ToastRunnable(machineTranslationActivity, 1, string));
                        return;
                    }
                    TaskBoundViewModel viewModel = machineTranslationActivity.translationViewModel;
                    AiActivityTask aiActivityTask = new AiActivityTask(this, obj, 2);
                    viewModel.getClass();
                    // Translation runs after the usage check for feature 5, with the input text
                    // carried in AiActivityTask.
                    UsageManagerHolder2.manager.checkDeviceUsage(5, aiActivityTask);
                    return;
                } else {
                    ToastUtil.show(machineTranslationActivity, machineTranslationActivity.getString(R.string.ysai_language_only_chinese_tip));
                    return;
                }
            case 1:
                ((MachineTranslationBinding) activity.binding).inputEdit.clearFocus();
                // The spoken text is the shown result, not the input; a blank result means nothing
                // has been translated yet.
                String obj2 = ((MachineTranslationBinding) activity.binding).resultText.getText().toString();
                if (AppUtils.isBlank(obj2)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_translate_first));
                    return;
                } else if (AppUtils.isBlank(LanguageConstant.getLanguageSpokesman(activity.outputLanguage))) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_not_tts_tip));
                    return;
                } else if (TtsManagerHolder.ttsManager.isPlaying) {
                    TtsManagerHolder.ttsManager.stopTts(null);
                    return;
                } else {
                    // A new PlaybackCallback with 3 is added to the shared TtsManager on every
                    // play. The text is then queued under the activity's tag and output language.
                    PlaybackCallback playbackCallback = new PlaybackCallback(3, this);
                    TtsManager ttsManager = TtsManagerHolder.ttsManager;
                    ttsManager.addListener(playbackCallback);
                    MachineTranslationActivity machineTranslationActivity2 = activity;
                    ttsManager.queueTts(machineTranslationActivity2.tag, obj2, machineTranslationActivity2.outputLanguage);
                    return;
                }
            case 2:
                MachineTranslationActivity.showLanguageSelector(activity, 1);
                return;
            case 3:
                MachineTranslationActivity.showLanguageSelector(activity, 2);
                return;
            default:
                r_2 preferenceStore = r_2.o();
                int i = AppConstants.PLAY_TYPE_SPEAKER;
                // "mt_play_type" flips between speaker and headset. Any stored value other than
                // speaker, including earpiece, becomes speaker; unsaved is headset, as the icon shows.
                if (((SharedPreferences) preferenceStore.c).getInt("mt_play_type", AppConstants.PLAY_TYPE_HEADSET) == i) {
                    r_2.o().z(AppConstants.PLAY_TYPE_HEADSET, "mt_play_type");
                } else {
                    r_2.o().z(i, "mt_play_type");
                }
                int i1 = MachineTranslationActivity.defaultFlag;
                // The icon is refreshed after the new value is written, so it shows the stored
                // play type.
                activity.updatePlayIcon();
                return;
        }
    }
}
