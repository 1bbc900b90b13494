/*
 * Handles debounced clicks from the user info screen, picking the action by a type code fixed at
 * construction. Both branches first ask the shared license manager whether a cached license is
 * valid. Type 0 opens the authorized device list when it is, and otherwise starts an
 * authentication restore with a callback dispatcher. Any other type opens the navigator's target
 * only when the check passes, and does nothing otherwise.
 */
package app.ui.listeners;

import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.UserInfoActivity;

import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import navigation.ActivityNavigator;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;

public final class AuthDeviceAction extends DebouncedClickListener {
    public final UserInfoActivity activity;
    public final int type;

    public AuthDeviceAction(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        switch (type) {
            case 0:
                AuthManager manager = LicenseManagerHolder.manager;
                if (manager.checkCachedLicense()) {
                    AppUtils.startActivity(activity, AuthDeviceListActivity.class);
                } else {
                    manager.restoreAuthentication(new CallbackDispatcher(6, this));
                }
                break;
            default:
                AuthManager manager1 = LicenseManagerHolder.manager;
                if (manager1.checkCachedLicense()) {
                    ActivityNavigator.open(activity);
                }
                break;
        }
    }
}
