/*
 * One observer serving several LiveData streams of the free-talk screen, with kind choosing the
 * value type and the reaction. Kind 0 maps a button code to start, stop or toggle listening, and 1
 * feeds the conversation list. Kind 2 switches the input UI between recording and editing and logs
 * usage events, 3 shows a loading dialog when recognition turns on in the foreground, and any
 * other kind shows an error dialog. Several kinds write asrEnabled, which kind 0 reads to decide a
 * toggle, and kind 2 carries lastEventTime from its on branch to its off branch.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.FreeTalkActivity;

import java.util.HashMap;
import java.util.List;

import analytics.Analytics;
import app.speech2.DispatchRunnable;
import app.chat2.FreeTalkViewModel;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.core2.ErrorMessageUtils;
import app.task.CommonDialog;
import app.task.LoadingDialogFragment;
import ui.binding.FreeTalkBinding;

public final class FreeTalkObserver implements Observer {
    /** Logic discriminator index. */
    public final int kind;
    public final FreeTalkActivity activity;

    public FreeTalkObserver(FreeTalkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        // Kind must match the observed stream, since obj is cast to Integer, List, Boolean,
        // Boolean or ErrorMsg for kinds 0 to 3 and the rest.
        switch (kind) {
            case 0: {
                int button = (Integer) obj;
                if (button == 1) {
                    activity.tryStartListening();
                } else if (button == 2) {
                    activity.stopListening();
                } else if (button == 3) {
                    // Code 3 toggles: listening stops if background activity, the running service
                    // or asrEnabled shows a session in progress, and starts otherwise.
                    boolean shouldStop = activity.viewModel.isBackgroundActive() || FreeTalkViewModel.isServiceRunning() || activity.asrEnabled;
                    if (!shouldStop) {
                        activity.tryStartListening();
                    } else {
                        activity.stopListening();
                    }
                }
                break;
            }
            case 1: {
                List msgs = (List) obj;
                // The runnable is passed as the submitList commit callback, so it runs after the
                // adapter has applied the new list.
                activity.conversationAdapter.submitList(msgs, new DispatchRunnable(activity, 11, msgs));
                break;
            }
            case 2: {
                Boolean b = (Boolean) obj;
                r_2 analytics = ResultKey.first;
                activity.runOnUiThread(new FreeTalkRunnable(activity, 0));
                if (Boolean.TRUE.equals(b)) {
                    // Recording state: ASR on, message editing off, hint shown, and the talk area,
                    // side, menu and send controls dimmed or disabled.
                    activity.asrEnabled = true;
                    activity.conversationAdapter.setEditMode(false);
                    ((FreeTalkBinding) activity.binding).recordingHint.setVisibility(View.VISIBLE);
                    ((FreeTalkBinding) activity.binding).talkButton.setImageResource(R.drawable.ai_ic_talk_pressed);
                    ((FreeTalkBinding) activity.binding).talkContainer.setAlpha(0.35f);
                    ((FreeTalkBinding) activity.binding).leftButton.setEnabled(false);
                    ((FreeTalkBinding) activity.binding).rightButton.setEnabled(false);
                    ((FreeTalkBinding) activity.binding).menuButton.setEnabled(false);
                    ((FreeTalkBinding) activity.binding).sendButton.setAlpha(0.35f);
                    ((FreeTalkBinding) activity.binding).sendButton.setEnabled(false);
                    
                    // The start event is sent only under the analytics.b check; the speaking-mode
                    // flag picks which of two event ids is used, each with a count of 1.
                    if (analytics.b) {
                        boolean isOnline = AppStateHolder.state.isSpeakingMode();
                        HashMap<String, Object> eventMap = new HashMap<>();
                        eventMap.put("count", 1);
                        String eventId = isOnline ? "free_chat_use_microsoft" : "free_chat_use";
                        Analytics.logEvent((Context) analytics.d, eventId, eventMap);
                    }
                    activity.lastEventTime = System.currentTimeMillis();
                } else {
                    activity.asrEnabled = false;
                    activity.conversationAdapter.setEditMode(true);
                    ((FreeTalkBinding) activity.binding).recordingHint.setVisibility(View.GONE);
                    ((FreeTalkBinding) activity.binding).talkButton.setImageResource(R.drawable.ai_ic_talk_normal);
                    ((FreeTalkBinding) activity.binding).talkContainer.setAlpha(1.0f);
                    ((FreeTalkBinding) activity.binding).leftButton.setEnabled(true);
                    ((FreeTalkBinding) activity.binding).rightButton.setEnabled(true);
                    ((FreeTalkBinding) activity.binding).menuButton.setEnabled(true);
                    ((FreeTalkBinding) activity.binding).sendButton.setAlpha(1.0f);
                    ((FreeTalkBinding) activity.binding).sendButton.setEnabled(true);
                    
                    // A lastEventTime of 0 means no start was recorded, so an off value without a
                    // prior on logs nothing. It is reset afterwards, so each session logs one
                    // duration.
                    if (activity.lastEventTime != 0) {
                        // Integer division truncates to whole seconds: a 65,400 ms session reports
                        // 65.
                        long deltaTimeSec = (System.currentTimeMillis() - activity.lastEventTime) / 1000;
                        if (analytics.b) {
                            boolean isOnline = AppStateHolder.state.isSpeakingMode();
                            HashMap<String, Object> durationMap = new HashMap<>();
                            durationMap.put("duration", deltaTimeSec);
                            String durationId = isOnline ? "free_chat_duration_microsoft" : "free_chat_duration";
                            Analytics.logEvent((Context) analytics.d, durationId, durationMap);
                        }
                        activity.lastEventTime = 0;
                    }
                }
                break;
            }
            case 3: {
                Boolean b = (Boolean) obj;
                if (Boolean.TRUE.equals(b) && !activity.viewModel.isBackgroundActive()) {
                    activity.asrEnabled = true;
                    // Showing a dialog after the state is saved would make the fragment manager
                    // throw, so this waits for a resumed activity with unsaved state. isAdded
                    // keeps a second copy of the shared dialog from being shown.
                    if (activity.resumed && !activity.getSupportFragmentManager().isStateSaved()) {
                        LoadingDialogFragment dialog = activity.messageQueue;
                        if (!dialog.isAdded()) {
                            dialog.timeoutMs = 10000L;
                            activity.runOnUiThread(new FreeTalkRunnable(activity, 2));
                        }
                    }
                } else if (!Boolean.TRUE.equals(b) && !activity.viewModel.isBackgroundActive()) {
                    // Off values clear asrEnabled only while no background session is active;
                    // during one the flag is left as it was.
                    activity.asrEnabled = false;
                }
                break;
            }
            default: {
                ErrorMsg err = (ErrorMsg) obj;
                activity.asrEnabled = false;
                CommonDialog dialog = activity.tipDialog;
                // The tip dialog is shared, so it is shown only if not yet added, the activity is
                // alive and there is an error to describe. asrEnabled is cleared even when it is
                // not shown.
                if (!dialog.isAdded() && !activity.isDestroyed() && err != null) {
                    // The text is the localized error text, the code in parentheses, then the
                    // error's message on a new line; code 7 with message "timeout" gives
                    // "<text>(7)\ntimeout".
                    String errMsg = ErrorMessageUtils.getErrorText(activity, err.getCode()) + "(" + err.getCode() + ")\n" + err.getMessage();
                    dialog.title = activity.getString(R.string.ysai_tip);
                    dialog.message = errMsg;
                    // Not cancelable, so Back and outside taps do not dismiss it.
                    dialog.setCancelable(false);
                    dialog.show(activity.getSupportFragmentManager(), activity.TAG);
                }
                break;
            }
        }
    }
}
