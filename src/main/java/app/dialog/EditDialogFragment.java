/*
 * Dialog with a title, a text field limited to 20 characters, and OK and Cancel controls.
 * onCreateDialog inflates the layout and checks that every required view exists. It prefills the
 * field from initialText and the title from titleText when they are non-empty. It then wires OK to
 * a ClickDispatcher that gets the bound views and Cancel to a DispatchClickListener. initialText
 * and titleText are public fields read once, when the dialog is created, so they must be set
 * before it is shown.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;

import app.dispatch.EditViews;
import util.StringUtils;
import app.core2.ViewFinder;
import app.ui.listener.EditRequest;
import app.task.ClickDispatcher;
import app.task.DispatchClickListener;

public class EditDialogFragment extends DialogFragment {

    /**
     * Not read in this class; the OK handler is given this fragment and can reach it through this
     * public field.
     */
    public EditRequest callback;
    public String initialText;
    public String titleText;

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View rootView = inflater.inflate(R.layout.dialog_common_edit, null, false);
        // Bind the layout's views; the first missing one is reported by its resource name
        int missingId = R.id.msg_header_container;
        // Example: if tv_ok is missing, missingId still holds tv_ok's ID when the nesting is left,
        // and the thrown message names tv_ok.
        if ((ConstraintLayout) ViewFinder.findView(rootView, R.id.msg_header_container) != null) {
            missingId = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findView(rootView, R.id.tv_cancel);
            if (tvCancel != null) {
                missingId = R.id.tv_msg;
                EditText etMsg = (EditText) ViewFinder.findView(rootView, R.id.tv_msg);
                if (etMsg != null) {
                    missingId = R.id.tv_msg_title;
                    TextView tvMsgTitle = (TextView) ViewFinder.findView(rootView, R.id.tv_msg_title);
                    if (tvMsgTitle != null) {
                        missingId = R.id.tv_ok;
                        TextView tvOk = (TextView) ViewFinder.findView(rootView, R.id.tv_ok);
                        if (tvOk != null) {
                            missingId = R.id.view_height_line;
                            View heightLine = ViewFinder.findView(rootView, R.id.view_height_line);
                            if (heightLine != null) {
                                missingId = R.id.view_width_line;
                                View widthLine = ViewFinder.findView(rootView, R.id.view_width_line);
                                if (widthLine != null) {
                                    ConstraintLayout layout = (ConstraintLayout) rootView;
                                    // EditViews bundles all seven bound views, so the OK handler
                                    // gets the field together with its title and controls.
                                    EditViews editViews = new EditViews(layout, tvCancel, etMsg, tvMsgTitle, tvOk,
                                            heightLine, widthLine);
                                    // When StringUtils.isEmpty reports initialText as empty, the
                                    // field keeps whatever the layout gives it.
                                    if (StringUtils.isEmpty(initialText)) {
                                    } else {
                                        etMsg.setText(initialText);
                                    }
                                    if (!StringUtils.isEmpty(titleText)) {
                                        tvMsgTitle.setText(titleText);
                                    }
                                    builder.setView(layout);
                                    // The 20-character filter is installed after the prefill, so
                                    // an initial text longer than 20 characters is kept whole.
                                    // Later insertions are refused once the text holds 20
                                    // characters.
                                    etMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                                    // ClickDispatcher with code 2 gets this fragment and the bound
                                    // views; DispatchClickListener with code 4 gets only the
                                    // fragment.
                                    tvOk.setOnClickListener(new ClickDispatcher(this,2,editViews));
                                    tvCancel.setOnClickListener(new DispatchClickListener(4,this));
                                    Dialog mDialog = builder.create();
                                    // Outside touches leave the dialog open.
                                    mDialog.setCanceledOnTouchOutside(false);
                                    Window window = mDialog.getWindow();
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // A dim amount of 0.4 darkens the screen behind the dialog by
                                    // 40 percent, unlike the undimmed device dialog.
                                    window.setDimAmount(0.4f);

                                    return mDialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the view's full resource
        // name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
