/*
 * Opens the AI home screen when a toolbar menu item is clicked. First it builds an AI-side
 * UserInfo from the app's login state and hands it, with the login session, to the shared AI
 * store. Then it reads the current device for its MAC, license and product id, settles the locale
 * and configures FeatureAi before starting its home screen.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.MenuItem;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.HomeActivity;
import com.selviro.ai.FeatureAi;

import java.util.HashMap;
import java.util.Locale;

import app.config2.AppStateHolder;
import app.core2.LocaleHelper;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.bluetooth.device.LoginHolder;
import app.util3.AppUtils;

/**
 * HomeActivity工具栏菜单项点击监听器
 */
public final class HomeMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    // 组装AI用户信息并同步到AI状态
    private com.selviro.ai.data.response.UserInfo buildAiUserInfo() {
        // Reads the flag kept in loginStatus and the user from p() from the same login holder, so
        // both come from one snapshot.
        com.bumptech.glide.manager.r_2 loginRequestManager = LoginHolder.requestManager;
        boolean loginStatus = loginRequestManager.b;
        UserInfo loginUser = loginRequestManager.p();
        com.selviro.ai.data.response.UserInfo userInfo = new com.selviro.ai.data.response.UserInfo();
        // When logged in with a user, uid, name and email are copied. When logged in but p() gave
        // null, the profile stays blank.
        if (loginStatus) {
            if (loginUser != null) {
                userInfo.setUid(loginUser.getUid());
                userInfo.setUserName(loginUser.getUserName());
                userInfo.setEmail(loginUser.getEmail());
            }
        } else {
            // Without a login, the device's Android ID stands in as the user name and uid and
            // email stay unset.
            userInfo.setUserName(AppUtils.getAndroidId(activity));
        }
        com.bumptech.glide.manager.r_2 aiStore = app.config2.ResultKey.second;
        aiStore.b = true;
        // The earbuds account's session, so that the AI profile finds the same account on the server.
        aiStore.c = loginRequestManager.c;
        aiStore.O(userInfo);
        return userInfo;
    }

    public HomeMenuItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        com.selviro.ai.data.response.UserInfo userInfo = buildAiUserInfo();

        HashMap infoMap = DeviceManager.infoByMac;
        DeviceInfo currentInfo = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        // With no current device, the MAC and license go to FeatureAi as null and the product id
        // as 0.
        String deviceMac = currentInfo == null ? null : currentInfo.getMac();
        String license = currentInfo == null ? null : currentInfo.getLicense();
        Locale locale = LocaleHelper.getSavedLocale();
        // A saved locale with an empty language falls back to the default locale before it is
        // applied.
        if (TextUtils.isEmpty(locale.getLanguage())) locale = LocaleHelper.getDefaultLocale();
        AppUtils.setLocale(locale);
        int productIdInt = currentInfo == null ? 0 : currentInfo.getProductId();
        // Builder calls are chained on the shared FeatureAi instance, and startAIHome runs last,
        // after every setting is in place.
        FeatureAi.getInstance()
                .setWakeUpKeyWord("小肯")
                .setDeviceId(deviceMac)
                .setAuthType(1)
                .setDeviceAuthInfo("39", "8", license)
                .setDeviceModel("8933", "1", productIdInt + "")
                .startAIHome();
        // Returning true consumes the click so no other handler runs for it.
        return true;
    }
}
