/*
 * Shows a bottom-anchored sheet with three text actions: cancel, take a photo and pick from the
 * gallery. Each action gets a PhotoDialogClickListener holding this dialog and case number 0, 1 or
 * 2. Those listeners read the public callback field to reach the activity. onCreateDialog builds
 * the AlertDialog from the inflated layout, and onStart later adjusts its window once that window
 * exists.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.calralix.audio.R;

import app.core2.ViewFinder;

import app.ui.listener.EditRequest;

public class ChoosePhotoDialog extends DialogFragment {
    /**
     * Set by the caller before the dialog is shown; when it is null, the photo and gallery actions
     * only dismiss the dialog.
     */
    public EditRequest callback;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog can return null when the fragment shows no dialog, and the window can be null
        // too; either way all window setup is skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // Color 0 is fully transparent, so only the layout's own background shows around the
        // sheet.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full width, wrapped height, anchored to the bottom
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = 80;
        attributes.width = -1;
        attributes.height = -2;
        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(attributes);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_photo, null, false);
        // i always holds the id currently being checked, so the exception below names the first
        // view that is missing.
        int i = R.id.tv_cancel;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
        if (textView != null) {
            i = R.id.tv_choose_photo;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_choose_photo);
            if (textView2 != null) {
                i = R.id.tv_photo;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_photo);
                if (textView3 != null) {
                    i = R.id.view_line;
                    if (ViewFinder.findChildViewById(inflate, R.id.view_line) != null) {
                        i = R.id.view_line1;
                        if (ViewFinder.findChildViewById(inflate, R.id.view_line1) != null) {
                            // The layout root must be a ConstraintLayout; any other root type
                            // makes this cast throw ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            // Case numbers match PhotoDialogClickListener: 0 only dismisses, 1
                            // opens the camera, 2 opens the image picker.
                            textView.setOnClickListener(new PhotoDialogClickListener(this, 0));
                            textView3.setOnClickListener(new PhotoDialogClickListener(this, 1));
                            textView2.setOnClickListener(new PhotoDialogClickListener(this, 2));
                            builder.setView(constraintLayout);
                            AlertDialog create = builder.create();
                            // Tapping outside cancels the dialog, and a dim amount of 0.4 darkens
                            // the screen behind it to 40 percent.
                            create.setCanceledOnTouchOutside(true);
                            create.getWindow().setDimAmount(0.4f);
                            return create;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
