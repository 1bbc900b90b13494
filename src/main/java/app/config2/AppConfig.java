/*
 * Holds the app's mutable runtime settings as public fields and derives the effective server
 * region and cloud or local modes from them. loadSettings reads the licence's aiPlatform value to
 * set the mic and recognition flags, then re-applies the current server type through
 * setServerType. setServerType applies the licence rules, persists the result under "server_type"
 * and calls CardRecordServiceController.publishAiConfig. While isBusy is set, the mode queries
 * ignore the stored flags and look only at the cached server type compared with 99. Only
 * setServerType is synchronized; every other read and write of these fields is unguarded.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

import com.selviro.ai.data.SimpleLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ai.core.CardRecordServiceController;
import app.constants2.AppConstants;
import app.util3.AppUtils;

public final class AppConfig {
    public boolean isActive;
    public boolean voiceWakeUp;

    /**
     * Whether a non-default region server is in use; getServerType and isCloudMode read it, and
     * setServerType sets it from the licence and the requested region.
     */
    public boolean isCustomServer;
    /**
     * 0 means choose automatically (see getServerType); any other value is returned unchanged.
     */
    public int serverType;
    // AppConstants.DEVICE_MODE, MODE_EU or MODE_SPEEX: picks the recognisers' region and encoding
    public int mode;

    public String userId;
    public String userName;



    public final HashMap sessionMap = new HashMap();

    public final HashMap responseMap = new HashMap();

    public final HashMap callbackMap = new HashMap();

    public final HashMap listenerMap = new HashMap();

    public final HashMap headerMap = new HashMap();

    public String wakeWordZh = "\u5c0f\u661f\u5c0f\u661f";
    public String wakeWordEn = "XiaoXing XiaoXing";

    public boolean enableVad = true;

    public boolean isRecording = false;

    public boolean isPaused = false;

    public boolean enableAutoPlay = true;

    public boolean enableVibration = true;

    public int retryCount = 0;

    public SimpleLocation location = new SimpleLocation();

    public boolean isLocationEnabled = true;

    public String supportEmail = "service@mail.example";

    public boolean isDebug = false;

    public boolean isOffline = false;

    public boolean isLoggedIn = false;

    public boolean isPremium = false;

    public boolean isNetworkAvailable = true;

    public String webUrlTemplate = "https://ai.web.example/h6/#/?channel=original&userId=%s&time=%s&sign=%s&lang=%s";

    public boolean isAutoSaveEnabled = true;

    /**
     * When false, setServerType ignores every call, including the one loadSettings makes.
     */
    public boolean isServerSwitchable = true;

    public boolean isTtsEnabled = true;

    public boolean voiceAssistantShow = true;

    public List historyList = new ArrayList();

    public boolean isTranslationMode = false;

    public boolean isSimultaneous = false;

    public boolean isCaptionVisible = false;

    public int errorCount = 0;

    public int sampleCount = 0;

    public boolean isSubtitleEnabled = true;


    public boolean isHighQuality = false;

    public boolean isSpeakerOn = true;

    public boolean isPendingConfirm = false;

    public boolean isCloudRecognition = false;

    public boolean isMicEnabled = true;

    public boolean isSupported = true;

    /**
     * While true, getServerType, isCloudMode and isSpeakingMode follow getCachedServerType, and
     * canUseLocal returns false.
     */
    public boolean isBusy = false;

    public boolean isRecognizing = false;

    public boolean isTranslating = false;

    public boolean isPlaying = false;

    /** Set once FeatureAi.init has loaded the stored settings. */
    public boolean configLoaded;

    public String token;

    public String wakeUpKeyWord;

    public String wakeUpKeyWordLocal;

    /**
     * TtsManager passes this as the first argument of playTts, which puts it into each TTSRequest.
     */
    public int ttsVoiceSpeed = 50;

    public int themeMode;

    /** How the AI call sends its audio; null (nothing sets it) sends it as recorded. */
    public session.AudioMode audioMode;


    public int recordingStrategy;

    public boolean showFreeTalk;

    public boolean showPolicyAndAgreement;

    public boolean showChinaMobileAi;



    /**
     * Resolves the region to use. Busy with cached type 99 forces the default. A stored 0 gives
     * the default unless isCustomServer is set, in which case the location manager's region is
     * used. Any other stored value is returned unchanged. Example: serverType 0 with
     * isCustomServer true returns LocationManagerHolder.manager.getRegionType().
     */
    public final int getServerType() {
        if (isBusy && getCachedServerType() == 99) {
            return AppConstants.SERVER_TYPE_DEFAULT;
        } else if (serverType == 0) {
            // 0 表示按定位自动选择
            if (!isCustomServer) {
                return AppConstants.SERVER_TYPE_DEFAULT;
            } else {
                return LocationManagerHolder.manager.getRegionType();
            }
        } else {
            return serverType;
        }
    }

    /**
     * Returns cachedServerType when it is non-zero. Otherwise it maps the location manager's
     * country code through ServiceLocationManager.getServiceRegionCode, or the device's country
     * when that code is null.
     */
    public final int getCachedServerType() {
        int type = cachedServerType;
        if (type == 0) {
            // 未设置时按国家代码计算，结果不写回
            String country = LocationManagerHolder.manager.countryCode;
            type = ServiceLocationManager.getServiceRegionCode(
                    country == null ? ServiceLocationManager.getDeviceCountry() : country);
        }
        return type;
    }

    /**
     * 0 means unset; any non-zero value overrides the country lookup in getCachedServerType.
     */
    public int cachedServerType = 0;

    public boolean isCacheValid = false;

    /**
     * While busy, cloud mode holds whenever the cached server type is anything but 99; otherwise
     * it follows isCustomServer. TtsManager.selectTtsModel reads it to pick an engine.
     */
    public final boolean isCloudMode() {
        if (isBusy) {
            return getCachedServerType() != 99;
        }
        return isCustomServer;
    }

    /**
     * Local processing is ruled out whenever isBusy is set, even if isSupported is true.
     */
    public final boolean canUseLocal() {
        return isSupported && !isBusy;
    }

    /**
     * Same busy rule as isCloudMode, but outside the busy state it follows isCloudRecognition
     * instead of isCustomServer.
     */
    public final boolean isSpeakingMode() {
        if (isBusy) {
            return getCachedServerType() != 99;
        }
        return isCloudRecognition;
    }

    public boolean isCloudAllowed = false;

    public boolean isLocalAllowed = false;




    /**
     * Tests aiPlatform with AppUtils.isBitSet for 1 and 2, and disables the mic only when
     * aiPlatform equals exactly 2. Both bits, or only 1, re-run setServerType on the current
     * serverType so the licence rules apply again. Only 2 sets cloud recognition without touching
     * the server. Neither bit leaves everything except isMicEnabled as it was.
     */
    public final void loadSettings() {
        AuthManager manager = LicenseManagerHolder.manager;
        int e = manager.aiPlatform;
        boolean isOnline = AppUtils.isBitSet(e, 1);
        boolean isOffline = AppUtils.isBitSet(e, 2);
        this.isMicEnabled = e != 2;
        if (isOnline && isOffline) {
            this.isCloudRecognition = true;
            this.setServerType(this.serverType);
        } else if (isOnline) {
            this.isCloudRecognition = false;
            this.setServerType(this.serverType);
        } else if (isOffline) {
            this.isCloudRecognition = true;
        }
    }

    /**
     * Without a cached licence, the requested region is stored and persisted as given and the
     * publish call is skipped. With one, licence 0 forces the default server and LICENSE_OVERSEAS
     * forces Europe. LICENSE_SELECTABLE_REGION keeps the request and derives isCustomServer from
     * it. Any other licence type changes nothing but still persists and publishes.
     */
    public final synchronized void setServerType(int region) {
        if (this.isServerSwitchable == true) {
            AuthManager manager = LicenseManagerHolder.manager;
            boolean isAuthed = manager.checkCachedLicense();
            if (!isAuthed) {
                this.serverType = region;
                com.bumptech.glide.manager.r_2.o().z(this.serverType, "server_type");
                return;
            }
            int license = manager.licenseType;
            if (license == 0) {
                this.isCustomServer = false;
                this.serverType = AppConstants.SERVER_TYPE_DEFAULT;
            } else if (license == AppConstants.LICENSE_OVERSEAS) {
                this.isCustomServer = true;
                this.serverType = AppConstants.SERVER_TYPE_EUROPE;
            } else if (license == AppConstants.LICENSE_SELECTABLE_REGION) {
                this.serverType = region;
                // Region 0 counts as custom only when the location-based region differs from the
                // default. A region outside the listed constants leaves isCustomServer as it was.
                if (region == 0) {
                    this.isCustomServer = LocationManagerHolder.manager.getRegionType()
                            != AppConstants.SERVER_TYPE_DEFAULT;
                } else if (region == AppConstants.SERVER_TYPE_DEFAULT) {
                    this.isCustomServer = false;
                } else if (region == AppConstants.SERVER_TYPE_EUROPE
                        || region == AppConstants.SERVER_TYPE_MIDDLE_EAST
                        || region == AppConstants.SERVER_TYPE_SOUTHEAST_ASIA
                        || region == AppConstants.SERVER_TYPE_SOUTH_AMERICA
                        || region == AppConstants.SERVER_TYPE_USA) {
                    this.isCustomServer = true;
                }
            }

            // The final serverType is persisted before publishAiConfig runs, so anything reacting
            // to the publish sees the new region.
            com.bumptech.glide.manager.r_2.o().z(this.serverType, "server_type");
            CardRecordServiceController.getInstance().publishAiConfig();
        }
    }

    /**
     * Hiding the assistant also forces voiceWakeUp off and passes false under "voice_wake_up".
     * Showing it reads that key from SharedPreferences. The fallback is true only for Chinese: the
     * system language when the app follows the system, otherwise the app locale's language.
     */
    public final void setVoiceAssistantShow(boolean show) {
        this.voiceAssistantShow = show;
        com.bumptech.glide.manager.r_2.o().y("voice_assistant_show", show);
        if (!show) {
            this.voiceWakeUp = false;
            com.bumptech.glide.manager.r_2.o().y("voice_wake_up", false);
        } else {
            com.bumptech.glide.manager.r_2 store = com.bumptech.glide.manager.r_2.o();
            Context context = AppUtils.appContext;
            Locale locale = AppUtils.getAppLocale();
            // 未保存过时按语言决定默认值
            boolean defaultWakeUp = AppUtils.isFollowSystem(locale.getLanguage()) ? AppUtils.isSystemChinese(context)
                    : Locale.CHINESE.getLanguage().equals(locale.getLanguage());
            this.voiceWakeUp = ((SharedPreferences) store.c).getBoolean("voice_wake_up", defaultWakeUp);
        }
    }

}
