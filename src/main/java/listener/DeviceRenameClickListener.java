/*
 * Acts on the rename screen's taps by kind; only the default branch talks to the earbuds.
 */
package listener;

import android.view.View;

import com.calralix.audio.ui.DeviceRenameActivity;

import app.ui.listeners.CompositeCallback;

/** The rename screen's taps: 0 back, 1 clears the name, 2 sends the typed name to the earbuds. */
public final class DeviceRenameClickListener implements View.OnClickListener {
    public final DeviceRenameActivity activity;
    public final int kind;

    public DeviceRenameClickListener(DeviceRenameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.binding.messageInput.setText("");
                break;
            // Kind 2 and any other kind land here. The typed name is trimmed first, so "  Buds "
            // is sent as "Buds", and the result goes to a CompositeCallback built from the kind
            // and the activity.
            default:
                String name = activity.binding.messageInput.getText().toString().trim();
                activity.renameViewModel.deviceSource.setDeviceName(name, new CompositeCallback(kind, activity));
                break;
        }
    }
}
