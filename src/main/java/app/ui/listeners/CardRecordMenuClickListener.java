/*
 * Handles the items of a popup menu on the card record summary screen, one listener per item, with
 * kind selecting the action. Every branch dismisses the popup first, then opens a dialog, shares
 * data or starts an export. Rename uses the activity's text-input dialog, while kinds 1 to 3 reuse
 * one CommonDialog, rewriting its title, message and confirm listener before each show. The two
 * export branches check a view-model flag and a non-blank LiveData value, and show a toast instead
 * of exporting when either check fails.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.calralix.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.ai.tasks.TaskRunnable;
import app.chat2.RecordViewModel2;
import app.speech2.RecognitionTask;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.util3.AppUtils;
import app.util3.ShareUtils;
import app.util3.ToastUtil;
import ui.binding.CardRecordSummaryBinding;

public final class CardRecordMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final CardRecordSummaryActivity activity;
    public final PopupWindow popupWindow;

    public CardRecordMenuClickListener(CardRecordSummaryActivity cardRecordSummaryActivity, PopupWindow popupWindow, int i) {
        this.kind = i;
        this.activity = cardRecordSummaryActivity;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PopupWindow popupWindow = this.popupWindow;
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        switch (i) {
            case 0: {
                popupWindow.dismiss();
                EditTextDialogFragment editTextDialogFragment = cardRecordSummaryActivity.optionsDialog;
                // The isAdded guard keeps a second tap from showing a fragment that is already
                // attached; the entered name goes to CardSummaryCallback2 kind 2.
                if (!editTextDialogFragment.isAdded()) {
                    editTextDialogFragment.title = cardRecordSummaryActivity.getString(R.string.ysai_record_name);
                    editTextDialogFragment.hint = cardRecordSummaryActivity.getString(R.string.ysai_please_input_record_name);
                    editTextDialogFragment.callback = new CardSummaryCallback2(cardRecordSummaryActivity, 2);
                    editTextDialogFragment.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                }
                return;
            }
            case 1: {
                popupWindow.dismiss();
                // resultDialog is shared by kinds 1 to 3, so its fields are overwritten each time
                // and only the confirm listener decides what confirming does; here it runs
                // CardRecordSummaryCallback.
                CommonDialog commonDialog = cardRecordSummaryActivity.resultDialog;
                if (!commonDialog.isAdded()) {
                    commonDialog.title = cardRecordSummaryActivity.getString(R.string.ysai_tip);
                    commonDialog.message = cardRecordSummaryActivity.getString(R.string.ysai_delete_confirm_tip);
                    commonDialog.confirmListener = new CardRecordSummaryCallback(cardRecordSummaryActivity);
                    commonDialog.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                }
                return;
            }
            case 2: {
                popupWindow.dismiss();
                CommonDialog commonDialog = cardRecordSummaryActivity.resultDialog;
                // Same shared dialog as kind 1 with the re-summary text; confirming runs
                // CardSummaryCallback.
                if (!commonDialog.isAdded()) {
                    commonDialog.title = cardRecordSummaryActivity.getString(R.string.ysai_tip);
                    commonDialog.message = cardRecordSummaryActivity.getString(R.string.ysai_re_summary_confirm_tip);
                    commonDialog.confirmListener = new CardSummaryCallback(cardRecordSummaryActivity);
                    commonDialog.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                }
                return;
            }
            case 3: {
                popupWindow.dismiss();
                CommonDialog commonDialog = cardRecordSummaryActivity.resultDialog;
                // Same shared dialog with the re-mindmap text; confirming runs
                // CardRecordSummaryListener.
                if (!commonDialog.isAdded()) {
                    commonDialog.title = cardRecordSummaryActivity.getString(R.string.ysai_tip);
                    commonDialog.message = cardRecordSummaryActivity.getString(R.string.ysai_re_mindmap_confirm_tip);
                    commonDialog.confirmListener = new CardRecordSummaryListener(cardRecordSummaryActivity);
                    commonDialog.show(cardRecordSummaryActivity.getSupportFragmentManager(), "CardRecordSummaryActivity");
                }
                return;
            }
            case 4: {
                popupWindow.dismiss();
                String audioPath = (String) cardRecordSummaryActivity.viewModel.getMindMapText().getValue();
                if (AppUtils.isBlank(audioPath)) {
                    ToastUtil.show(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_import_failed));
                } else {
                    String string = cardRecordSummaryActivity.getString(R.string.ysai_export_audio);
                    ShareUtils.shareFileAsync(cardRecordSummaryActivity, new CardRecordSummaryCallback(cardRecordSummaryActivity), audioPath, "*/*", string);
                }
                return;
            }
            case 5: {
                popupWindow.dismiss();
                RecordViewModel2 recordViewModel2 = cardRecordSummaryActivity.viewModel;
                // Both a false summaryEnabled flag and a blank getSummaryText value lead to the
                // same toast, so this export needs both the flag and the text.
                if (!recordViewModel2.summaryEnabled) {
                    ToastUtil.show(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_mindmap_first));
                } else {
                    String mindmap = (String) recordViewModel2.getSummaryText().getValue();
                    if (AppUtils.isBlank(mindmap)) {
                        ToastUtil.show(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_mindmap_first));
                    } else {
                        // The loading dialog is shown before rendering. TaskRunnable kind 7 is
                        // then posted on exportMindmapWebView, so it runs on the UI thread 1000 ms
                        // after the markdown was handed over.
                        cardRecordSummaryActivity.showLoading();
                        cardRecordSummaryActivity.renderMarkdown(mindmap);
                        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).exportMindmapWebView.postDelayed(new TaskRunnable(7, cardRecordSummaryActivity), 1000L);
                    }
                }
                return;
            }
            default: {
                popupWindow.dismiss();
                RecordViewModel2 recordViewModel2 = cardRecordSummaryActivity.viewModel;
                // This branch checks mindMapEnabled and reads getTranscriptList as a String;
                // either check failing shows the summary-first toast.
                if (!recordViewModel2.mindMapEnabled) {
                    ToastUtil.show(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_summary_first));
                } else {
                    String summary = (String) recordViewModel2.getTranscriptList().getValue();
                    if (AppUtils.isBlank(summary)) {
                        ToastUtil.show(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_summary_first));
                    } else {
                        // The title is read from the view here on the UI thread. RecognitionTask
                        // kind 14 then starts on a new background thread with the text and that
                        // title.
                        String title = ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).titleText.getText().toString();
                        cardRecordSummaryActivity.showLoading();
                        new Thread(new RecognitionTask(cardRecordSummaryActivity, summary, title, 14)).start();
                    }
                }
                return;
            }
        }
    }
}
