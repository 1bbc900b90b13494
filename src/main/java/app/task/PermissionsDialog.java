/*
 * Shows a notice at the top of the screen with a title and a message taken from public fields set
 * before show(). It wires no click listeners and does not close on a touch outside. onDestroyView
 * clears both fields and restores cancelability, so a reused instance needs its text set again
 * each time.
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

import androidx.fragment.app.DialogFragment;
import app.core2.ViewFinder;

public class PermissionsDialog extends DialogFragment {
    /**
     * Copied into the layout only in onCreateDialog, so a change made after the dialog is created
     * does not show.
     */
    public String title;
    public String message;

    public PermissionsDialog() {
        this.title = "";
        this.message = "";
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.title = "";
        this.message = "";
        this.setCancelable(true);
    }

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
                // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1). With x and y at 0, the
                // dialog sits flush at the top, full width (-1) and as tall as its content (-2).
                layoutParams.gravity = 49;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = -1;
                layoutParams.height = -2;
                window.setAttributes(layoutParams);
            }
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View root = this.requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_permissions, null, false);
        // missingId names the view being checked, so the exception reports the first one absent.
        // The TextView named listener holds the message.
        int missingId = R.id.tv_msg;
        TextView listener = (TextView) ViewFinder.findChildViewById(root, missingId);
        if (listener != null) {
            missingId = R.id.tv_msg_title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (titleView != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                builder.setView(layout);
                titleView.setText(this.title);
                listener.setText(this.message);
                AlertDialog dialog = builder.create();
                // A touch outside never closes it; back press still can unless a caller turns
                // cancelability off, and onDestroyView turns it back on.
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setDimAmount(0.4F);
                return dialog;
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
