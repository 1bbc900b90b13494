/*
 * Handles two click targets on the AI drawing screen, chosen by the action number given at
 * construction. Action 0 closes the activity, and any other action asks to clear the drawn items.
 * The clear path reads the view model's drawItems list. If the list has entries, it fills the
 * activity's shared tip dialog with a delete-confirmation text and a CallbackDispatcher(21,
 * activity) confirm handler, then shows it; otherwise it shows a no-record toast.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIDrawActivity;

import java.util.List;

import app.callback.CallbackDispatcher;
import app.util3.ToastUtil;
import app.task.CommonDialog;
import viewmodels.AsrDataListener;
import app.chat2.MediaBaseViewModel;

public final class AIDrawClickListener implements View.OnClickListener {
    public final int action;
    public final AIDrawActivity activity;

    public AIDrawClickListener(AIDrawActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AIDrawActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                CommonDialog commonDialog = activity.tipDialog;
                MediaBaseViewModel viewModel = activity.viewModel;
                // drawItems is created lazily, and the recorder listener is attached in the same step.
                // Tying the two together keeps the listener from being added twice.
                if (viewModel.drawItems == null) {
                    viewModel.drawItems = new androidx.lifecycle.MutableLiveData();
                    viewModel.recorderB.setListener(new AsrDataListener(viewModel));
                }
                // getValue is null until something has been set, so a null list and an empty list
                // both end in the toast.
                List list = (List) viewModel.drawItems.getValue();
                if (list != null && !list.isEmpty()) {
                    // Showing a DialogFragment that is already added fails, so a second tap while
                    // the dialog is open does nothing.
                    if (commonDialog.isAdded()) {
                        return;
                    }
                    commonDialog.title = activity.getString(R.string.ysai_tip);
                    commonDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    commonDialog.confirmListener = new CallbackDispatcher(21, activity);
                    // activity.className is used as the fragment tag.
                    commonDialog.show(activity.getSupportFragmentManager(), activity.className);
                    return;
                }
                ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                return;
        }
    }
}
