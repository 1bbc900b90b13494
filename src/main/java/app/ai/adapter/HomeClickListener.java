/*
 * Handles clicks on the home screen's top row, with each instance bound to one action code and its
 * owning AiHomeTopAdapter. Every branch reaches the home activity through the adapter's callback
 * and does nothing if that callback is null. Code 0 opens an account screen. Codes 1, 2 and any
 * other value ask the presenter for notification permission and hand it a HomeNavigationTask to
 * run.
 */
package app.ai.adapter;

import android.view.View;

import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;

import app.assistant.MultiSourceAdapter;
import app.config2.ResultKey;
import app.ui.listeners.HomeNavigationTask;
import app.util3.AppUtils;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final AiHomeTopAdapter owner;

    public HomeClickListener(AiHomeTopAdapter aiHomeTopAdapter, int action) {
        this.action = action;
        this.owner = aiHomeTopAdapter;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AiHomeTopAdapter aiHomeTopAdapter = this.owner;
        // The action code and owner are copied to locals once, and every case reads them from
        // there.
        switch (action) {
            case 0:
                MultiSourceAdapter multiSourceAdapter = aiHomeTopAdapter.callback;
                if (multiSourceAdapter != null) {
                    AIHomeModeOneActivity aIHomeModeOneActivity = (AIHomeModeOneActivity) multiSourceAdapter.target;
                    int mode = AIHomeModeOneActivity.defaultMode;
                    // Without a network connection the click is ignored. With one, the flag in
                    // ResultKey.second picks UserInfoActivity when set and LoginActivity
                    // otherwise.
                    if (AppUtils.isNetworkConnected(aIHomeModeOneActivity)) {
                        AppUtils.startActivity(aIHomeModeOneActivity, ResultKey.second.b ? UserInfoActivity.class : LoginActivity.class);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MultiSourceAdapter multiSourceAdapter2 = aiHomeTopAdapter.callback;
                if (multiSourceAdapter2 != null) {
                    AIHomeModeOneActivity aIHomeModeOneActivity2 = (AIHomeModeOneActivity) multiSourceAdapter2.target;
                    int mode2 = AIHomeModeOneActivity.defaultMode;
                    // Action codes map to task indexes shifted down by one: action 1 passes 0,
                    // action 2 passes 1, and any other action, for example 5, passes 2.
                    aIHomeModeOneActivity2.presenter.requestNotificationPermission(new HomeNavigationTask(aIHomeModeOneActivity2, 0), null);
                    return;
                }
                return;
            case 2:
                MultiSourceAdapter multiSourceAdapter3 = aiHomeTopAdapter.callback;
                if (multiSourceAdapter3 != null) {
                    AIHomeModeOneActivity aIHomeModeOneActivity3 = (AIHomeModeOneActivity) multiSourceAdapter3.target;
                    // The second argument to requestNotificationPermission is null in every
                    // branch.
                    aIHomeModeOneActivity3.presenter.requestNotificationPermission(new HomeNavigationTask(aIHomeModeOneActivity3, 1), null);
                    return;
                }
                return;
            default:
                MultiSourceAdapter multiSourceAdapter4 = aiHomeTopAdapter.callback;
                if (multiSourceAdapter4 != null) {
                    AIHomeModeOneActivity aIHomeModeOneActivity4 = (AIHomeModeOneActivity) multiSourceAdapter4.target;
                    aIHomeModeOneActivity4.presenter.requestNotificationPermission(new HomeNavigationTask(aIHomeModeOneActivity4, 2), null);
                    return;
                }
                return;
        }
    }
}
