/*
 * Handles the back and clear buttons of the simultaneous interpretation screen. Code 0 closes it.
 * Any other code asks for delete confirmation, but only when the view model's list holds at least
 * one item.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.SimulInterpShowActivity;

import app.chat2.StateViewModel;
import app.task.CommonDialog;
import app.util3.ToastUtil;

import java.util.List;

public final class SimulInterpClickListener2 implements View.OnClickListener {
    public final int action;
    public final SimulInterpShowActivity activity;

    public SimulInterpClickListener2(SimulInterpShowActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int flag0 = SimulInterpShowActivity.DEFAULT_MODE;
                activity.finish();
                break;
            default:
                CommonDialog tipDialog = activity.tipDialog;
                viewmodel.TranslateSession viewModel = activity.viewModel;
                List items = null;
                // With no view model, a LiveData holding no value, or an empty list, a no-record
                // toast is shown instead of the dialog. The LiveData is created on demand when
                // missing.
                if (viewModel != null) {
                    if (viewModel.liveData == null) {
                        viewModel.liveData = new androidx.lifecycle.MutableLiveData();
                    }
                    items = (List) viewModel.liveData.getValue();
                }
                if (items == null || items.isEmpty()) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                } else if (!tipDialog.isAdded()) {
                    tipDialog.title = activity.getString(R.string.ysai_tip);
                    tipDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    tipDialog.confirmListener = new MultiCallback2(2, activity);
                    tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
        }
    }
}
