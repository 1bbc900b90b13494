/*
 * Shows a dialog with a single option wheel and an OK button, built from the dialog_picker layout.
 * Callers set options and defaultPosition before the dialog is created. onCreateDialog checks that
 * the OK button, the divider and the wheel are present. It then wraps them in a ChatImageBinding
 * and styles the wheel. It loads the options and the start position and passes OK clicks to
 * ClickDispatcher with code 3, together with that binding.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.calralix.audio.R;

import java.util.List;

import app.core2.ViewFinder;
import app.util3.DimenUtils;
import app.task.ClickDispatcher;
import optionpicker.ChatImageBinding;
import callbacks.ClickableCallback;

public class OptionPickerDialogFragment extends DialogFragment {
    public ClickableCallback callback;
    /**
     * Index selected when the wheel first appears; it is applied even when options is null.
     */
    public int defaultPosition;
    public List options;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_picker, null, false);
        // Views are looked up one by one; the id of the first missing one is reported
        int missingId = R.id.tv_ok;
        TextView okBtn = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
        if (okBtn != null) {
            missingId = R.id.view2;
            View divider = ViewFinder.findChildViewById(view, R.id.view2);
            if (divider != null) {
                missingId = R.id.wheel_option;
                OptionWheelLayout optionPicker = (OptionWheelLayout) ViewFinder.findChildViewById(view, R.id.wheel_option);
                if (optionPicker != null) {
                    // The cast assumes that the root of dialog_picker is a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The binding carries the views that were found into the OK button's
                    // ClickDispatcher.
                    ChatImageBinding binding = new ChatImageBinding(root, okBtn, divider, optionPicker);
                    builder.setView(root);
                    optionPicker.setIndicatorEnabled(false);
                    optionPicker.setCurtainEnabled(true);
                    optionPicker.setAtmosphericEnabled(true);
                    optionPicker.setCurtainColor(this.requireContext().getColor(R.color.item_color_g_tr));
                    optionPicker.setCurtainCorner(1);
                    // Converts 5 dp to pixels, rounding to the nearest pixel: with a density of
                    // 2.0 this gives 10.5, which becomes 10.
                    optionPicker.setCurtainRadius((int) (5 * this.requireContext().getResources().getDisplayMetrics().density + 0.5f));
                    // Three rows are visible, with the selected row in the middle.
                    optionPicker.setVisibleItemCount(3);
                    optionPicker.setSelectedTextBold(false);
                    optionPicker.setSelectedTextColor(this.requireContext().getColor(R.color.text_color_w));
                    optionPicker.setTextColor(this.requireContext().getColor(R.color.text_color_w));
                    // The selected row uses 17 sp and the other rows 15 sp, both converted to
                    // pixels for the current context.
                    optionPicker.setSelectedTextSize(DimenUtils.spToPx(this.requireContext(), 17.0f));
                    optionPicker.setTextSize(DimenUtils.spToPx(this.requireContext(), 15.0f));
                    // When options is null, no data is loaded and the wheel keeps whatever it held
                    // already.
                    if (this.options != null)
                        optionPicker.setData(this.options);
                    optionPicker.setDefaultPosition(this.defaultPosition);

                    okBtn.setOnClickListener(new ClickDispatcher(this, 3, binding));
                    final AlertDialog dialog = builder.create();
                    // Unlike the message dialog, touching outside closes this one.
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    // The window is styled only if the dialog has one.
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        window.setDimAmount(0.4f);
                    }
                    return dialog;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
