/*
 * Runs debounced click actions on the card recording screen, one instance per control chosen by
 * kind. Kind 0 opens the language selector, and kind 1 asks CardRecordBgService to start a card
 * recording in the foreground. Any other kind either stops a recording that holds final segments
 * or shows a too-short toast. Both recording branches act only while the view model exists and
 * CardRecordViewModel reports that recording has not ended.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.chat2.CardRecordViewModel;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.ToastUtil;
import com.calralix.audio.R;
import com.selviro.ai.service.CardRecordBgService;
import com.selviro.ai.ui.CardRecordActivity;

/**
 * Click actions of {@link CardRecordActivity}; {@code kind} selects the action.
 */
public final class CardRecordActionTask extends DebouncedClickListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;

    public final int kind;
    public final CardRecordActivity activity;

    public CardRecordActionTask(CardRecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClicked() {
        switch (kind) {
            case KIND_0:
                if (activity.viewModel != null) {
                    CardRecordBgService.isRunning();
                    CardRecordViewModel.isBgServiceBound();
                }
                // 显示语言选择器
                activity.showLanguageSelector();
                break;
            case KIND_1:
                if (activity.viewModel != null && !CardRecordViewModel.isRecordingEnded()) {
                    CardRecordBgService.isRunning();
                    // The service is started from the application context held in AppUtils rather
                    // than from the activity; a null context skips the start without any message.
                    Context context1 = AppUtils.appContext;
                    if (context1 != null) {
                        Intent serviceIntent1 = new Intent(context1, CardRecordBgService.class);
                        serviceIntent1.setAction("com.selviro.ai.service.ACTION_START_CARD_RECORD");
                        // startForegroundService, available from API 26, obliges the started
                        // service to call startForeground shortly after it starts.
                        context1.startForegroundService(serviceIntent1);
                    }
                }
                break;
            default:
                // Under the same condition that would otherwise start recording: a recording that
                // has heard something is stopped as its notification's Finish does (saved, then
                // its summary opens); else the too-short toast.
                if (activity.viewModel != null && !CardRecordViewModel.isRecordingEnded()) {
                    CardRecordBgService service = CardRecordBgService.instance;
                    // When the service is not running, or its finalSegments list is empty, this
                    // branch is skipped and the too-short toast below is shown instead.
                    if (CardRecordBgService.isRunning() && !service.recording.finalSegments.isEmpty()) {
                        activity.startService(new Intent(activity, CardRecordBgService.class)
                                .setAction("com.selviro.ai.service.ACTION_STOP_CARD_RECORD"));
                        break;
                    }
                    // 录音时间过短
                    ToastUtil.show(activity, activity.getString(R.string.ysai_record_too_short));
                }
                break;
        }
    }
}
