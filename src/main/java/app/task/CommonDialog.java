/*
 * A reusable confirm dialog whose title, message, icon, button labels and cancel visibility come
 * from public fields that the caller sets before show(). onCreateDialog binds those fields into
 * the inflated layout and wires ok and cancel to CommonDialogClickListener with indexes 0 and 1.
 * onDestroyView resets the fields, so the same instance can be filled and shown again for the next
 * prompt. show() logs an IllegalStateException from the fragment manager instead of letting it
 * propagate.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calralix.audio.R;

import app.core2.ViewFinder;
import app.util3.AppUtils;
import app.util3.FileLogger;

public class CommonDialog extends DialogFragment {
    /**
     * A non-zero value shows this drawable in place of the title; zero shows the title text
     * instead.
     */
    public int iconRes;
    public boolean showCancel;
    /**
     * Applied through setCancelable in onCreateDialog, so it decides whether back press dismisses;
     * a touch outside never does.
     */
    public boolean dismissible;
    public DialogCallback confirmListener;
    public String title = "";
    public String message = "";
    public String okText = "";
    public final String cancelText;

    public CommonDialog() {
        this.cancelText = "";
        this.showCancel = true;
        this.dismissible = true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the listener and restores the defaults after each showing, so a caller that
        // reuses this instance, as with a shared tip dialog, starts from a known state and does
        // not keep a stale callback.
        this.confirmListener = null;
        this.iconRes = 0;
        this.showCancel = true;
        this.title = "";
        this.message = "";
        // The constructor leaves okText empty; after the first dismissal it holds the confirm
        // string, so later showings get that label unless the caller sets another.
        this.okText = this.getString(R.string.ysai_confirm);
        this.dismissible = true;
        this.setCancelable(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View root = this.requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_common, null, false);
        // missingId tracks the view being checked, so the exception below names the first one that
        // is missing. For example, a layout without tv_msg fails after iv_msg_icon,
        // msg_header_container and tv_cancel were found.
        int missingId = R.id.iv_msg_icon;

        ImageView iconIV = (ImageView) ViewFinder.findChildViewById(root, missingId);
        if(iconIV != null) {
            missingId = R.id.msg_header_container;
            ConstraintLayout headerContainer = (ConstraintLayout) ViewFinder.findChildViewById(root, missingId);
            if(headerContainer != null) {
                missingId = R.id.tv_cancel;
                TextView cancel = (TextView) ViewFinder.findChildViewById(root, missingId);
                if(cancel != null) {
                    missingId = R.id.tv_msg;
                    TextView msgTV = (TextView) ViewFinder.findChildViewById(root, missingId);
                    if(msgTV != null) {
                        missingId = R.id.tv_msg_title;
                        TextView msgTitleTV = (TextView) ViewFinder.findChildViewById(root, missingId);
                        if(msgTitleTV != null) {
                            missingId = R.id.tv_ok;
                            TextView okTV = (TextView) ViewFinder.findChildViewById(root, missingId);
                            if(okTV != null) {
                                ConstraintLayout layout = (ConstraintLayout) root;
                                builder.setView(layout);
                                msgTitleTV.setText(this.title);
                                msgTV.setText(this.message);
                                // A blank okText leaves the label from the layout in place.
                                if(!AppUtils.isBlank(this.okText)) {
                                    okTV.setText(this.okText);
                                }

                                if(!AppUtils.isBlank(this.cancelText)) {
                                    cancel.setText(this.cancelText);
                                }

                                // Icon and title are exclusive. For example, iconRes 0, as
                                // ChoosePhotoClickListener sets it, hides the icon and shows the
                                // title.
                                if(this.iconRes != 0) {
                                    iconIV.setVisibility(View.VISIBLE);
                                    msgTitleTV.setVisibility(View.GONE);
                                    iconIV.setImageResource(this.iconRes);
                                } else {
                                    iconIV.setVisibility(View.GONE);
                                    msgTitleTV.setVisibility(View.VISIBLE);
                                }

                                if(this.showCancel) {
                                    cancel.setVisibility(View.VISIBLE);
                                } else {
                                    cancel.setVisibility(View.GONE);
                                }

                                okTV.setOnClickListener(new CommonDialogClickListener(this, 0));
                                cancel.setOnClickListener(new CommonDialogClickListener(this, 1));
                                AlertDialog dialog = builder.create();
                                // Outside touches never close the dialog; back press follows
                                // dismissible through setCancelable, which on a DialogFragment
                                // governs the dialog it creates.
                                dialog.setCanceledOnTouchOutside(false);
                                this.setCancelable(this.dismissible);
                                // ColorDrawable(0) is fully transparent, so only the layout's own
                                // background shows; a dim amount of 0.4 darkens what lies behind.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                dialog.getWindow().setDimAmount(0.4F);
                                return dialog;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // super.show commits a fragment transaction, which throws IllegalStateException once
            // the activity's state has been saved. That case is logged under tag, and the dialog
            // is not shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            FileLogger.logError(tag, "DialogFragment show error: " + e.getMessage());
        }
    }
}
