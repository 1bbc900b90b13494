/*
 * Handles taps on the call-transcription list screen, with the constructor's action code picking
 * one behavior per listener instance. The codes cover closing the screen, entering and leaving
 * edit mode, toggling select-all together with its label, and asking for delete confirmation
 * through a dialog held by the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.CallTransInfoListActivity;

import app.assistant.MultiSourceAdapter;
import app.task.CommonDialog;
import app.util3.ToastUtil;
import ui.binding.ActivityCallTransListBinding;

public final class CallTransInfoClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 have their own branch, and any other value opens the delete confirmation.
     */
    public final int action;
    public final CallTransInfoListActivity activity;

    public CallTransInfoClickListener(CallTransInfoListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                int i = CallTransInfoListActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            case 1:
                // Edit mode is refused on an empty list, and a toast is shown instead.
                if (activity.items.isEmpty()) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                    return;
                } else {
                    activity.setEditMode(true);
                    return;
                }
            case 2:
                int i2 = CallTransInfoListActivity.DEFAULT_VALUE;
                // When all items are selected, everything is deselected: 3 of 3 selected clears
                // all, while 2 of 3 selects all. An empty list also counts as fully selected (0 ==
                // 0). The label is switched to match the new state.
                if (activity.getSelectedCount() == activity.items.size()) {
                    activity.selectAll(false);
                    ((ActivityCallTransListBinding) activity.binding).selectAllText.setText(R.string.ysai_lyzj_sel_all);
                    return;
                } else {
                    activity.selectAll(true);
                    ((ActivityCallTransListBinding) activity.binding).selectAllText.setText(R.string.ysai_lyzj_sel_nor);
                    return;
                }
            case 3:
                int i3 = CallTransInfoListActivity.DEFAULT_VALUE;
                activity.setEditMode(false);
                return;
            default:
                CommonDialog commonDialog = activity.selectionHelper;
                // The dialog instance is reused, so a dialog that is already showing is left alone
                // rather than shown twice.
                if (commonDialog.isAdded()) {
                    return;
                }
                commonDialog.title = activity.getString(R.string.ysai_tip);
                commonDialog.showCancel = true;
                commonDialog.message = activity.getString(R.string.ysai_lyzj_sel_delete_tips);
                commonDialog.confirmListener = new MultiSourceAdapter(27, activity);
                commonDialog.show(activity.getSupportFragmentManager(), activity.tag);
                return;
        }
    }
}
