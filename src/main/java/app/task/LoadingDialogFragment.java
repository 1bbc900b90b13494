package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calralix.audio.R;

import app.core2.ViewFinder;

/**
 * The AI screens' loading dialog: a spinner with an optional message under it. Callers set
 * message (and call DispatchTask kind 0 on the UI thread to refresh a dialog already showing) and
 * may set timeoutMs, after which a shown dialog closes itself.
 */
public class LoadingDialogFragment extends DialogFragment {
    public String message;
    /** The message's view while the dialog exists, else null. */
    public TextView messageView;
    /** Milliseconds after showing that the dialog closes itself; 0 keeps it until dismissed. */
    public long timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::dismissAllowingStateLoss;

    /** Whether the dialog is up on screen. */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    /** Shows message under the spinner, or hides the line when the message is blank. */
    public void showMessage() {
        if (this.message == null || this.message.trim().isEmpty()) {
            this.messageView.setVisibility(View.GONE);
        } else {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(this.message);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        ImageView spinner = ViewFinder.findChildViewById(root, R.id.iv_loading);
        this.messageView = ViewFinder.findChildViewById(root, R.id.textView8);
        if (spinner == null || this.messageView == null) {
            int missing = spinner == null ? R.id.iv_loading : R.id.textView8;
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missing)));
        }
        showMessage();
        // One even turn a second around the image's centre, repeated without end.
        Animation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        spinner.startAnimation(rotate);
        builder.setView(root);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.handler.removeCallbacks(this.timeoutTask);
        if (this.timeoutMs > 0) {
            this.handler.postDelayed(this.timeoutTask, this.timeoutMs);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.handler.removeCallbacks(this.timeoutTask);
        this.messageView = null;
    }
}
