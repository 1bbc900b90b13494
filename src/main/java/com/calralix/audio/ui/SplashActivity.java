/*
 * Shows the launch screen and, after a one-second delay, posts one of two navigation runnables. If
 * the privacy agreement flag is set, it first restores the saved token and user into the login
 * holder, refreshes the user from the server when possible and starts the app's services. Back
 * navigation cancels whichever runnable is still pending before finishing.
 */
package com.calralix.audio.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.ApiClient;
import app.core2.StatusBarUtil;
import app.core2.ViewFinder;
import app.voice2.VoiceCallbackHandler;
import app.bluetooth.device.UserInfoCallback;
import app.bluetooth.device.LoginHolder;
import app.dispatch.CallTransMsgBinding;
import app.ui.listener.SplashNavigationRunnable;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.core2.JsonHelper;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<VoiceCallbackHandler> {
    private static final int DEFAULT_INT = 0;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the activity, so the
     * delayed runnables run on that same thread.
     */
    public final Handler handler = new Handler();
    public final SplashNavigationRunnable navigateToWelcome = new SplashNavigationRunnable(this,DEFAULT_INT);
    public final SplashNavigationRunnable navigateToMain = new SplashNavigationRunnable(this,1);


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Both runnables are removed, because back may be pressed before either delayed navigation
        // has run. Otherwise it could still launch a screen after this one has gone.
        handler.removeCallbacks(navigateToMain);
        handler.removeCallbacks(navigateToWelcome);
        finish();
    }

    @Override
    public final ViewBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // imageView must exist, but the binding is built from the root alone and does not keep it.
        if (ViewFinder.findChildViewById(root, R.id.imageView) == null) {
            String resourceName = root.getResources().getResourceName(R.id.imageView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new VoiceCallbackHandler(17, (ConstraintLayout) root);
    }

    @Override
    public final void initData() {
        // Without the is_agree_policy flag, none of the restore work below happens and only the
        // welcome navigation is scheduled.
        boolean isAgreedPrivacy = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getBoolean("is_agree_policy", false);
        if(isAgreedPrivacy){
            String token = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getString("user_token", "");
            r_2 store = LoginHolder.requestManager;
            store.c = token;
            String userInfoJson = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getString("user_info", "");
            // restore the saved user and refresh it from the server when a token is present
            if ((store.d = (UserInfo) JsonHelper.parser.fromJson(userInfoJson, UserInfo.class)) != null && !token.isEmpty()) {
                ApiClient.getService().getUserInfo(((UserInfo) store.d).getUid()).enqueue(new UserInfoCallback());
            }
            App.instance.initServices();
            // Services are started before navigation is scheduled. Either path waits 1000 ms.
            handler.postDelayed(navigateToMain, 1000);
        } else {
            handler.postDelayed(navigateToWelcome, 1000);
        }
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
    }

}
