package app.ui.listener;

import com.calralix.audio.R;
import com.calralix.audio.ui.HomeActivity;

import app.util3.ToastUtil;

/**
 * The home screen's connect request from the found-device popup, kept in DeviceScanner's pending
 * connections under the MAC: the result closes the home screen's loading dialog, and a failure
 * shows the connect-failed tip.
 */
public final class HomeDeviceDialogHelper {
    public final HomeActivity homeActivity;

    public HomeDeviceDialogHelper(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void onConnectSuccess() {
        if (!homeActivity.isDestroyed() && homeActivity.pageState.isAdded()) {
            homeActivity.pageState.dismissAllowingStateLoss();
        }
    }

    public void showConnectFailure() {
        onConnectSuccess();
        ToastUtil.show(homeActivity, homeActivity.getString(R.string.wk_device_connect_fail));
    }

    public void onFailure() {
        showConnectFailure();
    }
}
