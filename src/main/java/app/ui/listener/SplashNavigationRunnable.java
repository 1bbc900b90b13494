/*
 * Picks the screen to open after the splash and then finishes the splash activity. Mode 0 goes to
 * the privacy screen. Any other mode goes to home when the login flag or the stored "visitor"
 * preference is set, and to login otherwise.
 */
package app.ui.listener;

import android.content.SharedPreferences;

import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.LoginActivity;
import com.calralix.audio.ui.PrivacyActivity;
import com.calralix.audio.ui.SplashActivity;

import app.core2.ActivityNavigator;
import app.bluetooth.device.LoginHolder;
import app.dispatch.CallTransMsgBinding;

/**
 * 闪屏页路由跳转任务
 */
public final class SplashNavigationRunnable implements Runnable {
    public final int mode;
    public final SplashActivity activity;


    public SplashNavigationRunnable(SplashActivity activity,int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:
                ActivityNavigator.start(activity, PrivacyActivity.class);
                activity.finish();
                break;
            default:
                // The flag read here is the same login-holder field that HomeMenuItemClickListener
                // uses for its login check.
                boolean isAlreadyLogin = LoginHolder.requestManager.b;
                if (isAlreadyLogin) {
                    ActivityNavigator.start(activity, HomeActivity.class);
                } else if (((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getBoolean("visitor", false)) {
                    // 游客模式也允许进入首页
                    ActivityNavigator.start(activity, HomeActivity.class);
                } else {
                    ActivityNavigator.start(activity, LoginActivity.class);
                }
                // Finishing after every branch keeps the splash out of the back stack.
                activity.finish();
                break;
        }
    }
}
