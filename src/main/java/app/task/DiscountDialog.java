/*
 * Builds the discount dialog as an AlertDialog around an inflated layout, and fails fast if any
 * required child view is absent. It applies the optional hint to the discount text and wires two
 * DiscountDialogClickListener instances to the activate and cancel views. hint is read while the
 * dialog is created, so it must be set before then; binding is read only when the activate view is
 * clicked.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.ViewFinder;
import app.util3.AppUtils;
import app.voice2.ActivityActionCallbackWrapper;
import androidx.fragment.app.DialogFragment;

public class DiscountDialog extends DialogFragment {
    public ActivityActionCallbackWrapper binding;
    public String hint;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(com.calralix.audio.R.layout.ai_dialog_disconut, null, false);

        // id always holds the last resource looked up, so the exception at the end names the first
        // missing view. Example: if ll_content is absent, lookup stops there and the message names
        // ll_content.
        int id;
        ImageView imageView = (ImageView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.iv_cancel));
        if (imageView != null) {
            id = com.calralix.audio.R.id.iv_top_logo;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.iv_top_logo));
            if (imageView2 != null) {
                id = com.calralix.audio.R.id.ll_content;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.ll_content));
                if (linearLayout != null) {
                    TextView textView = (TextView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.tv_activate_now));
                    if (textView != null) {
                        TextView discountText = (TextView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.tv_discount_text));
                        if (discountText != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            // A hint that AppUtils.isBlank judges blank leaves the layout's own
                            // hint in place.
                            if (!AppUtils.isBlank(hint)) {
                                discountText.setHint(hint);
                            }
                            builder.setView(constraintLayout);

                            // Mode 0 goes on the activate text and mode 1 on the cancel image.
                            textView.setOnClickListener(new DiscountDialogClickListener(DiscountDialog. this, 0));
                            imageView.setOnClickListener(new DiscountDialogClickListener(DiscountDialog. this, 1));

                            AlertDialog alertDialog = builder.create();

                            // Touching outside does not cancel. The default window background is
                            // replaced with transparency and the content behind is dimmed to 40%.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.getWindow().setDimAmount(0.4f);

                            return alertDialog;
                        }
                    }
                }
            }
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
