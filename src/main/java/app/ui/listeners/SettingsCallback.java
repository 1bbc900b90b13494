/*
 * Handles results on the settings screen in two ways. onActivityResult takes a string returned by
 * another activity: it reports an error when that string is blank, and otherwise asks the user to
 * confirm authorizing a device through the shared licenseDialog. onResult receives a picked option
 * label and, by the mode given at construction, changes the app language, TTS speed, theme, server
 * region or server node. It updates app state and on-screen text, and in some modes rebuilds every
 * tracked activity. Labels are matched against localized strings, so a label matching none changes
 * no setting, though some modes still run their follow-up steps.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;

import constants.AppConstants;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.config2.SdkInitManagerHolder;
import app.config2.ServiceHolder;
import app.task.CommonDialog;
import ui.binding.SettingsBinding;
import app.config2.SharedStateHolder;
import app.task.ResultCallback;
import app.util3.AppUtils;
import app.media.LanguageConstant;
import ai.core.CardRecordServiceController;
import com.bumptech.glide.manager.r_2;
import com.tencent.bugly.proguard.ActivityStack;
import com.calralix.audio.R;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class SettingsCallback implements ActivityResultCallback, ResultCallback {
    /**
     * Selects the onResult branch. onActivityResult ignores it and reads the activity's actionMode
     * instead.
     */
    public final int mode;
    public final SettingsActivity activity;


    public SettingsCallback(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        var activity = this.activity;
        // An actionMode of 1 selects the unbind-failure message for a blank result; any other
        // value selects the auth-failure message.
        var mode =  activity.actionMode;
        var str = (String) o;
        // A null or blank string ends here after the error dialog, before any confirmation dialog
        // is set up.
        if (AppUtils.isBlank(str)) {
            if (mode == 1) {
                activity.showErrorDialog( activity.getString(R.string.ysai_unbind_failed));
            } else {
                activity.showErrorDialog( activity.getString(R.string.ysai_auth_fail));
            }
            return;
        }


        CommonDialog dialog = activity.licenseDialog;
        // If the confirmation dialog is already added, this result is dropped so the dialog is not
        // shown twice.
        if (dialog.isAdded()) {
            return;
        }
        // The confirm listener carries the returned string into AiMessageBinding. Nothing is acted
        // on until the user confirms.
        MultiCallback cb = new MultiCallback(25, new app.dispatch.AiMessageBinding(25, activity, str, false));
        dialog.title = activity.getString(R.string.ysai_tip);
        DeviceInfo curDevice = ServiceHolder.defaultClient.device;
        String mac = "";
        String name = "";
        if (curDevice != null) {
            mac = curDevice.getMac();
            name = curDevice.getDeviceName();
        }
        // The fallback runs when there is no current device, or when its MAC or name is blank. For
        // example, a device with a MAC but an empty name still switches both values to the license
        // manager's deviceId and the Bluetooth name looked up from it, so the MAC and name never
        // come from different sources.
        if (AppUtils.isBlank(mac) || AppUtils.isBlank(name)) {
            mac = LicenseManagerHolder.manager.deviceId;
            name = AppUtils.getBluetoothDeviceName(mac);
            dialog.message = activity.getString( R.string.ysai_auth_device_confirm_tip, name, mac);
        } else {
            dialog.message = activity.getString(R.string.ysai_auth_device_confirm_tip, name, mac);
        }

        dialog.confirmListener =  cb;
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    /**
     * 选项选择回调，按 mode 分发：
     * 1 修改语言
     * 2 修改语音播报速率
     * 3 切换主题样式
     * 4 切换服务器区域
     * 其他 切换服务器节点
     */
    @Override
    public void onResult(int resultCode, String data) {
        var activity = this.activity;
        switch (mode) {
            default:
                // Indices outside nodeValues are ignored. For example, a resultCode of -1, or one
                // equal to nodeValues.size(), changes nothing.
                if (resultCode >= 0 && resultCode < activity.nodeValues.size()) {
                    AppConfig state = AppStateHolder.state;
                    // Speaking mode is read before cachedServerType changes, so a flip caused by
                    // the new node can be detected below.
                    boolean isSpeakingMode = state.isSpeakingMode();

                    // nodeValues holds Integers; the value is unboxed and becomes the new cached
                    // server type.
                    int serverNode = (Integer) activity.nodeValues.get(resultCode);
                    state.cachedServerType = serverNode;

                    r_2.o().z(serverNode, "server_node_microsoft");
                    // The recording service is restarted only while isBusy is set, so it runs
                    // again after the node change.
                    if (state.isBusy) {
                        CardRecordServiceController.getInstance().restart();
                    }

                    // The displayed server text is refreshed and cached language data cleared
                    // after every valid node change, as mode 4 also does for region changes.
                    activity.updateServerTypeText();
                    LanguageConstant.clearLanguageCache();

                    // The SDK is re-initialized only when busy and when speaking mode actually
                    // changed. Being busy with an unchanged mode skips it.
                    if (state.isBusy && isSpeakingMode != state.isSpeakingMode()) {
                        var manager = SdkInitManagerHolder.sdkInitManager;
                        manager.initSdk(new StopFreeTalkCallback(0));
                    }
                }
                break;

            case 1: {
                // Each label is tested in its own if rather than an else-if chain. Labels come
                // from localized resources, so matching depends on the current locale. A label
                // matching none leaves the locale alone, but the activities are still recreated
                // below.
                if (data.equals(activity.getString(R.string.ysai_language_select_english))) {
                    AppUtils.setAppLocale(activity, Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_chinese_simplified))) {
                    AppUtils.setAppLocale(activity, Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_chinese_traditional))) {
                    AppUtils.setAppLocale(activity, Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_french))) {
                    AppUtils.setAppLocale(activity, Locale.FRENCH.getLanguage(), Locale.FRENCH.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_german))) {
                    AppUtils.setAppLocale(activity, Locale.GERMAN.getLanguage(), Locale.GERMAN.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_russian))) {
                    // Languages without a Locale constant are built from a bare tag, so their
                    // country part is empty.
                    Locale locale = Locale.forLanguageTag("ru");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_vietnamese))) {
                    Locale locale = Locale.forLanguageTag("vi");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_japanese))) {
                    AppUtils.setAppLocale(activity, Locale.JAPANESE.getLanguage(), Locale.JAPANESE.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_italian))) {
                    AppUtils.setAppLocale(activity, Locale.ITALIAN.getLanguage(), Locale.ITALIAN.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_spanish))) {
                    Locale locale = Locale.forLanguageTag("es");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_ukrainian))) {
                    Locale locale = Locale.forLanguageTag("uk");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_thai))) {
                    Locale locale = Locale.forLanguageTag("th");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_korean))) {
                    Locale locale = Locale.forLanguageTag("ko");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_indonesian))) {
                    Locale locale = Locale.forLanguageTag("id");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_czech))) {
                    Locale locale = Locale.forLanguageTag("cs");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_arabic))) {
                    Locale locale = Locale.forLanguageTag("ar");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_polish))) {
                    Locale locale = Locale.forLanguageTag("pl");
                    AppUtils.setAppLocale(activity, locale.getLanguage(), locale.getCountry());
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_persian))) {
                    // From here on, language and region codes are passed as literal pairs instead
                    // of being taken from a Locale.
                    AppUtils.setAppLocale(activity, "fa", "IR");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_turkish))) {
                    AppUtils.setAppLocale(activity, "tr", "TR");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_dutch))) {
                    AppUtils.setAppLocale(activity, "nl", "NL");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_bengali))) {
                    AppUtils.setAppLocale(activity, "bn", "BD");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_greek))) {
                    AppUtils.setAppLocale(activity, "el", "GR");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_hindi))) {
                    AppUtils.setAppLocale(activity, "hi", "IN");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_romanian))) {
                    AppUtils.setAppLocale(activity, "ro", "RO");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_swedish))) {
                    AppUtils.setAppLocale(activity, "sv", "SE");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_swahili))) {
                    AppUtils.setAppLocale(activity, "sw", "KE");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_tamil))) {
                    AppUtils.setAppLocale(activity, "ta", "IN");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_malay))) {
                    AppUtils.setAppLocale(activity, "ms", "MY");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_urdu))) {
                    AppUtils.setAppLocale(activity, "ur", "PK");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_bulgarian))) {
                    AppUtils.setAppLocale(activity, "bg", "BG");
                }

                if (data.equals(activity.getString(R.string.ysai_language_select_khmer))) {
                    AppUtils.setAppLocale(activity, "km", "KH");
                }

                if (data.equals(activity.getString(R.string.ysai_follow_system))) {
                    // The follow-system option passes an empty language and country to
                    // setAppLocale.
                    AppUtils.setAppLocale(activity, "", "");
                }

                // The activity list is copied while holding the shared ActivityStack's lock. The
                // loop then runs on the copy, so the recreate calls happen outside the lock and
                // changes to the stack during recreation do not affect the iteration.
                ActivityStack activityStack = SharedStateHolder.sharedState;
                ArrayList list;
                synchronized (activityStack) {
                    list = new ArrayList<>(activityStack.activities);
                }
                for (Object instance : list) {
                    ((Activity) instance).recreate();
                }
                break;
            }
            case 2:
                // Slow, normal and fast map to 30, 50 and 70. Each value is set in
                // AppStateHolder.state and passed to r_2.o().z under "tts_voice_speed", and the
                // shown label is updated. An unmatched label changes nothing and recreates
                // nothing.
                if (data.equals(activity.getString(R.string.ysai_slow))) {
                    AppStateHolder.state.ttsVoiceSpeed = 30;
                    r_2.o().z(30, "tts_voice_speed");
                    activity.binding.tvTtsSpeed.setText(activity.getString(R.string.ysai_slow));

                } else if (data.equals(activity.getString(R.string.ysai_normal))) {
                    AppStateHolder.state.ttsVoiceSpeed = 50;
                    r_2.o().z(50, "tts_voice_speed");
                    activity.binding.tvTtsSpeed.setText(activity.getString(R.string.ysai_normal));
                } else if (data.equals(activity.getString(R.string.ysai_fast))) {
                    AppStateHolder.state.ttsVoiceSpeed = 70;
                    r_2.o().z(70, "tts_voice_speed");
                    activity.binding.tvTtsSpeed.setText(activity.getString(R.string.ysai_fast));
                }
                break;
            case 3: {
                // Theme modes 0, 1 and 2 are set in state and passed to r_2.o().z under
                // "theme_mode". Follow-system calls AppCompatDelegate directly, while light and
                // dark go through AppUtils.applyNightMode.
                if (data.equals(activity.getString(R.string.ysai_theme_mode_follow_system))) {
                    AppStateHolder.state.themeMode = 0;
                    r_2.o().z(0, "theme_mode");
                    ((SettingsBinding) activity.binding).tvTheme.setText(R.string.ysai_theme_mode_follow_system);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else if (data.equals(activity.getString(R.string.ysai_theme_mode_light))) {
                    AppStateHolder.state.themeMode = 1;
                    r_2.o().z(1, "theme_mode");
                    ((SettingsBinding) activity.binding).tvTheme.setText(R.string.ysai_theme_mode_light);
                    AppUtils.applyNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else if (data.equals(activity.getString(R.string.ysai_theme_mode_dark))) {
                    AppStateHolder.state.themeMode = 2;
                    r_2.o().z(2, "theme_mode");
                    ((SettingsBinding) activity.binding).tvTheme.setText(R.string.ysai_theme_mode_dark);
                    AppUtils.applyNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                // As with language changes, every tracked activity is recreated from a locked
                // copy, even when no theme label matched.
                ActivityStack activityStack = SharedStateHolder.sharedState;
                ArrayList list;
                synchronized (activityStack) {
                    list = new ArrayList<>(activityStack.activities);
                }
                for (Object instance : list) {
                    ((Activity) instance).recreate();
                }
                break;
            }
            case 4:
                // Auto sets server type 0 and refreshes the node text without touching
                // tvServerType here. Every other region sets its label and the state type
                // together.
                if (data.equals(activity.getString(R.string.ysai_auto))) {
                    AppStateHolder.state.setServerType(0);
                    activity.updateServerNodeText();
                } else if (data.equals(activity.getString(R.string.ysai_server_type_china))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_china);
                    AppStateHolder.state.setServerType(AppConstants.CHINA);
                } else if (data.equals(activity.getString(R.string.ysai_server_type_east_asia))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_east_asia);
                    AppStateHolder.state.setServerType(AppConstants.EAST_ASIA);
                } else if (data.equals(activity.getString(R.string.ysai_server_type_north_america))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_north_america);
                    AppStateHolder.state.setServerType(AppConstants.NORTH_AUSTRALIA);
                } else if (data.equals(activity.getString(R.string.ysai_server_type_europe))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_europe);
                    AppStateHolder.state.setServerType(AppConstants.EUROPE_AFRICA);
                } else if (data.equals(activity.getString(R.string.ysai_server_type_south_america))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_south_america);
                    AppStateHolder.state.setServerType(AppConstants.SOUTH_AMERICA);
                } else if (data.equals(activity.getString(R.string.ysai_server_type_middle_east))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_middle_east);
                    AppStateHolder.state.setServerType(AppConstants.MIDDLE_EAST);
                } else if (data.equals(activity.getString(R.string.ysai_server_type_other))) {
                    activity.binding.tvServerType.setText(R.string.ysai_server_type_other);
                    AppStateHolder.state.setServerType(AppConstants.EAST_ASIA);
                }
                // These steps run whatever label came in, including one that matched no region.
                // SettingsActionRunnable with code 2 runs on a new plain thread rather than on the
                // caller's thread.
                LanguageConstant.clearLanguageCache();
                new Thread(new SettingsActionRunnable(activity, 2)).start();
                break;
        }

    }
}
