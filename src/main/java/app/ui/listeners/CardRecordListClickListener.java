/*
 * Handles taps on the card record list screen by kind: 0 closes it, 1 enters edit mode unless the
 * list is empty, 2 toggles select-all, 3 leaves edit mode, and any other kind asks for
 * confirmation before deleting. The select-all button's label is updated together with the
 * selection, so it names what the next tap will do. The delete confirmation reuses the
 * CommonDialog held by the activity, whose confirm listener is a MultiSourceAdapter built with the
 * activity.
 */
package app.ui.listeners;

import android.view.View;

import app.assistant.MultiSourceAdapter;
import app.task.CommonDialog;
import app.util3.ToastUtil;
import com.calralix.audio.R;
import com.selviro.ai.ui.CardRecordListActivity;
import ui.binding.CardRecordBinding2;

/**
 * Click listeners of {@link CardRecordListActivity}; {@code kind} selects the action.
 */
public final class CardRecordListClickListener implements View.OnClickListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;
    static final int KIND_3 = 3;

    public final int kind;
    public final CardRecordListActivity activity;

    public CardRecordListClickListener(CardRecordListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_0:
                activity.finish();
                break;
            case KIND_1:
                if (activity.recordList.isEmpty()) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_no_record));
                } else {
                    activity.setEditMode(true);
                }
                break;
            case KIND_2:
                // Selection is judged by count: 3 of 3 selected clears all, while 2 of 3 selects
                // all; on an empty list 0 equals 0, so the tap clears the selection.
                if (activity.getSelectedCount() == activity.recordList.size()) {
                    // 当前是全选状态，点击后变为取消全选
                    activity.selectAll(false);
                    ((CardRecordBinding2) activity.binding).selectAllButton.setText(R.string.ysai_lyzj_sel_all);
                } else {
                    // 当前不是全选状态，点击后变为全选
                    activity.selectAll(true);
                    ((CardRecordBinding2) activity.binding).selectAllButton.setText(R.string.ysai_lyzj_sel_nor);
                }
                break;
            case KIND_3:
                activity.setEditMode(false);
                break;
            default:
                // 删除前弹出确认对话框
                CommonDialog helper = activity.helper;
                if (!helper.isAdded()) {
                    helper.title = activity.getString(R.string.ysai_tip);
                    helper.showCancel = true;
                    helper.message = activity.getString(R.string.ysai_lyzj_sel_delete_tips);
                    helper.confirmListener = new MultiSourceAdapter(28, activity);
                    helper.show(activity.getSupportFragmentManager(), "CardRecordListActivity");
                }
                break;
        }
    }
}
