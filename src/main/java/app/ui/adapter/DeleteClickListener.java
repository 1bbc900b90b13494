/*
 * Handles a tap on a device row's delete action. It opens the device list fragment's shared
 * message dialog, asking the user to confirm deletion, and sets a CallTransDao with the fragment,
 * device MAC and item as the dialog's listener. It then calls e(true) on the row's swipe layout.
 * The host adapter's renderer must be an AddDeviceResultCallback that holds the fragment.
 */
package app.ui.adapter;

import android.view.View;

import app.dialog.MessageDialogFragment;
import app.device.AddDeviceResultCallback;
import app.device.DeviceListFragment;
import app.ai.adapter.MultiTypeChatAdapter;
import ai.feature.db.CallTransDao;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceListItem;

public final class DeleteClickListener implements View.OnClickListener {
    public final MultiTypeChatAdapter host;
    public final DeviceListItem item;
    public final ActionHolder viewHolder;

    public DeleteClickListener(MultiTypeChatAdapter host, DeviceListItem item, ActionHolder viewHolder) {
        this.host = host;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The renderer is cast to AddDeviceResultCallback, so any other renderer type throws
        // ClassCastException.
        DeviceListFragment fragment = ((AddDeviceResultCallback) host.renderer).fragment;
        DeviceListItem item = this.item;
        String mac = item.getMac();
        MessageDialogFragment dialog = fragment.messageDialog;
        // Ask for confirmation before deleting the device
        if (!dialog.isAdded()) {
            // The isAdded check keeps a repeated tap from showing the dialog again while it is
            // already attached; in that case the dialog's title, message and listener are left
            // unchanged.
            dialog.title = fragment.getString(R.string.wk_dialog_hint);
            dialog.message = fragment.getString(R.string.wk_delete_device_msg);
            CallTransDao callback = new CallTransDao();
            callback.fragment = fragment;
            callback.mac = mac;
            callback.item = item;
            dialog.listener = callback;
            dialog.showNegativeButton = true;
            dialog.show(fragment.getParentFragmentManager(), fragment.getTag());
        }
        // Runs whether or not the dialog was shown, so every tap makes this call.
        viewHolder.action.swipeLayout.e(true);
    }
}
