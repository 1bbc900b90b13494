/*
 * Dispatches clicks on the AI home record card screen by a type code fixed at construction. Most
 * types wrap a home card runnable with its own code and pass it to the activity's run-after-check
 * gate. Type 10 is the only one that passes true as the second argument. Type 7 closes the screen
 * and type 8 opens settings. Type 14 opens the account screen once the network is up, and any
 * unlisted type opens the device selection dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

import device.DeviceStore;
import app.task.CommonDialog;
import app.task.DeviceSelectDialog;
import app.config2.ResultKey;
import app.device.model.DeviceModelImpl;
import app.util3.AppUtils;

public final class HomeRecordClickListener implements View.OnClickListener {
    public final AIHomeRecordCardActivity activity;
    public final int type;

    public HomeRecordClickListener(AIHomeRecordCardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Click types and runnable codes do not match one to one: click type 0 runs code 6
                // and click type 6 runs code 2. Keep this mapping intact when adding buttons.
                activity.runAfterCheck(new HomeCardRunnable(activity,6), false);
                break;
            case 1:
                activity.runAfterCheck(new HomeCardRunnable(activity,11), false);
                break;
            case 2:
                activity.runAfterCheck(new HomeCardRunnable(activity,5), false);
                break;
            case 3:
                activity.runAfterCheck(new HomeCardRunnable(activity,8), false);
                break;
            case 4:
                activity.runAfterCheck(new HomeCardRunnable(activity,10), false);
                break;
            case 5:
                activity.runAfterCheck(new HomeCardRunnable(activity,7), false);
                break;
            case 6:
                activity.runAfterCheck(new HomeCardRunnable(activity,2), false);
                break;
            case 7:
                activity.finish();
                break;
            case 8:
                AppUtils.startActivity(activity, SettingsActivity.class);
                break;
            case 9:
                activity.runAfterCheck(new HomeCardRunnable(activity,9), false);
                break;
            case 10:
                // This is the only gate call with true.
                activity.runAfterCheck(new HomeCardRunnable(activity,12), true);
                break;
            case 11:
                activity.runAfterCheck(new HomeCardRunnable(activity,1), false);
                break;
            case 12:
                activity.runAfterCheck(new HomeCardRunnable(activity,3), false);
                break;
            case 13:
                activity.runAfterCheck(new HomeCardRunnable(activity,4), false);
                break;
            case 14:
                // When offline, a tip with no icon and no cancel button, which cannot be dismissed
                // by back, is shown once and navigation stops.
                if (!AppUtils.isNetworkConnected(activity)) {
                    CommonDialog tipDialog = activity.listeners;
                    if (!tipDialog.isAdded()) {
                        tipDialog.iconRes = 0;
                        tipDialog.setCancelable(false);
                        tipDialog.showCancel = false;
                        tipDialog.title = activity.getString(R.string.ysai_tip);
                        tipDialog.message = activity.getString(R.string.ysai_connect_tip);
                        tipDialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                    return;
                }
                // The b flag on ResultKey.second chooses between the user info screen when true
                // and the login screen when false.
                AppUtils.startActivity(activity, ResultKey.second.b ? UserInfoActivity.class : LoginActivity.class);
                break;
            default:
                DeviceSelectDialog deviceSelectDialog = activity.statusListener;
                // The dialog opens only if it is not already added. Each opening sets a fresh
                // device model as the listener and rebuilds the list from the current device
                // store.
                if (!deviceSelectDialog.isAdded()) {
                    deviceSelectDialog.listener = new DeviceModelImpl();
                    ArrayList deviceInfos = DeviceStore.getDevices();
                    ArrayList deviceListItems = new ArrayList();
                    // Each stored entry is cast to a device info and wrapped in a list item, so
                    // the dialog shows the devices in store order.
                    for (Object o : deviceInfos) {
                        DeviceInfo deviceInfo = (DeviceInfo) o;
                        deviceListItems.add(new DeviceListItem(deviceInfo));
                    }
                    deviceSelectDialog.devices = deviceListItems;
                    deviceSelectDialog.show(activity.getSupportFragmentManager(), activity.className);
                    break;
                }
                break;
        }

    }
}
