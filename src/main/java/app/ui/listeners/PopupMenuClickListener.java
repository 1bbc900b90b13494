/*
 * Handles clicks on the items of a popup menu on the call transcription summary screen, with one
 * action code per item. Every branch dismisses the popup first. Codes 0–4 open the activity's
 * shared input dialog, confirm dialog or language sheet, each with its own callback. Codes 5 and 6
 * share the audio file or load the mind map, and any other code exports the summary on a
 * background thread. The dialogs are fields of the activity, so each branch rewrites their texts
 * and listeners before showing them.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.calralix.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;

import audio.eq.EqModelImpl;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.task.LanguageSelectSheet;
import app.util3.AppUtils;
import app.util3.ShareUtils;
import app.util3.ToastUtil;
import app.chat2.CallTransSummaryViewModel;
import app.ai.tasks.TaskRunnable;
import app.speech2.RecognitionTask;
import ui.binding.ActivityBinding;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final int action;
    public final CallTransSummaryActivity activity;
    public final PopupWindow window;

    public PopupMenuClickListener(CallTransSummaryActivity activity, PopupWindow window, int action) {
        this.action = action;
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        int actionCode = this.action;
        PopupWindow window = this.window;
        CallTransSummaryActivity activity = this.activity;
        // Codes above 6, and negative codes, take the default branch.
        switch (actionCode) {
            case 0:
                int defaultMode = CallTransSummaryActivity.DEFAULT_INDEX;
                // The popup is dismissed before any dialog opens, so it never stays on top of it.
                window.dismiss();
                EditTextDialogFragment editFragment = activity.inputDialog;
                // Showing an already added fragment fails, so a second tap while the dialog is
                // open is ignored.
                if (!editFragment.isAdded()) {
                    editFragment.title = activity.getString(R.string.ysai_record_name);
                    editFragment.hint = activity.getString(R.string.ysai_please_input_record_name);
                    editFragment.callback = new CallTransListener(activity, 2);
                    editFragment.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            case 1:
                int defaultModeA = CallTransSummaryActivity.DEFAULT_INDEX;
                window.dismiss();
                // Codes 1, 2 and 3 share this one confirm dialog. Only the message and confirm
                // listener differ, so whatever was set last is what a tap on confirm triggers.
                CommonDialog commonDialog = activity.confirmDialog;
                if (!commonDialog.isAdded()) {
                    commonDialog.title = activity.getString(R.string.ysai_tip);
                    commonDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    commonDialog.confirmListener = new CallTransSummaryCallback(activity);
                    commonDialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            case 2:
                int defaultModeB = CallTransSummaryActivity.DEFAULT_INDEX;
                window.dismiss();
                CommonDialog commonDialogB = activity.confirmDialog;
                if (!commonDialogB.isAdded()) {
                    commonDialogB.title = activity.getString(R.string.ysai_tip);
                    commonDialogB.message = activity.getString(R.string.ysai_re_summary_confirm_tip);
                    commonDialogB.confirmListener = new CallTransPlayerCallback(activity);
                    commonDialogB.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            case 3:
                int defaultModeC = CallTransSummaryActivity.DEFAULT_INDEX;
                window.dismiss();
                CommonDialog commonDialogC = activity.confirmDialog;
                if (!commonDialogC.isAdded()) {
                    commonDialogC.title = activity.getString(R.string.ysai_tip);
                    commonDialogC.message = activity.getString(R.string.ysai_re_mindmap_confirm_tip);
                    commonDialogC.confirmListener = new CallTransListener(activity, 0);
                    commonDialogC.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            case 4:
                int defaultModeD = CallTransSummaryActivity.DEFAULT_INDEX;
                window.dismiss();
                LanguageSelectSheet languageSheet = activity.languageSheet;
                if (!languageSheet.isAdded()) {
                    // The sheet's controller is replaced each time before it is shown.
                    languageSheet.controller = new CallTransListener(activity, 1);
                    languageSheet.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
                }
                break;
            case 5:
                int defaultModeE = CallTransSummaryActivity.DEFAULT_INDEX;
                activity.getClass();
                window.dismiss();
                String path = (String) activity.viewModel.audioPath.getValue();
                // An empty audio path, as judged by AppUtils.isEmpty, shows an import-failed toast
                // and shares nothing.
                if (AppUtils.isEmpty(path)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_import_failed));
                    return;
                }
                String shareTitle = activity.getString(R.string.ysai_export_audio);
                ShareUtils.shareFileAsync(activity, new EqModelImpl(), path, "*/*", shareTitle);
                break;
            case 6:
                int defaultModeF = CallTransSummaryActivity.DEFAULT_INDEX;
                window.dismiss();
                CallTransSummaryViewModel viewModelF = activity.viewModel;
                // Both the ready flag and a non-empty mind map text are required. Failing either
                // shows the same toast.
                if (!viewModelF.mindMapReady) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_mindmap_first));
                    return;
                }
                String mindMapPath = (String) viewModelF.mindMapText.getValue();
                if (AppUtils.isEmpty(mindMapPath)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_mindmap_first));
                    return;
                }
                // The loading indicator is shown first. The TaskRunnable with code 5 is posted to
                // the mind map view and runs one second after loadMindMap has been called.
                activity.showLoading();
                activity.loadMindMap(mindMapPath);
                ((ActivityBinding) activity.binding).mindMapView.postDelayed(new TaskRunnable(5, activity), 1000L);
                break;
            default:
                int defaultModeG = CallTransSummaryActivity.DEFAULT_INDEX;
                window.dismiss();
                CallTransSummaryViewModel viewModelG = activity.viewModel;
                if (!viewModelG.summaryReady) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_summary_first));
                    return;
                }
                String summaryPath = (String) viewModelG.getSummaryText().getValue();
                if (AppUtils.isEmpty(summaryPath)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_summary_first));
                    return;
                }
                // The text is read from the view here, on the click thread, before the background
                // thread starts. The thread gets it as a plain String, so the view is not touched
                // off the main thread.
                String summaryText = ((ActivityBinding) activity.binding).summaryText.getText().toString();
                activity.showLoading();
                // Loading is shown before the thread starts. The RecognitionTask receives both
                // strings and code 13.
                new Thread(new RecognitionTask(activity, summaryPath, summaryText, 13)).start();
                break;
        }
    }
}
