/*
 * Handles the firmware update screen's buttons: one closes it, and the other shows a confirmation
 * dialog naming the version that can be installed, with the activity's dispatcher as its listener.
 */
package app.ui.listener;

import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.ui.OtaActivity;

import app.ui.listeners.CallbackDispatcher;
import app.dialog.MessageDialogFragment;

public final class OtaClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value asks to confirm the upgrade
    public final int action;
    public final OtaActivity activity;

    public OtaClickListener(OtaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OtaActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default: {
                MessageDialogFragment dialog = activity.loadingDialog;
                OtaInfo info = (OtaInfo) activity.viewModel.getResultLiveData().getValue();
                // Nothing happens until the view model has produced update info, and the isAdded
                // check keeps a quick second tap from showing the same fragment twice.
                if (info != null && !dialog.isAdded()) {
                    dialog.iconResId = R.drawable.icon_info;
                    dialog.message = activity.getString(R.string.wk_upgrade_confirm, info.getUpgradableVersion());
                    dialog.listener = new CallbackDispatcher(19, activity);
                    // The negative button lets the user back out of the upgrade.
                    dialog.showNegativeButton = true;
                    dialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
            }
        }
    }
}
