/*
 * Click handler for CallTransSummaryActivity whose behaviour is chosen by the mode passed at
 * construction. Mode 0 closes the activity, and mode 1 opens a bubble popup menu anchored under
 * the clicked view. Any other mode copies the text of the current tab to the clipboard. Every
 * popup item is wired to a PopupMenuClickListener that shares one PopupWindow, so the menu handler
 * and this class must agree on the item indices. The listener holds no state beyond the activity
 * and mode, so one instance can be reused for repeated clicks.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;

import ui.binding.ActivityBinding;
import com.daasuu.bl.ArrowDirection;
import popup.PopupHelper;
import text.TextFormatter;
import app.util3.AppUtils;
import app.util3.DimenUtils;
import app.util3.ToastUtil;

public final class CallTransSummaryClickListener implements View.OnClickListener {
    public final int mode;
    public final CallTransSummaryActivity activity;

    public CallTransSummaryClickListener(CallTransSummaryActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        CallTransSummaryActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = CallTransSummaryActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            case 1:
                int i3 = CallTransSummaryActivity.DEFAULT_INDEX;
                // The popup layout is inflated fresh on each click with no parent, so each click
                // builds a new menu and window.
                BubbleLayout layout = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.ai_popup_record, null);
                PopupWindow window = PopupHelper.createPopup(activity, layout);
                TextView tvRename = layout.findViewById(R.id.tv_rename);
                TextView tvDelete = layout.findViewById(R.id.tv_delete);
                TextView tvReSummary = layout.findViewById(R.id.tv_re_summary);
                TextView tvExportAudio = layout.findViewById(R.id.tv_export_audio);
                TextView tvReTranscribe = layout.findViewById(R.id.tv_re_transcribe);
                View dividerReTranscribe = layout.findViewById(R.id.divider_re_transcribe);
                activity.viewModel.getClass();
                // The re-transcribe entry and its divider are hidden unconditionally, yet a
                // listener is still attached to the entry below.
                tvReTranscribe.setVisibility(View.GONE);
                dividerReTranscribe.setVisibility(View.GONE);
                TextView tvExportPdf = layout.findViewById(R.id.tv_export_pdf);
                // Each item gets a distinct index from 0 to 7. These must stay in step with the
                // cases that PopupMenuClickListener dispatches on, or items would trigger the
                // wrong action.
                tvRename.setOnClickListener(new PopupMenuClickListener(activity, window, 0));
                tvDelete.setOnClickListener(new PopupMenuClickListener(activity, window, 1));
                tvReSummary.setOnClickListener(new PopupMenuClickListener(activity, window, 2));
                layout.findViewById(R.id.tv_re_mindmap).setOnClickListener(new PopupMenuClickListener(activity, window, 3));
                tvReTranscribe.setOnClickListener(new PopupMenuClickListener(activity, window, 4));
                tvExportAudio.setOnClickListener(new PopupMenuClickListener(activity, window, 5));
                layout.findViewById(R.id.tv_export_mindmap).setOnClickListener(new PopupMenuClickListener(activity, window, 6));
                tvExportPdf.setOnClickListener(new PopupMenuClickListener(activity, window, 7));
                int[] location = new int[2];
                // Fills location with the anchor's x and y inside its window. Only y is used, to
                // place the popup just below the anchor.
                view.getLocationInWindow(location);
                layout.setArrowDirection(ArrowDirection.TOP);
                // The arrow sits on the bubble's top edge, 95dp along it, converted to pixels for
                // the current screen density.
                float arrowSize = DimenUtils.dpToPx(activity, 95.0f);
                layout.setArrowPosition(arrowSize);
                // Gravity END|TOP measures x from the right edge, so the popup sits 8dp from the
                // right. Its top is at the anchor's bottom edge: an anchor at y=120 with height 48
                // gives y=168.
                window.showAtLocation(view, Gravity.END|Gravity.TOP, DimenUtils.dpToPx(activity, 8.0f), view.getHeight() + location[1]);
                return;
            default:
                // All three texts are read up front. The transcript text gates every copy, while
                // the summary comes from the displayed TextView rather than the view model.
                String originalText = activity.viewModel.transcriptText;
                String edited = ((ActivityBinding) activity.binding).tvSummary.getText().toString();
                String mindMap = activity.viewModel.getMindMapText().getValue();
                // A blank transcript shows the "too short" toast and copies nothing, even when the
                // summary or mind-map tab is selected.
                if (AppUtils.isBlank(originalText)) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_record_too_short));
                } else {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The tab is mapped to 0, 1 or 2, which copy the transcript, the summary or
                    // the mind map respectively. Any other value copies nothing and shows no
                    // toast.
                    int type = TextFormatter.ordinal(activity.currentTab);
                    if (type != 0) {
                        if (type != 1) {
                            if (type == 2) {
                                clipboard.setPrimaryClip(ClipData.newPlainText("", mindMap));
                                ToastUtil.show(activity, activity.getString(R.string.ysai_copied_map_mind));
                            }
                        } else {
                            clipboard.setPrimaryClip(ClipData.newPlainText("", edited));
                            ToastUtil.show(activity, activity.getString(R.string.ysai_copied_summary));
                        }
                    } else {
                        clipboard.setPrimaryClip(ClipData.newPlainText("", originalText));
                        ToastUtil.show(activity, activity.getString(R.string.ysai_copied_original_text));
                    }
                }
                return;
        }
    }
}
