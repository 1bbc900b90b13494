/*
 * Routes debounced clicks on the AI chat screen by the action code fixed at construction. Action 0
 * sends the typed text, 1 toggles voice listening, 2 stops listening, 3 flips the reply play type,
 * and any other value runs a usage-checked follow-up. Sending and the fallback both go through
 * UsageManagerHolder2.manager.checkDeviceUsage, which receives a follow-up task instead of acting
 * here.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import constants.AppConstants;
import app.config2.UsageManagerHolder2;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.ToastUtil;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.ui.AIChatActivity;

public final class AIChatActionTask extends DebouncedClickListener {
    public final int action;
    public final AIChatActivity activity;

    public AIChatActionTask(AIChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        var activity = this.activity;
        switch (action) {
            case 0:
                var editable = activity.binding.etInput.getText();
                // A null or blank input only shows a toast. Otherwise recognition is paused and
                // the listening UI stopped before the text is passed on, so voice input is halted
                // before the usage check runs.
                if (editable != null && !AppUtils.isBlank(editable.toString())) {
                    activity.viewModel.pauseRecognition();
                    activity.stopAsrUi();
                    String str = editable.toString();
                    // The text is captured as a String here, so later edits to the field do not
                    // change what AiActivityTask receives.
                    UsageManagerHolder2.manager.checkDeviceUsage(6, new AiActivityTask(activity, str, 0));
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_input_chat));
                }
                break;
            case 1:
                // The selected state of ivListen is the listening flag: selected means listening
                // is on, so this click turns it off.
                if (activity.binding.ivListen.isSelected()) {
                    activity.stopAsrUi();
                    activity.viewModel.pauseRecognition();
                } else {
                    activity.binding.etInput.setEnabled(false);
                    activity.binding.ivListen.setSelected(true);
                    activity.binding.llListen.setVisibility(View.VISIBLE);
                    activity.timestamp = System.currentTimeMillis();
                    // Removing before posting leaves at most one queued run of hideWarnTask, even
                    // if listening is started repeatedly.
                    activity.handler.removeCallbacks(activity.hideWarnTask);
                    activity.handler.post(activity.hideWarnTask);
                    // Playback is stopped and the TTS player reset when listening starts, so a
                    // spoken reply does not continue while the user speaks.
                    activity.viewModel.stopPlayback(null);
                    activity.viewModel.ttsPlayer.reset();
                }
                break;
            case 2:
                activity.viewModel.pauseRecognition();
                activity.stopAsrUi();
                break;
            case 3:
                // A missing key reads as CHAT_PLAY_TYPE_DEFAULT and so switches to OTHER. Any
                // non-default stored value switches back to DEFAULT, which makes this a two-way
                // toggle.
                if (((SharedPreferences) r_2.o().c).getInt("ai_chat_play_type", AppConstants.CHAT_PLAY_TYPE_DEFAULT) == AppConstants.CHAT_PLAY_TYPE_DEFAULT) {
                    r_2.o().z(AppConstants.CHAT_PLAY_TYPE_OTHER, "ai_chat_play_type");
                } else {
                    r_2.o().z(AppConstants.CHAT_PLAY_TYPE_DEFAULT, "ai_chat_play_type");
                }
                // The icon is refreshed after the new value has been passed on.
                activity.updatePlayTypeIcon();
                break;
            default:
                UsageManagerHolder2.manager.checkDeviceUsage(10, new ActivityActions(0, this));
                break;
        }
    }
}
