/*
 * Dispatches taps on the home screen by an action code given at construction. Most codes post a
 * HomeMenuTask to the main thread. The rest act directly: they open the signed sleep-music web
 * page, the account or login screen, the device picker or settings, or they finish the activity.
 * Branches that show a dialog reuse one owned by the activity and return early if it is already
 * added.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.WebActivity;

import com.bumptech.glide.manager.r_2;
import app.text.StringUtils;
import ai.feature.db.CallTransDao;
import device.DeviceStore;
import app.config2.ResultKey;
import app.device2.DeviceModel;
import app.task.CommonDialog;
import app.task.DeviceSelectDialog;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.ArrayList;
import java.util.Locale;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final AIHomeActivity activity;

    public HomeActionClickListener(AIHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Most codes only post a HomeMenuTask to the main thread with a fixed argument. The
        // mapping is not in order (0 gives 5, 8 gives 2, any unlisted code gives 9), so a new case
        // must not renumber existing ones.
        switch (action) {
            // Code-to-argument mapping for HomeMenuTask: 0→5, 1→16, 5→7, 6→11, 7→14, 8→2, 9→3,
            // 10→6, 11→4, 13→15, 14→8, 16→10, 17→13, 18→12, any other→9.
            case 0:
                int i = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 5));
                return;
            case 1:
                int i2 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 16));
                return;
            case 2:
                int i3 = AIHomeActivity.defaultMode;
                String title = activity.getString(R.string.ysai_sleep_music);
                // The uid stays empty unless the check on ResultKey.second passes, and the page
                // URL is still built with it.
                r_2 account = ResultKey.second;
                String uid = account.b ? account.q().getUid() : "";
                // Seconds since the epoch. The same value goes into the timestamp parameter and
                // into the signed text.
                long timestamp = System.currentTimeMillis() / 1000;
                // Signed sleep-music page URL with user, language and theme
                StringBuilder sb = StringUtils.builderOf(uid, "https://sleep.vendor.example/web/?userId=", "&lang=");
                // The locale falls back from the activity's locale to the default and finally to
                // English, so the lang value is never built from null.
                Locale locale = AppUtils.getLocale(activity);
                if (locale == null) {
                    locale = AppUtils.getDefaultLocale();
                }
                if (locale == null) {
                    locale = Locale.ENGLISH;
                }
                // Traditional Chinese becomes "zh-Hant", "id" becomes "in", and "ara" becomes
                // "ar". Any other language keeps its code, so "fr" stays "fr". The first check
                // compares the whole locale, so only an exact TRADITIONAL_CHINESE match gives
                // "zh-Hant".
                sb.append(Locale.TRADITIONAL_CHINESE.equals(locale) ? "zh-Hant" : "id".equalsIgnoreCase(locale.getLanguage()) ? "in" : "ara".equalsIgnoreCase(locale.getLanguage()) ? "ar" : locale.getLanguage());
                sb.append("&theme=").append(AppUtils.isDarkMode(activity) ? "black" : "white").append("&timestamp=").append(timestamp);
                // The sign is hmacSha1Hex over the service key followed by the timestamp, also
                // given the service key. Any change to the timestamp format therefore changes the
                // signature.
                sb.append("&connect=1&sign=").append(AppUtils.hmacSha1Hex(Key.getServiceKey() + timestamp, Key.getServiceKey()));
                String url = sb.toString();
                FileLogger.logDebug("AppUtil", "getWhiteNoiseWebUrl = " + url);
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("is_day_and_night", true);
                activity.startActivity(intent);
                return;
            case 3:
                int i4 = AIHomeActivity.defaultMode;
                // Without a network connection only a hint dialog is shown
                if (!AppUtils.isNetworkConnected(activity)) {
                    CommonDialog commonDialog = activity.statusTracker;
                    // The dialog is configured as non-cancelable, with no cancel button and no
                    // icon. If it is already showing, the tap does nothing.
                    if (!commonDialog.isAdded()) {
                        commonDialog.iconRes = 0;
                        commonDialog.setCancelable(false);
                        commonDialog.showCancel = false;
                        commonDialog.title = activity.getString(R.string.ysai_tip);
                        commonDialog.message = activity.getString(R.string.ysai_connect_tip);
                        commonDialog.show(activity.getSupportFragmentManager(), activity.tag);
                        return;
                    }
                    return;
                }
                // When online, the same ResultKey.second check used for the uid chooses the
                // user-info screen over the login screen.
                if (ResultKey.second.b) {
                    AppUtils.startActivity(activity, UserInfoActivity.class);
                    return;
                } else {
                    AppUtils.startActivity(activity, LoginActivity.class);
                    return;
                }
            case 4:
                // The tap is ignored while the picker is already added. Each opening rebuilds the
                // list from DeviceStore, wrapping every DeviceInfo in a DeviceListItem in store
                // order, and sets a fresh DeviceModel as the listener.
                DeviceSelectDialog deviceSelectDialog = activity.dialogTracker;
                if (deviceSelectDialog.isAdded()) {
                    return;
                }
                deviceSelectDialog.listener = new DeviceModel();
                ArrayList devices = DeviceStore.getDevices();
                ArrayList arrayList = new ArrayList();
                int size = devices.size();
                int index = 0;
                while (index < size) {
                    Object obj = devices.get(index);
                    index++;
                    arrayList.add(new DeviceListItem((DeviceInfo) obj));
                }
                deviceSelectDialog.devices = arrayList;
                deviceSelectDialog.show(activity.getSupportFragmentManager(), activity.tag);
                return;
            case 5:
                int i7 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 7));
                return;
            case 6:
                int i8 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 11));
                return;
            case 7:
                int i9 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 14));
                return;
            case 8:
                int i10 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 2));
                return;
            case 9:
                int i11 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 3));
                return;
            case 10:
                int i12 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 6));
                return;
            case 11:
                int i13 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 4));
                return;
            case 12:
                int i14 = AIHomeActivity.defaultMode;
                // Code 12 closes the home activity directly instead of posting a task.
                activity.finish();
                return;
            case 13:
                int i15 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 15));
                return;
            case 14:
                int i16 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 8));
                return;
            case 15:
                int i17 = AIHomeActivity.defaultMode;
                activity.getClass();
                // Settings opens directly, with no network or account check.
                AppUtils.startActivity(activity, SettingsActivity.class);
                return;
            case 16:
                int i18 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 10));
                return;
            case 17:
                int i19 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 13));
                return;
            case 18:
                int i20 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 12));
                return;
            default:
                int i21 = AIHomeActivity.defaultMode;
                activity.postToMain(new HomeMenuTask(activity, 9));
                return;
        }
    }
}
