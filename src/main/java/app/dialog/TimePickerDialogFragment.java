/*
 * Shows a dialog with an hour, minute and second wheel and OK and cancel buttons, built from the
 * dialog_time_picker layout. onCreateDialog checks for six views and wraps them in an
 * ItemSuggestionBinding. It labels the wheels from string resources and limits the range to
 * between 0:00:00 and 23:59:00. It then styles the wheels. OK clicks go to ClickDispatcher with
 * code 4 and the binding, and cancel clicks go to DispatchClickListener with code 5. Both get this
 * fragment.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.calralix.audio.R;

import app.ui.listeners.MultiCallback2;
import app.core2.ViewFinder;
import app.util3.DimenUtils;
import app.task.ClickDispatcher;
import app.task.DispatchClickListener;
import timepicker.ItemSuggestionBinding;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimePickerDialogFragment extends DialogFragment {
    public MultiCallback2 timeCallback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
        // Views are looked up one by one; the id of the first missing one is reported
        int missingId = R.id.constraintLayout4;
        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.constraintLayout4) != null) {
            missingId = R.id.time_picker;
            TimeWheelLayout timePicker = (TimeWheelLayout) ViewFinder.findChildViewById(root, R.id.time_picker);
            if (timePicker != null) {
                missingId = R.id.tv_cancel;
                TextView cancelBtn = (TextView) ViewFinder.findChildViewById(root, R.id.tv_cancel);
                if (cancelBtn != null) {
                    missingId = R.id.tv_ok;
                    TextView okBtn = (TextView) ViewFinder.findChildViewById(root, R.id.tv_ok);
                    if (okBtn != null) {
                        missingId = R.id.view;
                        View background = ViewFinder.findChildViewById(root, R.id.view);
                        if (background != null) {
                            missingId = R.id.view_line;
                            View line = ViewFinder.findChildViewById(root, R.id.view_line);
                            if (line != null) {
                                // The cast assumes that the root of dialog_time_picker is a
                                // ConstraintLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                // Packs all the views found into one binding, which is handed to
                                // the OK button's ClickDispatcher.
                                ItemSuggestionBinding binding = new ItemSuggestionBinding(rootLayout, timePicker,
                                        cancelBtn, okBtn, background, line);
                                builder.setView(rootLayout);
                                String hourTitleText = this.getString(R.string.wk_hour);
                                String minuteTitleText = this.getString(R.string.wk_minute);
                                String secondTitleText = this.getString(R.string.wk_second_simple);
                                // The three resource strings are assigned in hour, minute, second
                                // order to the hour, minute and second labels.
                                timePicker.getHourLabelView().setText(hourTitleText);
                                timePicker.getMinuteLabelView().setText(minuteTitleText);
                                timePicker.getSecondLabelView().setText(secondTitleText);
                                // Converts 20 dp to pixels, rounding to the nearest pixel: with a
                                // density of 3.0 this gives 60.5, which becomes 60. The result is
                                // used as right padding on the minute label only.
                                int padding = (int) (20f * this.requireContext().getResources().getDisplayMetrics().density + 0.5f);
                                timePicker.getMinuteLabelView().setPadding(0, 0, padding, 0);
                                // The earliest time allowed is 0:00:00 and the latest is 23:59:00,
                                // so every end time has seconds equal to zero.
                                timePicker.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 0), null);
                                // The default is a TimeEntity built with its no-argument
                                // constructor.
                                timePicker.setDefaultValue(new TimeEntity());

                                timePicker.setIndicatorEnabled(false);
                                // setCurtainEnabled(false) further down runs after this call, so
                                // the wheel ends up with the curtain disabled.
                                timePicker.setCurtainEnabled(true);
                                timePicker.setAtmosphericEnabled(true);
                                timePicker.setCurtainColor(this.requireContext().getColor(R.color.primary_color));
                                timePicker.setCurtainRadius((int) (5 * this.requireContext().getResources().getDisplayMetrics().density + 0.5f));
                                // This is the final curtain setting, and it overrides the true set
                                // a few statements earlier.
                                timePicker.setCurtainEnabled(false);
                                // Only the hour and minute labels are recolored; the second label
                                // keeps its color from the layout.
                                timePicker.getHourLabelView().setTextColor(this.requireContext().getColor(R.color.text_color_w));
                                timePicker.getMinuteLabelView().setTextColor(this.requireContext().getColor(R.color.text_color_w));
                                timePicker.setCurtainCorner(1);
                                // Three rows are visible, with the selected row in the middle.
                                timePicker.setVisibleItemCount(3);
                                timePicker.setSelectedTextBold(true);
                                timePicker.setSelectedTextColor(this.requireContext().getColor(R.color.text_color_w));
                                timePicker.setTextColor(this.requireContext().getColor(R.color.text_color_w));
                                // The selected row uses bold 18 sp and the other rows 15 sp, both
                                // converted to pixels.
                                timePicker.setSelectedTextSize(DimenUtils.spToPx(this.requireContext(), 18.0f));
                                timePicker.setTextSize(DimenUtils.spToPx(this.requireContext(), 15.0f));

                                okBtn.setOnClickListener(new ClickDispatcher(this, 4, binding));
                                cancelBtn.setOnClickListener(new DispatchClickListener(5, this));
                                final AlertDialog dialog = builder.create();
                                // Touching outside closes the dialog without going through either
                                // button listener.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                                dialog.getWindow().setDimAmount(0.4f);
                                return dialog;
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the first view that was missing, and the failure is
        // thrown as a NullPointerException.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
