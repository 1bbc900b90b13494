/*
 * Handles the record summary screen's popup menu, with one action code per item. Every branch
 * closes the popup first. Codes 0 to 3 open a dialog held by the activity: rename with the current
 * title, or confirm delete, re-summary or re-mind-map. The answer goes to RecordSummaryListener or
 * RecordSummaryCallback. Code 4, code 5 and the default share a file, export the mind map, or
 * export the summary, and each first checks that there is something to export.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.calralix.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.ai.tasks.TaskRunnable;
import app.chat2.RecordDetailViewModel;
import app.speech2.RecognitionTask;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.util3.AppUtils;
import app.util3.ShareUtils;
import app.util3.ToastUtil;
import share.ShareResultHandler;
import ui.binding.ActivityRecordSummaryBinding;

public final class RecordSummaryMenuClickListener implements View.OnClickListener {
    public final int action;
    public final RecordSummaryActivity activity;
    /**
     * The popup that holds the menu items. Every branch dismisses it before anything else, even
     * when the branch then stops early.
     */
    public final PopupWindow popup;

    public RecordSummaryMenuClickListener(RecordSummaryActivity activity, PopupWindow popup, int action) {
        this.action = action;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                int i = RecordSummaryActivity.DEFAULT_TAB;
                popup.dismiss();
                EditTextDialogFragment editTextDialogFragment = activity.waitDialog;
                // A dialog that is already showing is neither reconfigured nor shown again, but
                // the popup has already been dismissed by this point.
                if (editTextDialogFragment.isAdded()) {
                    return;
                }
                editTextDialogFragment.title = activity.getString(R.string.ysai_record_name);
                editTextDialogFragment.hint = activity.getString(R.string.ysai_please_input_record_name);
                editTextDialogFragment.initialText = ((ActivityRecordSummaryBinding) activity.binding).titleText.getText().toString();
                // RecordSummaryListener code 2 receives the entered name. The dialog starts with
                // the title text currently shown.
                editTextDialogFragment.callback = new RecordSummaryListener(activity, 2);
                editTextDialogFragment.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                return;
            case 1:
                int i2 = RecordSummaryActivity.DEFAULT_TAB;
                popup.dismiss();
                // Cases 1 to 3 share failureDialog, so only one confirmation can be open at a
                // time. Each case overwrites the title, message and confirm listener before
                // showing it.
                CommonDialog commonDialog = activity.failureDialog;
                if (commonDialog.isAdded()) {
                    return;
                }
                commonDialog.title = activity.getString(R.string.ysai_tip);
                commonDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                // Delete goes to RecordSummaryCallback code 2. Re-summary uses
                // RecordSummaryListener code 0, and re-mind-map uses RecordSummaryCallback code 0.
                commonDialog.confirmListener = new RecordSummaryCallback(activity, 2);
                commonDialog.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                return;
            case 2:
                int i3 = RecordSummaryActivity.DEFAULT_TAB;
                popup.dismiss();
                CommonDialog commonDialog2 = activity.failureDialog;
                if (commonDialog2.isAdded()) {
                    return;
                }
                commonDialog2.title = activity.getString(R.string.ysai_tip);
                commonDialog2.message = activity.getString(R.string.ysai_re_summary_confirm_tip);
                commonDialog2.confirmListener = new RecordSummaryListener(activity, 0);
                commonDialog2.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                return;
            case 3:
                int i4 = RecordSummaryActivity.DEFAULT_TAB;
                popup.dismiss();
                CommonDialog commonDialog3 = activity.failureDialog;
                if (commonDialog3.isAdded()) {
                    return;
                }
                commonDialog3.title = activity.getString(R.string.ysai_tip);
                commonDialog3.message = activity.getString(R.string.ysai_re_mindmap_confirm_tip);
                commonDialog3.confirmListener = new RecordSummaryCallback(activity, 0);
                commonDialog3.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
                return;
            case 4:
                int i5 = RecordSummaryActivity.DEFAULT_TAB;
                activity.getClass();
                popup.dismiss();
                String audioPath = (String) activity.viewModel.getMindMapDraft().getValue();
                if (AppUtils.isBlank(audioPath)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_import_failed));
                    return;
                } else {
                    ShareUtils.shareFileAsync(activity, new ShareResultHandler(16), audioPath, "*/*", activity.getString(R.string.ysai_export_audio));
                    return;
                }
            case 5:
                int i6 = RecordSummaryActivity.DEFAULT_TAB;
                popup.dismiss();
                RecordDetailViewModel recordDetailViewModel = activity.viewModel;
                // Both the mindMapDone flag and a non-blank mind-map text are required, and
                // failing either shows the same prompt.
                if (!recordDetailViewModel.mindMapDone) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_mindmap_first));
                    return;
                }
                String mindMap = (String) recordDetailViewModel.getMindMapText().getValue();
                if (AppUtils.isBlank(mindMap)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_mindmap_first));
                    return;
                } else {
                    activity.showLoadingDialog();
                    activity.renderMarkmap(mindMap);
                    ((ActivityRecordSummaryBinding) activity.binding).markmapView.postDelayed(new TaskRunnable(11, activity), 1000L);
                    return;
                }
            default:
                int i7 = RecordSummaryActivity.DEFAULT_TAB;
                popup.dismiss();
                RecordDetailViewModel recordDetailViewModel2 = activity.viewModel;
                // The summary export makes the same two checks, using recordingDone and
                // getSummaryText.
                if (!recordDetailViewModel2.recordingDone) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_summary_first));
                    return;
                }
                String summary = (String) recordDetailViewModel2.getSummaryText().getValue();
                if (AppUtils.isBlank(summary)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_summary_first));
                    return;
                } else {
                    String recordTitle = ((ActivityRecordSummaryBinding) activity.binding).titleText.getText().toString();
                    activity.showLoadingDialog();
                    // RecognitionTask code 17 gets the summary and the current title on a new
                    // thread, so the click handler returns right after showing the loading dialog.
                    new Thread(new RecognitionTask(activity, summary, recordTitle, 17)).start();
                    return;
                }
        }
    }
}
