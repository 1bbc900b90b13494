/*
 * Drives the recording screen from its view model's LiveData, one observer per kind: 0 the item
 * list, 1 the elapsed time, 2 the input level, 3 errors, and any other kind the loading dialog.
 * The duration and level branches read the recorder's isEnabled and isRunning flags to pick what
 * to show, and the list branch posts a TaskRunnable with code 10 when the recycler view is not yet
 * laid out.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import java.util.List;

import androidx.lifecycle.Observer;
import app.task.CommonDialog;
import app.task.LoadingDialogFragment;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.core2.ErrorMessageUtils;
import app.ai.tasks.TaskRunnable;
import ui.binding.RecordActivityBinding;

public final class RecordObserver implements Observer {

    public final RecordActivity activity;

    public final int kind;

    public RecordObserver(RecordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        RecordActivity activity = this.activity;
        switch (kind) {
            case 0: {
                List data = (List) obj;
                int i = RecordActivity.REQUEST_TYPE_NONE;
                // Null and empty lists both show the empty view; the list, null included, is still
                // passed to the adapter.
                if (data != null && !data.isEmpty()) {
                    ((RecordActivityBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
                    ((RecordActivityBinding) activity.binding).emptyView.setVisibility(View.INVISIBLE);
                } else {
                    ((RecordActivityBinding) activity.binding).recyclerView.setVisibility(View.INVISIBLE);
                    ((RecordActivityBinding) activity.binding).emptyView.setVisibility(View.VISIBLE);
                }
                activity.adapter.submitList(data);
                if (data != null && !data.isEmpty()) {
                    CustomRecyclerView recyclerView = ((RecordActivityBinding) activity.binding).recyclerView;
                    // Posted only for a non-empty list on a view not yet laid out, so the work
                    // waits on the view's message queue.
                    if (!recyclerView.laidOut) {
                        recyclerView.post(new TaskRunnable(10, activity));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Long l = (Long) obj;
                int i = RecordActivity.REQUEST_TYPE_NONE;
                FileLogger.logDebug(activity.TAG, "duration:" + l);
                ((RecordActivityBinding) activity.binding).durationText.setText(AppUtils.formatDuration(l.longValue()));
                // The time a stopped recorder (neither running nor recording) reports is its
                // stop's, the screen's own or the notification's Finish: the paused state shows.
                if (!activity.viewModel.recorder.isEnabled() && !activity.viewModel.recorder.isRunning()) {
                    RecordActivity.showPausedState(activity);
                }
                return;
            }
            case 2: {
                Double d = (Double) obj;
                // A disabled recorder always shows level 0. Otherwise the value is bucketed by 10
                // from 50: below 50 gives 0, 50 to under 60 gives 1, 60 to under 70 gives 2, and
                // 70 or more gives 3, e.g. 65.2 shows level 2.
                if (!activity.viewModel.recorder.isEnabled()) {
                    ((RecordActivityBinding) activity.binding).voiceLevelIcon.setImageResource(R.drawable.image_voice_level_0);
                } else if (d < 50.0d) {
                    ((RecordActivityBinding) activity.binding).voiceLevelIcon.setImageResource(R.drawable.image_voice_level_0);
                } else if (d < 60.0d) {
                    ((RecordActivityBinding) activity.binding).voiceLevelIcon.setImageResource(R.drawable.image_voice_level_1);
                } else if (d < 70.0d) {
                    ((RecordActivityBinding) activity.binding).voiceLevelIcon.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((RecordActivityBinding) activity.binding).voiceLevelIcon.setImageResource(R.drawable.image_voice_level_3);
                }
                return;
            }
            case 3: {
                ErrorMsg error = (ErrorMsg) obj;
                CommonDialog commonDialog = activity.tipDialog;
                // The tip shows only when not already added, never on a destroyed activity, and
                // not for a null error.
                if (!commonDialog.isAdded() && !activity.isDestroyed() && error != null) {
                    // The message is the localized text for the code, the code in brackets, a line
                    // break and the error's own message, e.g. code 1001 gives the text with
                    // (1001), then the message below.
                    String showMsg = ErrorMessageUtils.getErrorText(activity, error.getCode()) + "(" + error.getCode() + ")\n" + error.getMessage();
                    commonDialog.title = activity.getString(R.string.ysai_tip);
                    commonDialog.message = showMsg;
                    commonDialog.showCancel = false;
                    commonDialog.show(activity.getSupportFragmentManager(), activity.TAG);
                    return;
                }
                return;
            }
            default: {
                Boolean isLoading = (Boolean) obj;
                LoadingDialogFragment loadingDialogFragment = activity.recordHelper;
                // A null value changes nothing; the isShowing checks keep true from showing a
                // second dialog and false from dismissing one that is not shown.
                if (isLoading != null) {
                    if (isLoading.booleanValue()) {
                        if (!loadingDialogFragment.isShowing()) {
                            // Not cancelable, so it stays up until a false value dismisses it
                            // here.
                            loadingDialogFragment.setCancelable(false);
                            loadingDialogFragment.show(activity.getSupportFragmentManager(), activity.TAG);
                            return;
                        }
                        return;
                    } else if (loadingDialogFragment.isShowing()) {
                        loadingDialogFragment.dismiss();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
        }
    }
}
