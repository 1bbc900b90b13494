/*
 * Shows a dialog with cancel, take-photo and choose-photo options, each wired to a
 * ChoosePhotoClickListener that holds this dialog and an index. That listener reads activityHolder
 * from this dialog, so activityHolder must be set before a click for the photo actions to reach
 * the activity. onStart then pins the window to the bottom of the screen at full width.
 */
package app.task;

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

import com.calralix.audio.R;

import app.ui.listeners.TtsEngine;
import androidx.fragment.app.DialogFragment;
import app.core2.ViewFinder;

public class ChoosePhotoDialog extends DialogFragment {
    /**
     * Read by ChoosePhotoClickListener on the take-photo and choose-photo clicks; when it is null,
     * those clicks only dismiss the dialog.
     */
    public TtsEngine activityHolder;

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                // 80 is Gravity.BOTTOM. With width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT),
                // the dialog spans the screen width and takes the height of its content.
                layoutParams.gravity = 80;
                layoutParams.width = -1;
                layoutParams.height = -2;
                window.setAttributes(layoutParams);
            }
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View root = this.requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_choose_photo, null, false);
        // missingId always holds the id of the view being looked up, so the exception after the
        // nested checks names the first view the layout lacks.
        int missingId = R.id.tv_cancel;
        TextView cancel = (TextView) ViewFinder.findChildViewById(root, missingId);
        if (cancel != null) {
            missingId = R.id.tv_choose_photo;
            TextView choosePhoto = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (choosePhoto != null) {
                missingId = R.id.tv_photo;
                TextView takePhoto = (TextView) ViewFinder.findChildViewById(root, missingId);
                if (takePhoto != null) {
                    missingId = R.id.view_line;
                    View line = ViewFinder.findChildViewById(root, missingId);
                    if (line != null) {
                        ConstraintLayout layout = (ConstraintLayout) root;
                        // These indexes match ChoosePhotoClickListener's switch: 0 only dismisses,
                        // 1 takes the camera path, and 2 falls into its default case, which
                        // launches the image picker.
                        cancel.setOnClickListener(new ChoosePhotoClickListener(this, 0));
                        takePhoto.setOnClickListener(new ChoosePhotoClickListener(this, 1));
                        choosePhoto.setOnClickListener(new ChoosePhotoClickListener(this, 2));
                        builder.setView(layout);
                        Dialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setDimAmount(0.4F);
                        return dialog;
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
