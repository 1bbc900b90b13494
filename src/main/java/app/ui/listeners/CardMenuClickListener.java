/*
 * Handles clicks on the record summary card screen, with mode choosing the action. The possible
 * actions are closing the screen, opening a popup menu of record actions, copying the current
 * tab's text to the clipboard, or switching to tab 1. The popup wires each of its seven items to a
 * CardRecordMenuClickListener that shares the same PopupWindow. The copy action reads its text
 * from the activity's view model.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import text.TextFormatter;
import popup.PopupHelper;
import app.util3.AppUtils;
import app.util3.DimenUtils;
import app.util3.ToastUtil;
import app.chat2.RecordViewModel2;

public final class CardMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final CardRecordSummaryActivity activity;


    public CardMenuClickListener(CardRecordSummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CardRecordSummaryActivity context = this.activity;
        switch (mode) {
            case 0:
                int i = CardRecordSummaryActivity.NO_SELECTION;
                context.finish();
                return;
            case 1:
                int i2 = CardRecordSummaryActivity.NO_SELECTION;
                BubbleLayout inflate = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.ai_popup_record, null);
                // PopupHelper.create wraps the inflated bubble. The same window is handed to every
                // item listener below, and indexes 0 to 6 tell those listeners apart.
                PopupWindow create = PopupHelper.create(context, inflate);
                
                TextView tv_rename = (TextView) inflate.findViewById(R.id.tv_rename);
                TextView tv_delete = (TextView) inflate.findViewById(R.id.tv_delete);
                TextView tv_re_summary = (TextView) inflate.findViewById(R.id.tv_re_summary);
                TextView tv_export_audio = (TextView) inflate.findViewById(R.id.tv_export_audio);
                TextView tv_export_pdf = (TextView) inflate.findViewById(R.id.tv_export_pdf);

                tv_rename.setOnClickListener(new CardRecordMenuClickListener(context, create, 0));
                tv_delete.setOnClickListener(new CardRecordMenuClickListener(context, create, 1));
                tv_re_summary.setOnClickListener(new CardRecordMenuClickListener(context, create, 2));
                ((TextView) inflate.findViewById(R.id.tv_re_mindmap)).setOnClickListener(new CardRecordMenuClickListener(context, create, 3));
                tv_export_audio.setOnClickListener(new CardRecordMenuClickListener(context, create, 4));
                ((TextView) inflate.findViewById(R.id.tv_export_mindmap)).setOnClickListener(new CardRecordMenuClickListener(context, create, 5));
                tv_export_pdf.setOnClickListener(new CardRecordMenuClickListener(context, create, 6));

                // Place the bubble under the clicked view, anchored to the top-end corner
                int[] location = new int[2];
                v.getLocationInWindow(location);
                inflate.setArrowDirection(ArrowDirection.TOP);
                // The arrow sits 95 dp along the bubble, and the window is placed 8 dp in from the
                // end and level with the clicked view's bottom edge, which is its window y plus
                // its height. For example, a view at y 200 px with height 48 px puts the popup top
                // at 248 px.
                float dpToPx = DimenUtils.dpToPx(context, 95.0f);
                inflate.setArrowPosition(dpToPx);
                create.showAtLocation(v, 8388661, DimenUtils.dpToPx(context, 8.0f), v.getHeight() + location[1]);
                return;
            case 2:
                RecordViewModel2 recordViewModel = context.viewModel;
                // All three texts are read up front; which one is copied depends on the tab
                // ordinal returned by TextFormatter.ordinal.
                String sessionId = recordViewModel.sessionId;
                String str = (String) recordViewModel.getTranscriptList().getValue();
                String str2 = (String) context.viewModel.getSummaryText().getValue();
                ClipboardManager systemService = (ClipboardManager) context.getSystemService("clipboard");
                int tabType = TextFormatter.ordinal(context.currentTab);
                // Tab 0 copies sessionId after checking that it is not blank. Tab 1 copies the
                // transcript value after checking mindMapEnabled. Tab 2 copies the summary text
                // after checking summaryEnabled. Any other ordinal does nothing, and each failed
                // check shows a toast instead of copying.
                if (tabType != 0) {
                    if (tabType != 1) {
                        if (tabType == 2) {
                            if (!context.viewModel.summaryEnabled) {
                                ToastUtil.show(context, context.getString(R.string.ysai_please_mindmap_first));
                                return;
                            }
                            systemService.setPrimaryClip(ClipData.newPlainText("", str2));
                            ToastUtil.show(context, context.getString(R.string.ysai_copied_map_mind));
                            return;
                        }
                        return;
                    } else if (!context.viewModel.mindMapEnabled) {
                        ToastUtil.show(context, context.getString(R.string.ysai_please_summary_first));
                        return;
                    } else {
                        systemService.setPrimaryClip(ClipData.newPlainText("", str));
                        ToastUtil.show(context, context.getString(R.string.ysai_copied_summary));
                        return;
                    }
                } else if (AppUtils.isBlank(context.viewModel.sessionId)) {
                    ToastUtil.show(context, context.getString(R.string.ysai_please_transcribe_first));
                    return;
                } else {
                    systemService.setPrimaryClip(ClipData.newPlainText("", sessionId));
                    ToastUtil.show(context, context.getString(R.string.ysai_copied_original_text));
                    return;
                }
            default:
                int i3 = CardRecordSummaryActivity.NO_SELECTION;
                // Any mode other than 0, 1 and 2 switches the screen to tab 1.
                context.setTab(1);
                return;
        }
    }
}
