/*
 * Handles three debounced clicks on the video translation screen by kind: 0 and 1 open the
 * language selector for side 1 and side 2, and any other kind starts a device usage check with
 * code 12 and an ActivityActions callback with code 8. Language changes are refused with a toast
 * while the view model's dirty flag is set.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.ui.VideoTranslationActivity;
import app.util3.DebouncedClickListener;
import app.util3.ToastUtil;
import app.util3.AppUtils;
import app.chat2.TranslateViewModel;
import app.config2.UsageManagerHolder2;

public final class VideoTranslationTask extends DebouncedClickListener {

    public final VideoTranslationActivity activity;

    public final int kind;

    public VideoTranslationTask(VideoTranslationActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        switch (kind) {
            case 0: {
                VideoTranslationActivity activity = this.activity;
                // While dirty is true the selector never opens and the user is told to stop
                // recording first.
                if (activity.viewModel.dirty) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_stop_record));
                    return;
                } else {
                    VideoTranslationActivity.showLanguageSelector(activity, 1);
                    return;
                }
            }
            case 1: {
                VideoTranslationActivity activity = this.activity;
                if (activity.viewModel.dirty) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_stop_record));
                    return;
                } else {
                    VideoTranslationActivity.showLanguageSelector(activity, 2);
                    return;
                }
            }
            default: {
                VideoTranslationActivity videoTranslationActivity = this.activity;
                // Equal input and output languages are rejected before the other checks, with the
                // same-language tip.
                if (videoTranslationActivity.inLanguage.equals(videoTranslationActivity.outLanguage)) {
                    ToastUtil.show(videoTranslationActivity, videoTranslationActivity.getString(R.string.ysai_language_same_tip));
                    return;
                } else {
                    // Both isNotMatching calls, one with cn_tibetan and one with cn_uyghur, must
                    // return true to go on; if either is false the only-Chinese tip shows and no
                    // usage check runs.
                    boolean isSrcZh = AppUtils.isNotMatching(videoTranslationActivity.inLanguage, videoTranslationActivity.outLanguage, "cn_tibetan");
                    boolean isSrcUg = AppUtils.isNotMatching(videoTranslationActivity.inLanguage, videoTranslationActivity.outLanguage, "cn_uyghur");
                    if (isSrcZh && isSrcUg) {
                        TranslateViewModel viewModel = videoTranslationActivity.viewModel;
                        ActivityActions actionCallbackWrapper = new ActivityActions(8, this);
                        viewModel.getClass();
                        UsageManagerHolder2.manager.checkDeviceUsage(12, actionCallbackWrapper);
                    } else {
                        ToastUtil.show(videoTranslationActivity, videoTranslationActivity.getString(R.string.ysai_language_only_chinese_tip));
                    }
                    return;
                }
            }
        }
    }
}
