/*
 * Click handler for the record summary screen, where kind picks the control: 0 copies the active
 * tab's text, 1 switches to tab 1, 2 closes the screen and any other kind opens the record menu
 * popup. The popup's seven items each get a RecordSummaryMenuClickListener holding the shared
 * PopupWindow and an index from 0 to 6. That class decides what each item does.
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
import com.selviro.ai.ui.RecordSummaryActivity;

import popup.PopupHelper;
import app.util3.DimenUtils;
import app.util3.ToastUtil;
import text.TextFormatter;
import ui.binding.RecordSummaryBinding;

public final class RecordSummaryClickListener implements View.OnClickListener {
    /** Logic discriminator index. */
    public final int kind;
    public final RecordSummaryActivity activity;

    public RecordSummaryClickListener(RecordSummaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // All three texts are read first, but only the current tab's one is copied;
                // getValue returns null if the mind map LiveData has no value yet.
                String original = activity.viewModel.lastQuery;
                String summary = ((RecordSummaryBinding) activity.binding).summaryView.getText().toString();
                String map = (String) activity.viewModel.getMindMapText().getValue();
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Tab types 0, 1 and 2 copy the original text, the summary and the mind map, each
                // with its own toast. Any other type copies nothing and shows no toast.
                switch (TextFormatter.getTabType(activity.currentTab)) {
                    case 0: cm.setPrimaryClip(ClipData.newPlainText("", original)); ToastUtil.show(activity, activity.getString(R.string.ysai_copied_original_text)); break;
                    case 1: cm.setPrimaryClip(ClipData.newPlainText("", summary)); ToastUtil.show(activity, activity.getString(R.string.ysai_copied_summary)); break;
                    case 2: cm.setPrimaryClip(ClipData.newPlainText("", map)); ToastUtil.show(activity, activity.getString(R.string.ysai_copied_map_mind)); break;
                }
                break;
            }
            case 1: activity.switchTab(1); break;
            case 2: activity.finish(); break;
            default: {
                BubbleLayout popup = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.ai_popup_record, null);
                PopupWindow popupWindow = PopupHelper.createPopup(activity, popup);
                TextView tvRename = popup.findViewById(R.id.tv_rename);
                TextView tvDelete = popup.findViewById(R.id.tv_delete);
                TextView tvSummary = popup.findViewById(R.id.tv_re_summary);
                TextView tvAudio = popup.findViewById(R.id.tv_export_audio);
                TextView tvPdf = popup.findViewById(R.id.tv_export_pdf);
                tvRename.setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 0));
                tvDelete.setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 1));
                tvSummary.setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 2));
                ((TextView) popup.findViewById(R.id.tv_re_mindmap)).setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 3));
                tvAudio.setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 4));
                ((TextView) popup.findViewById(R.id.tv_export_mindmap)).setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 5));
                tvPdf.setOnClickListener(new RecordSummaryMenuClickListener(activity, popupWindow, 6));
                // With TOP | END gravity the x offset counts 8 dp in from the end edge, and y is
                // the view's top in the window plus its height, so the popup opens just below the
                // view. A view at 200 px with height 48 px puts it at 248.
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                BubbleLayout bubble = popup;
                bubble.setArrowDirection(com.daasuu.bl.ArrowDirection.TOP);
                // The arrow sits 95 dp along the bubble's top edge and points up toward the view.
                float arrowPosition = DimenUtils.dpToPx(activity, 95.0F);
                bubble.setArrowPosition(arrowPosition);
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.END, DimenUtils.dpToPx(activity, 8.0F), view.getHeight() + loc[1]);
                break;
            }
        }
    }
}
