/*
 * Click handler for the record list screen's toolbar, with kind selecting back, enter edit mode,
 * select-all toggle, leave edit mode, or delete selected. Delete only opens a confirmation dialog;
 * the deletion is left to ActivityCallback kind 6, set as its confirm listener.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.RecordListActivity;

import app.task.CommonDialog;
import app.util3.ToastUtil;
import ui.binding.RecordListBinding;

public final class RecordListClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordListActivity activity;

    public RecordListClickListener(RecordListActivity recordListActivity, int i) {
        this.kind = i;
        this.activity = recordListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        RecordListActivity recordListActivity = this.activity;
        switch (i) {
            case 0:
                recordListActivity.finish();
                return;
            case 1:
                // Edit mode is refused with a toast when the list is empty.
                if (recordListActivity.items.isEmpty()) {
                    ToastUtil.show(recordListActivity, recordListActivity.getString(R.string.ysai_no_record));
                    return;
                } else {
                    recordListActivity.setEditMode(true);
                    return;
                }
            case 2:
                // When every item is selected, all are cleared and the label switches back to
                // select-all; otherwise all are selected. With 3 items and 3 selected it clears,
                // and with 2 selected it selects all. An empty list counts as all selected, since
                // 0 equals 0.
                if (recordListActivity.getSelectedCount() == recordListActivity.items.size()) {
                    recordListActivity.setAllSelected(false);
                    ((RecordListBinding) recordListActivity.binding).selectAllText.setText(R.string.ysai_lyzj_sel_all);
                    return;
                } else {
                    recordListActivity.setAllSelected(true);
                    ((RecordListBinding) recordListActivity.binding).selectAllText.setText(R.string.ysai_lyzj_sel_nor);
                    return;
                }
            case 3:
                recordListActivity.setEditMode(false);
                return;
            default:
                CommonDialog commonDialog = recordListActivity.recordHolder;
                // Returns early if the dialog is already added, so repeated taps don't show it
                // twice; the cancel button is enabled for this dialog.
                if (commonDialog.isAdded()) {
                    return;
                }
                commonDialog.title = recordListActivity.getString(R.string.ysai_tip);
                commonDialog.showCancel = true;
                commonDialog.message = recordListActivity.getString(R.string.ysai_lyzj_sel_delete_tips);
                commonDialog.confirmListener = new ActivityCallback(6, recordListActivity);
                commonDialog.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
                return;
        }
    }
}
