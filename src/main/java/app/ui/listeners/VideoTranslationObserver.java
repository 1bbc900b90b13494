/*
 * Reacts to LiveData changes on the video translation screen, one instance per stream chosen by
 * kind. The view model's dirty flag decides the action: list data updates the floating window only
 * while dirty is set, and status values start translation by clicking the start button or stop it.
 * Kind 2 refreshes the history list. Any other kind shows the error message as a toast and stops
 * translation.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import app.chat2.TranslateViewModel;
import app.util3.ToastUtil;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.VideoTranslationActivity;
import ui.binding.VideoTranslationBinding;

import java.util.List;

/**
 * LiveData observers of {@link VideoTranslationActivity}; {@code kind} selects the observed data.
 */
public final class VideoTranslationObserver implements Observer {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;

    public final int kind;
    public final VideoTranslationActivity activity;

    public VideoTranslationObserver(VideoTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        switch (kind) {
            case KIND_0:
                List data = (List) object;
                TranslateViewModel viewModel = activity.viewModel;
                if (viewModel != null && viewModel.dirty) {
                    activity.updateFloatingWindow(data);
                }
                break;
            case KIND_1:
                Integer status = (Integer) object;

                // Status 1 only starts and 2 only stops, while 3 toggles: start when dirty is
                // false, stop when it is true; other values do nothing.
                if (status == 1) {
                    // performClick runs the start button's own click listener, so starting goes
                    // through the same path as a tap by the user.
                    if (!activity.viewModel.dirty) {
                        // 模拟点击开始录音按钮
                        ((VideoTranslationBinding) activity.binding).startButton.performClick();
                    }
                } else if (status == 2) {
                    activity.stopVideoTranslation();
                } else if (status == 3) {
                    if (!activity.viewModel.dirty) {
                        ((VideoTranslationBinding) activity.binding).startButton.performClick();
                    } else {
                        activity.stopVideoTranslation();
                    }
                }
                break;
            case KIND_2:
                List data2 = (List) object;
                activity.updateHistoryList(data2);
                break;
            default:
                ErrorMsg errorMsg = (ErrorMsg) object;
                ToastUtil.show(activity, errorMsg.toString());
                activity.stopVideoTranslation();
                break;
        }
    }
}
