/*
 * Shows the devices the caller placed in devices as a list in an AlertDialog that an outside touch
 * does not close. onCreateDialog checks the layout's three required views, then builds the list
 * with a ClickableCallback bound to this fragment as the adapter payload. onDestroyView drops
 * listener and devices and turns cancelling back on.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeAdapter;
import androidx.fragment.app.DialogFragment;
import callbacks.ClickableCallback;
import app.core2.ViewFinder;
import app.dialog.ItemDiffCallback;

import com.calralix.audio.R;

import java.util.ArrayList;

public class DeviceSelectDialog extends DialogFragment {
    /**
     * Must be set before the dialog is built; null leaves the list empty. onDestroyView nulls it,
     * so a later onCreateDialog shows nothing unless the caller sets it again.
     */
    public ArrayList devices;
    public OnDeviceSelectListener listener;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With the listener cleared, nothing is left to call back into once the view is gone.
        this.listener = null;
        this.devices = null;
        setCancelable(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_device_select, null, false);
        // i follows the id being checked so the exception names the first missing view.
        int i = R.id.msg_header_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(inflate, R.id.msg_header_container);
        if (constraintLayout != null) {
            i = R.id.rv_content;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(inflate, R.id.rv_content);
            if (recyclerView != null) {
                i = R.id.tv_msg_title;
                TextView textView = (TextView) ViewFinder.findView(inflate, i);
                if (textView != null) {
                    // The inflated root is itself the ConstraintLayout used as dialog content and
                    // as the context for the layout manager.
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                    builder.setView(constraintLayout2);
                    ItemDiffCallback itemDiffCallback = new ItemDiffCallback(14);
                    final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(itemDiffCallback, 4);
                    recyclerView.setLayoutManager(new LinearLayoutManager(constraintLayout2.getContext()));
                    recyclerView.setAdapter(multiTypeAdapter);
                    multiTypeAdapter.payload = new ClickableCallback(2, this);
                    if (this.devices != null) {
                        multiTypeAdapter.submitList(this.devices);
                    }
                    AlertDialog create = builder.create();
                    // Outside touches leave this dialog open; the background is made transparent
                    // (ARGB 0) and the backdrop dimmed to 40%.
                    create.setCanceledOnTouchOutside(false);
                    create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    create.getWindow().setDimAmount(0.4f);
                    return create;
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
