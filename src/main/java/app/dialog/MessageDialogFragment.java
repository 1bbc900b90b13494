/*
 * Shows a two-button message dialog built from the dialog_common layout, configured through public
 * fields that callers set before the dialog is created. onCreateDialog inflates the layout and
 * checks for each required view, then copies the title, message and button texts into it. It shows
 * either the icon or the title and picks which buttons and divider lines are visible. OK clicks
 * are wired to ButtonClickListener type 0 and cancel clicks to type 1; each dismisses the dialog
 * and then tells the listener. onDestroyView clears the listener and resets most fields, so a
 * reused instance must be configured again before it is shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.calralix.audio.R;

import app.core2.ViewFinder;
import app.core2.StringUtils;

public class MessageDialogFragment extends DialogFragment {
    /**
     * Nonzero shows this drawable in the icon view and hides the title text; 0 hides the icon and
     * shows the title.
     */
    public int iconResId;
    /**
     * Receives onConfirm or onCancel after the dialog is dismissed; when null, a button click only
     * dismisses.
     */
    public DialogCallback listener;
    public String title = "";
    public String message = "";
    /**
     * An empty string leaves the button with the text from the layout; this rule applies to both
     * button texts.
     */
    public String positiveText = "";
    public String negativeText = "";
    public boolean showNegativeButton = true;
    public boolean showPositiveButton = true;

    /** Whether this dialog is on screen now. */
    public boolean isShowing() {
        // False when no dialog has been created yet, as well as when the dialog exists but is
        // hidden.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.listener = null;
        this.iconResId = 0;
        this.showNegativeButton = true;
        this.title = "";
        this.message = "";
        this.positiveText = getString(R.string.wk_ok);
        // Lets the back key cancel the dialog again, whatever a caller set before.
        setCancelable(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The view is inflated with no parent, because the builder attaches it to the dialog.
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        // Views are looked up one by one; the id of the first missing one is reported
        int missingId = R.id.iv_msg_icon;
        ImageView ivMsgIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_msg_icon);
        if (ivMsgIcon != null) {
            missingId = R.id.msg_header_container;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.msg_header_container) != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(root, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_msg;
                    TextView tvMsg = (TextView) ViewFinder.findChildViewById(root, R.id.tv_msg);
                    if (tvMsg != null) {
                        missingId = R.id.tv_msg_title;
                        TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(root, R.id.tv_msg_title);
                        if (tvMsgTitle != null) {
                            missingId = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewFinder.findChildViewById(root, R.id.tv_ok);
                            if (tvOk != null) {
                                missingId = R.id.view_height_line;
                                View viewHeightLine = ViewFinder.findChildViewById(root, R.id.view_height_line);
                                if (viewHeightLine != null) {
                                    missingId = R.id.view_width_line;
                                    View viewWidthLine = ViewFinder.findChildViewById(root, R.id.view_width_line);
                                    if (viewWidthLine != null) {
                                        // This point is reached only when all eight views were
                                        // found; otherwise control falls through to the exception
                                        // below.
                                        builder.setView((ConstraintLayout) root);

                                        tvMsgTitle.setText(this.title);
                                        // Clears any drawables on the title text, so only the text
                                        // is shown.
                                        tvMsgTitle.setCompoundDrawables(null, null, null, null);
                                        tvMsg.setText(this.message);
                                        if (!StringUtils.isEmpty(this.positiveText)) {
                                            tvOk.setText(this.positiveText);
                                        }
                                        if (!StringUtils.isEmpty(this.negativeText)) {
                                            tvCancel.setText(this.negativeText);
                                        }
                                        // For example, iconResId 0 gives an icon that is GONE and
                                        // a title that is VISIBLE.
                                        if (this.iconResId != 0) {
                                            ivMsgIcon.setVisibility(View.VISIBLE);
                                            tvMsgTitle.setVisibility(View.GONE);
                                            ivMsgIcon.setImageResource(this.iconResId);
                                        } else {
                                            ivMsgIcon.setVisibility(View.GONE);
                                            tvMsgTitle.setVisibility(View.VISIBLE);
                                        }
                                        // Button and divider cases: with both buttons, the width
                                        // line is visible; with cancel only, both lines become
                                        // invisible and OK is gone; with OK only, the width line
                                        // is invisible, cancel is gone and the height line keeps
                                        // its layout state; with neither, both buttons are gone
                                        // and the lines are not touched.
                                        if (this.showNegativeButton) {
                                            if (this.showPositiveButton) {
                                                viewWidthLine.setVisibility(View.VISIBLE);
                                            } else {
                                                viewHeightLine.setVisibility(View.INVISIBLE);
                                                viewWidthLine.setVisibility(View.INVISIBLE);
                                            }
                                            tvCancel.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCancel.setVisibility(View.GONE);
                                        }
                                        if (this.showPositiveButton) {
                                            if (this.showNegativeButton) {
                                                viewWidthLine.setVisibility(View.VISIBLE);
                                            } else {
                                                viewWidthLine.setVisibility(View.INVISIBLE);
                                            }
                                            tvOk.setVisibility(View.VISIBLE);
                                        } else {
                                            tvOk.setVisibility(View.GONE);
                                        }

                                        // Type 0 leads to onConfirm and type 1 to onCancel.
                                        tvOk.setOnClickListener(new ButtonClickListener(this, 0));
                                        tvCancel.setOnClickListener(new ButtonClickListener(this, 1));
                                        Dialog dialog = builder.create();
                                        // Touching outside does not close this dialog; whether the
                                        // back key closes it depends on setCancelable.
                                        dialog.setCanceledOnTouchOutside(false);
                                        Window window = dialog.getWindow();
                                        // A fully transparent window background means only the
                                        // inflated layout is drawn, over a 40 percent dim of the
                                        // screen behind it.
                                        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                                        window.setDimAmount(0.4f);
                                        return dialog;
                                    }
                                }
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
