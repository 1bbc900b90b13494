/*
 * Shows a single wheel of options in an AlertDialog, with an optional title and an OK button. The
 * caller sets options, title and defaultPosition before the dialog is built. onCreateDialog checks
 * the layout, styles the wheel, loads the data and gives the OK button a ClickDispatcher holding
 * this fragment and the binding. onDestroyView clears title, so a reused fragment needs it set
 * again.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.DialogFragment;
import app.core2.ViewFinder;
import optionpicker.ChatImageBinding;
import app.util3.DimenUtils;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.calralix.audio.R;

import java.util.List;

public class WheelPickerDialog extends DialogFragment {
    public List options;
    /**
     * An empty title hides the whole title container in onCreateDialog.
     */
    public String title = "";
    /**
     * Starting index for the wheel; it is applied even when options is null.
     */
    public int defaultPosition;
    public ResultCallback listener;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.title = "";
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_picker, null, false);
        // i follows the id being checked, so the exception names the first missing view; e.g.
        // without wheel_option it reports that id.
        int i = R.id.picker_title_container;
        ConstraintLayout titleContainer = (ConstraintLayout) ViewFinder.findView(view, R.id.picker_title_container);
        if (titleContainer != null) {
            i = R.id.tv_ok;
            TextView tvOk = (TextView) ViewFinder.findView(view, R.id.tv_ok);
            if (tvOk != null) {
                i = R.id.tv_picker_title;
                TextView tvPickerTitle = (TextView) ViewFinder.findView(view, R.id.tv_picker_title);
                if (tvPickerTitle != null) {
                    i = R.id.view_height_line;
                    View viewHeightLine = ViewFinder.findView(view, R.id.view_height_line);
                    if (viewHeightLine != null) {
                        i = R.id.wheel_option;
                        OptionWheelLayout wheelOption = (OptionWheelLayout) ViewFinder.findView(view, R.id.wheel_option);
                        if (wheelOption != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            // Only the OK text, the divider and the wheel go into the binding; the
                            // title views are used directly below.
                            ChatImageBinding binding = new ChatImageBinding(root, tvOk, viewHeightLine, wheelOption);
                            builder.setView(root);
                            tvPickerTitle.setText(this.title);
                            // TextUtils.isEmpty is true for both null and "", so either one hides
                            // the title container.
                            titleContainer.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
                            wheelOption.setIndicatorEnabled(false);
                            wheelOption.setCurtainEnabled(true);
                            wheelOption.setAtmosphericEnabled(true);
                            wheelOption.setCurtainColor(getContext().getColor(R.color.ai_five_color));
                            wheelOption.setCurtainCorner(1);
                            // The curtain radius is 5dp and the text 17sp for the selected row and
                            // 15sp for the rest, each passed through DimenUtils before use.
                            wheelOption.setCurtainRadius(DimenUtils.dpToPx(getContext(), 5.0f));
                            wheelOption.setVisibleItemCount(3);
                            wheelOption.setSelectedTextBold(false);
                            wheelOption.setSelectedTextColor(getContext().getColor(R.color.ai_text_color));
                            wheelOption.setTextColor(getContext().getColor(R.color.ai_text_color));
                            wheelOption.setSelectedTextSize(DimenUtils.spToPx(getContext(), 17.0f));
                            wheelOption.setTextSize(DimenUtils.spToPx(getContext(), 15.0f));
                            // With options null no data is set, yet the default position below is
                            // still passed to the wheel.
                            if (this.options != null) {
                                wheelOption.setData(this.options);
                            }
                            wheelOption.setDefaultPosition(this.defaultPosition);
                            tvOk.setOnClickListener(new ClickDispatcher(this, 1, binding));
                            AlertDialog dialog = builder.create();
                            // An outside touch closes this dialog; the background is transparent
                            // (ARGB 0) and the backdrop dimmed to 40%.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
