/*
 * Shows a small text-entry dialog built as an AlertDialog around an inflated layout.
 * onCreateDialog checks each required child, prefills text, title and hint from public fields the
 * caller sets before showing, limits input to 30 characters and hands OK and cancel clicks to
 * dispatcher objects. On dismissal the listener is told of a cancel unless the dismissed flag was
 * set after onStart reset it.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.ViewFinder;
import app.dispatch.MultiRoleHolder;
import app.util3.AppUtils;

import com.calralix.audio.R;

import androidx.fragment.app.DialogFragment;

public class EditTextDialogFragment extends DialogFragment {
    /**
     * May stay null; onDismiss then reports nothing.
     */
    public EditDialogListener callback;
    /**
     * hint, initialText and title are read once, in onCreateDialog, so changes after the dialog is
     * built have no effect.
     */
    public String hint;
    public String initialText;
    public String title;

    /**
     * When true, onDismiss skips onCancel; onStart sets it back to false, so it has to be set
     * after the dialog starts for a dismissal to count as handled.
     */
    public boolean dismissed = false;

    @Override
    public final void onStart() {
        super.onStart();
        this.dismissed = false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_common_edit, null, false);

        // id tracks the child being looked up, so when a lookup fails the exception names the
        // first missing one; with tv_msg absent, for example, id holds tv_msg when the chain falls
        // through.
        int id = R.id.msg_header_container;
        if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.msg_header_container) != null) {
            id = R.id.tv_cancel;
            TextView cancelView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
            if (cancelView != null) {
                id = R.id.tv_msg;
                EditText messageEdit = (EditText) ViewFinder.findChildViewById(inflate, R.id.tv_msg);
                if (messageEdit != null) {
                    id = R.id.tv_msg_title;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_msg_title);
                    if (titleView != null) {
                        id = R.id.tv_ok;
                        TextView okView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ok);
                        if (okView != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            final MultiRoleHolder aICommDialogEditBinding = new MultiRoleHolder(root, cancelView, messageEdit, titleView, okView);
                            // Each field is applied only when AppUtils.isBlank says it is not
                            // blank, so blank values keep whatever the layout defines.
                            if (!AppUtils.isBlank(this.initialText)) {
                                messageEdit.setText(this.initialText);
                            }
                            if (!AppUtils.isBlank(this.title)) {
                                titleView.setText(this.title);
                            }
                            if (!AppUtils.isBlank(this.hint)) {
                                messageEdit.setHint(this.hint);
                            }

                            builder.setView(root);

                            // Caps typing at 30 characters and replaces any filters set on the
                            // EditText in XML; initialText was set above before this filter
                            // existed, so a longer prefilled text is not cut.
                            messageEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

                            okView.setOnClickListener(new ClickDispatcher(EditTextDialogFragment.this, 0, aICommDialogEditBinding));

                            cancelView.setOnClickListener(
                                    new DispatchClickListener(1, EditTextDialogFragment.this));

                            Dialog dialogCreate = builder.create();
                            // Touching outside does not dismiss; only the buttons, the back key or
                            // a dismiss() call close it.
                            dialogCreate.setCanceledOnTouchOutside(false);
                            // The transparent window background lets the layout's own shape show,
                            // and the 0.4 dim darkens what lies behind.
                            dialogCreate.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialogCreate.getWindow().setDimAmount(0.4f);
                            return dialogCreate;
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; getResourceName turns the failing id into
        // its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal not flagged as handled, the back key included, is reported as a cancel.
        if (this.callback != null && !this.dismissed) {
            this.callback.onCancel();
        }
    }
}
