/*
 * Acts as the module's entry point: the host gets the shared instance from getInstance, chains
 * setters that write straight into shared holders (mostly AppStateHolder.state and
 * LicenseManagerHolder.manager), calls init with a Context, then opens screens through the start
 * methods. init loads saved preferences into AppStateHolder.state, registers the activity stack,
 * Bluetooth and audio-route receivers, fills the voice command table and, when the user module is
 * on, restores the saved user. Some setters only matter if called before init, because init reads
 * the flags they set (isBusy, isHighQuality, isRecording) and overwrites other fields from
 * preferences. Most launchers refuse to run before init or without a device ID, and redirect to
 * LoginActivity when ResultKey.second.b is false while isRecording and enableAutoPlay are set.
 * Most screens are reached through AuthProxyActivity, which gets the real target as the
 * TARGET_INTENT extra.
 */
package com.selviro.ai;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import com.bumptech.glide.manager.r_2;
import com.tencent.bugly.proguard.ActivityStack;
import com.calralix.audio.R;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.ChinaMobileAiConfig;
import com.selviro.ai.data.LicenseInfo;
import com.selviro.ai.data.SimpleLocation;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.AIHomeModeTwoActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthProxyActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.text.LogUtil;

import ai.core.CardRecordServiceController;
import ai.core.FeatureAiHolder;
import ai.core.SharedConfig;

import app.network.NonceGenerator;
import app.network.ApiClient;

import app.bridge.TranslationBridge;

import app.call.CallTranslationController;

import app.auth.SharedConstants;

import app.dispatch.FeedbackHolder;

import app.chinamobile.ChinaMobileAiManager;

import app.client.AiClient;

import app.device.DeviceMonitor;

import app.task3.TaskRunnable;

import app.voice2.VoiceClient;

import app.report.DataReport;

import app.flavor.FlavorInfo;

import app.recording.RecordingDevice;

import app.multimodal.ResultCallback;

import app.constant.AppConstants;
import app.constant.KeyConfig;
import app.constant.VoiceActionType;

import app.config2.SharedStateHolder;
import app.manager.AiServiceHolder;
import app.config2.LicenseManagerHolder;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AudioRouteManager;
import app.manager.AudioRouteManagerHolder;
import app.config2.AuthManager;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.BluetoothManager;
import app.config2.BluetoothManagerHolder;
import app.config2.BluetoothProfileListener;
import app.manager.BluetoothStateListener;
import app.manager.ChinaMobileAiHolder;
import app.config2.UsageStatisticsManager;
import app.config2.UsageManagerHolder;
import app.manager.DeviceMonitorHolder;
import app.config2.ResultKey;
import app.manager.TrialQuotaManager;
import app.config2.UserInfoCallback;
import app.config2.SharedClientHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 功能AI
 */
public class FeatureAi {

    public static final String TAG = "FeatureAi";

    /**
     * Set only by init. While it is null, the launchers that check it refuse to run. Every Intent
     * in this class is built from it and started with it.
     */
    private Context mContext;

    /**
     * Local copy kept by setDeviceId. getDeviceId falls back to it only when AuthManager's
     * deviceId is blank, and setDeviceId compares against it to skip repeated values.
     */
    private String deviceId;

    private volatile ResultCallback multimodalChatConfig;

    /**
     * Static and read or written only under the FeatureAi.class lock in init, so the Bluetooth
     * receiver and profile proxies are registered at most once per process, whichever instance
     * calls init and however often. It is set to true even when no BluetoothAdapter exists.
     */
    private static boolean bluetoothRegistered;

    /**
     * 供持有类在包外创建实例
     */
    public FeatureAi(int flag) {
        // The flag is not read; the object is built exactly as the private constructor builds it.
        this();
    }

    private FeatureAi() {
    }

    /**
     * 供包外回调读取上下文
     *
     * @param featureAi 实例
     * @return 上下文
     */
    public static Context getContext(FeatureAi featureAi) {
        // Static accessor for outside callbacks. It returns null before init and throws
        // NullPointerException for a null argument.
        return featureAi.mContext;
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     */
    public void init(Context context) {

        // A null context returns before anything is stored, so mContext stays null and the
        // launchers that check it keep refusing to run.
        if (context == null) {
            FileLogger.logError(TAG, "Context is null");
            return;
        }
        // 存储上下文
        mContext = context;
        // The activity stack that startHongEnPage and the location lookup read.
        ((android.app.Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(SharedStateHolder.sharedState);
        // getDeepSeekUrl(String) reads this static copy rather than mContext.
        AppUtils.appContext = context;

        // 初始化SP
        r_2 preferences = r_2.o();
        Context applicationContext = mContext.getApplicationContext();
        // Fallback node. It stays 0 unless the saved node passes the check below.
        int serverNode = 0;
        // Mode 0 is Context.MODE_PRIVATE. The prefs and their editor go into fields c and d of the
        // r_2 object, and every read below casts field c back to SharedPreferences, so these
        // assignments must come first.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("shared_preferences_ai", 0);
        preferences.c = sharedPreferences;
        preferences.d = sharedPreferences.edit();
        preferences.b = true;

        FeatureRepository syncManager = RepositoryHolder.repository;
        // Queues TaskRunnable code 10 for the repository on FeatureRepository's static executor; a
        // matching code 13 job for the usage manager is queued at the end of init.
        FeatureRepository.executor.execute(new TaskRunnable(10, syncManager));

        // 读取保存的配置
        AppConfig config = AppStateHolder.state;
        // When a key has never been written the defaults apply: TTS speed 50 and isActive true.
        config.ttsVoiceSpeed = ((SharedPreferences) r_2.o().c).getInt("tts_voice_speed", 50);
        config.isActive = ((SharedPreferences) r_2.o().c).getBoolean("auto_broadcast", true);
        // voiceAssistantShow gets the stored flag, and voiceWakeUp is true only when both flags
        // are stored true. If voice_assistant_show is false, voice_wake_up is never read. This
        // overwrites any voiceWakeUp value set by setEnableVoiceAssistant or cleared by
        // setNoEchoMode before init.
        config.voiceWakeUp = (config.voiceAssistantShow = ((SharedPreferences) r_2.o().c).getBoolean("voice_assistant_show", false))
                && ((SharedPreferences) r_2.o().c).getBoolean("voice_wake_up", false);
        config.setServerType(((SharedPreferences) r_2.o().c).getInt("server_type", 0));
        config.themeMode = ((SharedPreferences) r_2.o().c).getInt("theme_mode", 0);
        // The saved node is cached as is. It is checked only when isBusy, set by
        // setIflytekMicrosoftMode before init, is true; otherwise it is kept without a check.
        int savedNode = ((SharedPreferences) r_2.o().c).getInt("server_node_microsoft", 0);
        config.cachedServerType = savedNode;
        boolean microsoftMode = config.isBusy;
        if (microsoftMode) {
            // Inside this branch microsoftMode is true, so the ternary always takes its first arm
            // and accepts 0, 99 or any value KeyConfig.lookup knows. For example, a saved 99 is
            // kept, while a saved 5 with no KeyConfig entry leaves serverNode at 0.
            if (microsoftMode ? savedNode == 0 || savedNode == 99 || KeyConfig.lookup(savedNode) != null : savedNode >= 0 && savedNode <= 7) {
                serverNode = savedNode;
            }
            // This runs only when the saved node was rejected, because an accepted node equals
            // cachedServerType. The corrected 0 is cached and passed to z under the same key.
            if (serverNode != config.cachedServerType) {
                config.cachedServerType = serverNode;
                r_2.o().z(config.cachedServerType, "server_node_microsoft");
            }
        }
        // configLoaded gates the z call and publishAiConfig in setIflytekMicrosoftMode, so
        // setters called before init change memory only.
        config.configLoaded = true;
        // isHighQuality comes from isShowThemeSelect, so the saved theme is applied only if that
        // setter ran with true before init.
        if (config.isHighQuality) {
            applyThemeMode();
        }
        AiServiceHolder.service.reset(null);

        // 注册蓝牙状态监听
        DeviceMonitor monitor = DeviceMonitorHolder.monitor;
        Context bluetoothContext = mContext.getApplicationContext();
        BluetoothManager bluetoothManager = BluetoothManagerHolder.bluetoothManager;
        // The filter covers adapter state, ACL connection, A2DP, headset and device-discovery
        // broadcasts, all delivered to BluetoothManager.receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        synchronized (FeatureAi.class) {
            if (!bluetoothRegistered) {
                // The receiver is registered on the application context, so its registration lasts
                // as long as the app rather than the context passed in.
                bluetoothContext.registerReceiver(bluetoothManager.receiver, filter);
                BluetoothProfileListener a2dpListener = bluetoothManager.a2dpListener;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // Profile 2 is BluetoothProfile.A2DP and profile 1 is
                    // BluetoothProfile.HEADSET; each listener is handed its own proxy. Devices
                    // with no adapter skip both calls.
                    adapter.getProfileProxy(bluetoothContext, a2dpListener, 2);
                    BluetoothProfileListener headsetListener = bluetoothManager.headsetListener;
                    adapter.getProfileProxy(bluetoothContext, headsetListener, 1);
                }
                bluetoothRegistered = true;
            }
        }
        // The monitor's listener is added to the static BluetoothManager.listeners on every init
        // call where it is non-null.
        BluetoothStateListener stateListener = (BluetoothStateListener) monitor.listener;
        if (stateListener != null) {
            BluetoothManager.listeners.add(stateListener);
        }

        // 注册音频路由监听
        AudioRouteManager audioRouteManager = AudioRouteManagerHolder.manager;
        Context audioContext = mContext;
        synchronized (audioRouteManager) {
            // The assignments inside the condition run on every call that gets this far and
            // refresh context and audioManager. The receiver itself is registered only while
            // registered is false.
            if (audioContext != null && ((audioRouteManager.audioManager = (AudioManager) (audioRouteManager.context = audioContext.getApplicationContext())
                    .getSystemService("audio")) != null && !audioRouteManager.registered)) {
                IntentFilter audioFilter = new IntentFilter();
                audioFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
                audioFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
                audioFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                // From Android 13 (TIRAMISU), registerReceiver takes an export flag; 2 is
                // Context.RECEIVER_EXPORTED.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    audioRouteManager.context.registerReceiver(audioRouteManager.scoReceiver, audioFilter, 2);
                } else {
                    audioRouteManager.context.registerReceiver(audioRouteManager.scoReceiver, audioFilter);
                }
                audioRouteManager.registered = true;
                audioRouteManager.refreshBluetoothConnected();
            }
        }

        // 注册语音助手命令
        VoiceClient registry = SharedClientHolder.client;
        Context resContext = mContext;
        // Keys are the localized strings resolved at this moment, so the table matches the locale
        // active during init. Putting an existing key again replaces its task.
        HashMap commands = registry.commands;
        VoiceActionType common = VoiceActionType.COMMON;
        VoiceActionType jump = VoiceActionType.JUMP_ACTIVITY;
        // COMMON tasks carry numeric codes and JUMP_ACTIVITY tasks carry the activity class to
        // open; the codes are passed on unchanged.
        commands.put(resContext.getString(R.string.ysai_good_bye), new VoiceAssistantTask(common, 5, 1));
        commands.put(resContext.getString(R.string.ysai_ai_free_talk), new VoiceAssistantTask(jump, FreeTalkActivity.class));
        commands.put(resContext.getString(R.string.ysai_record_summary), new VoiceAssistantTask(jump, RecordListActivity.class));
        commands.put(resContext.getString(R.string.ysai_text_translation),
                new VoiceAssistantTask(jump, MachineTranslationActivity.class));
        commands.put(resContext.getString(R.string.ysai_conversation_translation),
                new VoiceAssistantTask(jump, ConvTranslationActivity.class));
        commands.put(resContext.getString(R.string.ysai_voice_translation),
                new VoiceAssistantTask(jump, VoiceTranslationActivity.class));
        commands.put(resContext.getString(R.string.ysai_simultaneous_interpretation),
                new VoiceAssistantTask(jump, SimulInterpActivity.class));
        commands.put(resContext.getString(R.string.ysai_ai_chat), new VoiceAssistantTask(common, 1));
        commands.put(resContext.getString(R.string.ysai_ai_paint), new VoiceAssistantTask(common, 3));
        commands.put(resContext.getString(R.string.ysai_text_to_image), new VoiceAssistantTask(common, 4));
        commands.put(resContext.getString(R.string.ysai_previous_song), new VoiceAssistantTask(common, 21));
        commands.put(resContext.getString(R.string.ysai_next_song), new VoiceAssistantTask(common, 22));
        commands.put(resContext.getString(R.string.ysai_play), new VoiceAssistantTask(common, 23));
        commands.put(resContext.getString(R.string.ysai_pause), new VoiceAssistantTask(common, 24));
        commands.put(resContext.getString(R.string.ysai_increase_volume), new VoiceAssistantTask(common, 25));
        commands.put(resContext.getString(R.string.ysai_decrease_volume), new VoiceAssistantTask(common, 26));
        // This is the only key written as a fixed literal, so it does not follow the app locale.
        commands.put("\u6253\u7535\u8bdd\u7ed9", new VoiceAssistantTask(common, 27, 1));

        // isRecording is set by enableUserModule, which must run before init for the saved user to
        // be restored.
        if (config.isRecording) {
            // 恢复已保存的用户信息
            r_2 userStore = ResultKey.second;
            // The token defaults to an empty string when nothing is stored.
            userStore.c = ((SharedPreferences) r_2.o().c).getString("user_token", "");
            String userJson = ((SharedPreferences) r_2.o().c).getString("user_info", "");
            // Gson returns null for the empty default JSON, so on a first run a null user is
            // stored and null is passed to TrialQuotaManager.
            UserInfo info = (UserInfo) GsonHolder.instance.fromJson(userJson, UserInfo.class);
            userStore.d = info;
            TrialQuotaManager.setUserInfo(info);
            UserInfo savedInfo = (UserInfo) userStore.d;
            // The server refresh is requested only for a stored user with a non-blank uid;
            // UserInfoCallback handles the response.
            if (savedInfo != null && (String) userStore.c != null) {
                String uid = savedInfo.getUid();
                if (!AppUtils.isBlank(uid)) {
                    ApiClient.getInstance().getOtherUserInfo(uid).enqueue(new UserInfoCallback());
                }
            }
        }

        ChinaMobileAiManager chinaMobileAiManager = ChinaMobileAiHolder.manager;
        Context clientContext = mContext;
        // The AiClient is created once under the manager's lock. Later init calls keep the
        // existing client and the context it was built with.
        synchronized (chinaMobileAiManager.lock) {
            if (chinaMobileAiManager.client == null) {
                chinaMobileAiManager.client = new AiClient(clientContext, 8);
            }
        }
        UsageStatisticsManager configSyncManager = UsageManagerHolder.usageManager;
        UsageStatisticsManager.executor.execute(new TaskRunnable(13, configSyncManager));
    }

    /**
     * 根据保存的主题模式设置夜间模式
     */
    private void applyThemeMode() {
        // This is called only from init, and only when isHighQuality is set. -1 is
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM. Values 1 and 2 go to
        // AppUtils.applyNightMode, and any other stored value, such as 5, follows the system just
        // like 0.
        int themeMode = AppStateHolder.state.themeMode;
        if (themeMode == 0) {
            AppCompatDelegate.setDefaultNightMode(-1);
            return;
        }
        if (themeMode == 1) {
            AppUtils.applyNightMode(1);
            return;
        }
        if (themeMode == 2) {
            AppUtils.applyNightMode(2);
            return;
        }
        AppCompatDelegate.setDefaultNightMode(-1);
    }

    /**
     * 获取实例对象
     *
     * @return 返回FeatureAi
     */
    public static FeatureAi getInstance() {
        // Returns the instance held by FeatureAiHolder. The launchers work on it only after init
        // has run.
        return FeatureAiHolder.shared;
    }

    /**
     * 初始化数据上报
     *
     * @param context 上下文
     */
    public void initDataReportManager(Context context) {
        // The context is stored in every case. Reporting starts only when reportConfig.b (from
        // setUseUmReport) is true and reportConfig.c (from setUmAppKey) is non-blank, so both
        // setters must run first.
        r_2 reportStore = ResultKey.reportConfig;
        reportStore.d = context;
        if (reportStore.b && !AppUtils.isBlank((String) reportStore.c)) {
            String appKey = (String) reportStore.c;
            // mode is written under DataReport.LOCK before initialize and register are called.
            synchronized (DataReport.LOCK) {
                DataReport.mode = 1;
            }
            DataReport.initialize(context, appKey);
            DataReport.register(context, (String) reportStore.c);
        }
    }

    /**
     * 设置授权类型
     *
     * @param aiPlatform 授权类型
     * @return 返回FeatureAi
     */
    public FeatureAi setAuthType(int aiPlatform) {
        AuthManager authManager = LicenseManagerHolder.manager;
        FileLogger.logDebug("AuthManager", "setAuthType " + aiPlatform);
        authManager.featureType = aiPlatform;
        return this;
    }

    /**
     * 设置设备授权信息
     *
     * @param bidCode 授权码
     * @param pidCode PID码
     * @param defaultMAC 默认MAC
     * @return 返回FeatureAi
     */
    public FeatureAi setDeviceAuthInfo(String bidCode, String pidCode, String defaultMAC) {
        AuthManager authManager = LicenseManagerHolder.manager;
        // Stored as AuthManager defaults without any check; null or blank values are kept too.
        authManager.defaultBid = bidCode;
        authManager.defaultPid = pidCode;
        authManager.defaultMac = defaultMAC;
        return this;
    }

    /**
     * 设置设备ID
     *
     * @param deviceId 设备ID
     * @return 返回FeatureAi
     */
    public FeatureAi setDeviceId(String deviceId) {
        // Blank IDs and an unchanged ID are ignored, so AuthManager.setDeviceId runs only when the
        // value differs from the last one this instance accepted.
        if (!AppUtils.isBlank(deviceId) && !deviceId.equals(this.deviceId)) {
            this.deviceId = deviceId;
            (LicenseManagerHolder.manager).setDeviceId(deviceId);
        }
        return this;
    }

    /**
     * 设置设备型号
     *
     * @param deviceModel 设备型号
     * @param softwareVersion 软件版本
     * @param hardwareVersion 硬件版本
     * @return 返回FeatureAi
     */
    public FeatureAi setDeviceModel(String deviceModel, String softwareVersion, String hardwareVersion) {
        AuthManager authManager = LicenseManagerHolder.manager;
        // pidCode is read and written back unchanged, so unlike setDevicePayInfo this method
        // leaves it as it was. The hardware version goes into devSerial.
        String pidCode = authManager.pidCode;
        authManager.devModel = deviceModel;
        authManager.devVersion = softwareVersion;
        authManager.devSerial = hardwareVersion;
        authManager.pidCode = pidCode;
        return this;
    }

    /**
     * 设置设备信息
     *
     * @param deviceModel 设备型号
     * @param softwareVersion 软件版本
     * @param hardwareVersion 硬件版本
     * @param deviceSerialNumber 设备序列号
     * @return 返回FeatureAi
     */
    public FeatureAi setDevicePayInfo(String deviceModel, String softwareVersion, String hardwareVersion, String deviceSerialNumber) {
        AuthManager authManager = LicenseManagerHolder.manager;
        authManager.devModel = deviceModel;
        authManager.devVersion = softwareVersion;
        authManager.devSerial = hardwareVersion;
        // Here the serial number is stored as pidCode.
        authManager.pidCode = deviceSerialNumber;
        return this;
    }

    /**
     * 设置设备License
     *
     * @param license 设备License
     * @return 返回FeatureAi
     */
    public FeatureAi setDeviceLicense(String license) {
        (LicenseManagerHolder.manager).bidCode = license;
        return this;
    }

    /**
     * 设置设备类型
     *
     * @param deviceVersionType 设备类型
     * @return 返回FeatureAi
     */
    public FeatureAi setDeviceType(int deviceVersionType) {
        // The device type is kept in AppConfig.errorCount. startAIHome compares it with
        // AppConstants.RECORD_CARD_MODE when the UI mode is not 1, 2 or 3.
        AppStateHolder.state.errorCount = deviceVersionType;
        return this;
    }

    /**
     * 设置是否为境外版本
     *
     * @param oversea 是否为境外版本
     * @return 返回FeatureAi
     */
    public FeatureAi setOversea(boolean oversea) {
        // Stored in AppConfig.isCustomServer.
        AppStateHolder.state.isCustomServer = oversea;
        return this;
    }

    /**
     * 设置唤醒词
     *
     * @param wakeUpKeyWord 唤醒词，为空时不修改
     * @return 返回FeatureAi
     */
    public FeatureAi setWakeUpKeyWord(String wakeUpKeyWord) {
        AppConfig config = AppStateHolder.state;
        // Null or empty input keeps the current keyword. A string of spaces is not empty and is
        // stored.
        if (TextUtils.isEmpty(wakeUpKeyWord)) {
            return this;
        }
        config.wakeUpKeyWord = wakeUpKeyWord;
        return this;
    }

    /**
     * 设置本地唤醒词
     *
     * @param wakeUpKeyWord 唤醒词，为空时不修改
     * @return 返回FeatureAi
     */
    public FeatureAi setWakeUpKeyWordLocal(String wakeUpKeyWord) {
        AppConfig config = AppStateHolder.state;
        // Same rule as setWakeUpKeyWord, applied to the local keyword field.
        if (TextUtils.isEmpty(wakeUpKeyWord)) {
            return this;
        }
        config.wakeUpKeyWordLocal = wakeUpKeyWord;
        return this;
    }

    /**
     * 设置微信参数
     *
     * @param appid appid
     * @param uid uid
     * @return 返回FeatureAi
     */
    public FeatureAi setWeChatParam(String appid, String uid) {
        AppConfig config = AppStateHolder.state;
        // The appid goes into config.token and the uid into config.userId.
        config.token = appid;
        config.userId = uid;
        return this;
    }

    /**
     * 设置联系我们的邮箱
     *
     * @param urlMail 支持邮箱，为空时不修改
     * @return 返回FeatureAi
     */
    public FeatureAi setContactUsEmail(String urlMail) {
        AppConfig config = AppStateHolder.state;
        // Whitespace-only input is ignored; any other input is stored trimmed, so " x " becomes
        // "x".
        if (urlMail != null && !urlMail.trim().isEmpty()) {
            config.supportEmail = urlMail.trim();
        }
        return this;
    }

    /**
     * 添加协议URL
     *
     * @param serverTitle 协议名称
     * @param serverUrl 协议URL
     * @return 返回FeatureAi
     */
    public FeatureAi addAgreementUrl(String serverTitle, String serverUrl) {
        // The map is keyed by title, so adding the same title again replaces its URL. The
        // agreement, policy, dark and active URLs each have their own map on AppConfig.
        AppStateHolder.state.callbackMap.put(serverTitle, serverUrl);
        return this;
    }

    /**
     * 添加隐私政策URL
     *
     * @param personalTitle 隐私政策名称
     * @param personalUrl 隐私政策URL
     * @return 返回FeatureAi
     */
    public FeatureAi addPolicyUrl(String personalTitle, String personalUrl) {
        // Kept in AppConfig.sessionMap, keyed by title.
        AppStateHolder.state.sessionMap.put(personalTitle, personalUrl);
        return this;
    }

    /**
     * 添加暗黑模式协议URL
     *
     * @param serverTitle 协议名称
     * @param serverUrl 协议URL
     * @return 返回FeatureAi
     */
    public FeatureAi addDarkAgreementUrl(String serverTitle, String serverUrl) {
        // Kept in AppConfig.listenerMap, keyed by title.
        AppStateHolder.state.listenerMap.put(serverTitle, serverUrl);
        return this;
    }

    /**
     * 添加暗黑模式隐私政策URL
     *
     * @param personalTitle 隐私政策名称
     * @param personalUrl 隐私政策URL
     * @return 返回FeatureAi
     */
    public FeatureAi addDarkPolicyUrl(String personalTitle, String personalUrl) {
        // Kept in AppConfig.responseMap, keyed by title.
        AppStateHolder.state.responseMap.put(personalTitle, personalUrl);
        return this;
    }

    /**
     * 添加活动协议URL
     *
     * @param activeTitle 活动协议名称
     * @param activeUrl 活动协议URL
     * @return 返回FeatureAi
     */
    public FeatureAi addActiveAgreementUrl(String activeTitle, String activeUrl) {
        // Kept in AppConfig.headerMap, keyed by title.
        AppStateHolder.state.headerMap.put(activeTitle, activeUrl);
        return this;
    }

    /**
     * 设置翻译控制，同 {@link #controlTranslation(int)}
     */
    public FeatureAi setTranslationControl(int control) {
        return controlTranslation(control);
    }

    /**
     * 设置使用讯飞API
     *
     * @param useIflyApi 是否使用讯飞API
     * @return 返回FeatureAi
     */
    public FeatureAi setUseIflyApi(boolean useIflyApi) {
        // Stored in AppConfig.isSupported.
        AppStateHolder.state.isSupported = useIflyApi;
        return this;
    }

    /**
     * 设置不需要回显模式，开启时关闭语音助手和通话聊天
     *
     * @param isOpen 是否不需要回显
     * @return 返回FeatureAi
     */
    public FeatureAi setNoEchoMode(boolean isOpen) {
        AppConfig config = AppStateHolder.state;
        // Turning the mode on clears isTtsEnabled, voiceWakeUp and isSpeakerOn; turning it off
        // restores none of them. A later setEnableVoiceAssistant or isShowCallChat call, or init
        // reading the saved wake-up flag, can set them again, so call order matters.
        config.isLocalAllowed = isOpen;
        if (isOpen) {
            config.isTtsEnabled = false;
            config.voiceWakeUp = false;
            config.isSpeakerOn = false;
        }
        return this;
    }

    /**
     * 设置录音设备（实现为空）
     */
    public FeatureAi setRecordingDevice(RecordingDevice recordingDevice) {
        return this;
    }

    /**
     * 设置录音策略
     *
     * @param recordingStrategy 录音策略
     * @return 返回FeatureAi
     */
    public FeatureAi setRecordingStrategy(int recordingStrategy) {
        // 该构建版本不支持策略2，回退为0
        if (FlavorInfo.flavorHash == -182666708 && recordingStrategy == 2) {
            AppStateHolder.state.recordingStrategy = 0;
            return this;
        }
        // Every other value, negatives included, is stored without a range check.
        AppStateHolder.state.recordingStrategy = recordingStrategy;
        return this;
    }

    /**
     * 设置语音助手是否启用
     *
     * @param enableVoiceAssistant 是否支持语音助手
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableVoiceAssistant(boolean enableVoiceAssistant) {
        AppConfig config = AppStateHolder.state;
        // This writes the same two fields that setNoEchoMode clears, so whichever call runs last
        // decides their values.
        config.isTtsEnabled = enableVoiceAssistant;
        config.voiceWakeUp = enableVoiceAssistant;
        return this;
    }

    /**
     * 设置是否开启强制登录
     *
     * @param forceLogin 是否强制登录
     * @return 返回FeatureAi
     */
    public FeatureAi setForceLogin(boolean forceLogin) {
        // Stored in AppConfig.enableAutoPlay, which the launchers read as one of the three
        // conditions for redirecting to LoginActivity.
        AppStateHolder.state.enableAutoPlay = forceLogin;
        return this;
    }

    /**
     * 设置是否强制使用耳机
     *
     * @param forceUseHeadset 是否强制耳机使用
     * @return 返回FeatureAi
     */
    public FeatureAi setForceUseEarphone(boolean forceUseHeadset) {
        // Stored in AppConfig.enableVibration. Together with isDebug from setAutoUpdateDeviceInfo,
        // it lets the launchers run without a device ID.
        AppStateHolder.state.enableVibration = forceUseHeadset;
        return this;
    }

    /**
     * 设置是否自动更新设备信息
     *
     * @param autoUpdateDeviceInfo 是否自动更新设备信息
     * @return 返回FeatureAi
     */
    public FeatureAi setAutoUpdateDeviceInfo(boolean autoUpdateDeviceInfo) {
        // Stored in AppConfig.isDebug, the second half of the device-ID bypass described at
        // setForceUseEarphone.
        AppStateHolder.state.isDebug = autoUpdateDeviceInfo;
        return this;
    }

    /**
     * 设置关于界面是否可用
     *
     * @param showAbout 是否可用
     * @return 返回FeatureAi
     */
    public FeatureAi setShowAbout(boolean showAbout) {
        // Stored in AppConfig.isPlaying.
        AppStateHolder.state.isPlaying = showAbout;
        return this;
    }

    /**
     * 设置联系我们界面是否可用
     *
     * @param showContactUs 是否可用
     * @return 返回FeatureAi
     */
    public FeatureAi setShowContactUs(boolean showContactUs) {
        // Stored in AppConfig.isLocationEnabled.
        AppStateHolder.state.isLocationEnabled = showContactUs;
        return this;
    }

    /**
     * 微软接口和讯飞接口切换
     *
     * @param microsoftMode 是否使用微软接口
     * @return 返回FeatureAi
     */
    public FeatureAi setIflytekMicrosoftMode(boolean microsoftMode) {
        AppConfig config = AppStateHolder.state;
        // init also reads isBusy to decide whether the saved node is checked.
        config.isBusy = microsoftMode;
        int current = config.cachedServerType;
        // 当前节点在该模式下无效时重置为0
        if (microsoftMode ? current != 0 && current != 99 && KeyConfig.lookup(current) == null : current < 0 || current > 7) {
            current = 0;
        }
        if (current != config.cachedServerType) {
            config.cachedServerType = current;
            if (config.configLoaded) {
                r_2.o().z(config.cachedServerType, "server_node_microsoft");
            }
        }
        if (config.configLoaded) {
            // Once init has run, the config is published on every call, even when the node did not
            // change.
            CardRecordServiceController.publishAiConfig();
        }
        return this;
    }

    /**
     * 设置首页的返回按钮是否显示
     *
     * @param showVisibleMode 是否显示
     * @return 返回FeatureAi
     */
    public FeatureAi setShowHomeBack(boolean showVisibleMode) {
        // Stored in AppConfig.enableVad.
        AppStateHolder.state.enableVad = showVisibleMode;
        return this;
    }

    /**
     * 设置首页UI模式
     *
     * @param uiMode 首页UI模式
     * @return 返回FeatureAi
     */
    public FeatureAi setUiMode(int uiMode) {
        // Stored in AppConfig.sampleCount. startAIHome opens mode one, two or three for 1, 2 or 3,
        // and otherwise picks a home page from the device type.
        AppStateHolder.state.sampleCount = uiMode;
        return this;
    }

    /**
     * 设置是否显示发现
     *
     * @param showDiscovery 是否显示发现
     * @return 返回FeatureAi
     */
    public FeatureAi setShowDiscovery(boolean showDiscovery) {
        // Stored in AppConfig.isTranslating.
        AppStateHolder.state.isTranslating = showDiscovery;
        return this;
    }

    /**
     * 设置是否显示语言选择
     *
     * @param showLanguageSelect 是否显示语言选择
     * @return 返回FeatureAi
     */
    public FeatureAi setShowLanguageSelect(boolean showLanguageSelect) {
        // Stored in AppConfig.isTranslationMode.
        AppStateHolder.state.isTranslationMode = showLanguageSelect;
        return this;
    }

    /**
     * 设置是否显示录音摘要
     *
     * @param showRecordSummary 是否显示录音摘要
     * @return 返回FeatureAi
     */
    public FeatureAi setShowRecordSummary(boolean showRecordSummary) {
        // Stored in AppConfig.isNetworkAvailable.
        AppStateHolder.state.isNetworkAvailable = showRecordSummary;
        return this;
    }

    /**
     * 设置是否显示自由对话
     *
     * @param showFreeTalk 是否显示自由对话
     * @return 返回FeatureAi
     */
    public FeatureAi setShowFreeTalk(boolean showFreeTalk) {
        // Stored in AppConfig.isAutoSaveEnabled.
        AppStateHolder.state.isAutoSaveEnabled = showFreeTalk;
        return this;
    }

    /**
     * 设置是否显示隐私政策和用户协议
     *
     * @param showPolicyAndAgreement 是否显示
     * @return 返回FeatureAi
     */
    public FeatureAi setShowPolicyAndAgreement(boolean showPolicyAndAgreement) {
        AppStateHolder.state.showPolicyAndAgreement = showPolicyAndAgreement;
        return this;
    }

    /**
     * 设置是否显示版本
     *
     * @param showVersion 是否显示版本
     * @return 返回FeatureAi
     */
    public FeatureAi setShowVersion(boolean showVersion) {
        // Stored in AppConfig.isPremium.
        AppStateHolder.state.isPremium = showVersion;
        return this;
    }

    /**
     * 设置是否支持HongEn
     *
     * @param supportHongEn 是否支持
     * @return 返回FeatureAi
     */
    public FeatureAi setSupportHongEn(boolean supportHongEn) {
        // Stored in AppConfig.isCacheValid. startHongEnPage does nothing while it is false.
        AppStateHolder.state.isCacheValid = supportHongEn;
        return this;
    }

    /**
     * 设置是否显示反馈
     *
     * @param showFeedback 是否显示反馈
     * @return 返回FeatureAi
     */
    public FeatureAi setShowFeedback(boolean showFeedback) {
        // Stored in AppConfig.isSubtitleEnabled.
        AppStateHolder.state.isSubtitleEnabled = showFeedback;
        return this;
    }

    /**
     * 设置是否显示通话聊天
     *
     * @param showCallChat 是否显示
     * @return 返回FeatureAi
     */
    public FeatureAi isShowCallChat(boolean showCallChat) {
        // Writes isSpeakerOn, the same field setNoEchoMode clears.
        AppStateHolder.state.isSpeakerOn = showCallChat;
        return this;
    }

    /**
     * 设置中国移动AI是否显示
     *
     * @param showChinaMobileAi true-显示。false-不显示
     * @return 返回FeatureAi
     */
    public FeatureAi setShowChinaMobileAi(boolean showChinaMobileAi) {
        AppStateHolder.state.showChinaMobileAi = showChinaMobileAi;
        return this;
    }

    /**
     * 设置是否显示视频翻译模块
     *
     * @param showVideoTranslation 是否显示视频翻译模块
     * @return 返回FeatureAi
     */
    public FeatureAi setShowVideoTranslation(boolean showVideoTranslation) {
        // Stored in AppConfig.isCloudAllowed.
        AppStateHolder.state.isCloudAllowed = showVideoTranslation;
        return this;
    }

    /**
     * 设置主题选择是否显示
     *
     * @param showThemeSelect 是否显示
     * @return 返回FeatureAi
     */
    public FeatureAi isShowThemeSelect(boolean showThemeSelect) {
        // Stored in AppConfig.isHighQuality, which init checks before applying the saved theme.
        // Setting it after init does not change the theme until the next init.
        AppStateHolder.state.isHighQuality = showThemeSelect;
        return this;
    }

    /**
     * 设置中国移动的AI配置
     *
     * @param chinaMobileAiConfig 中国移动的AI配置
     * @return 返回FeatureAi
     */
    public FeatureAi setChinaMobileAiConfig(ChinaMobileAiConfig chinaMobileAiConfig) {
        // Replaces the manager's config reference directly; null is accepted.
        ChinaMobileAiHolder.manager.config = chinaMobileAiConfig;
        return this;
    }

    /**
     * 设置多模态聊天配置（不保存，仅记录日志）
     *
     * @param multimodalChatConfig 多模态聊天配置
     * @return 返回FeatureAi
     */
    public FeatureAi setMultimodalChatConfig(ResultCallback multimodalChatConfig) {
        FileLogger.logInfo(TAG, "Multimodal chat configuration cleared");
        return this;
    }

    /**
     * 获取多模态聊天配置
     *
     * @return 始终返回null
     */
    public ResultCallback getMultimodalChatConfig() {
        return null;
    }

    /**
     * 设置通话翻译命令
     *
     * @param controlTranslationCommand 命令（仅1、2、3有效）
     * @return 返回FeatureAi
     */
    public FeatureAi controlTranslation(int controlTranslationCommand) {
        // Commands other than 1, 2 and 3 are ignored without logging. Valid commands go to the
        // CallTranslationController held by the bridge.
        TranslationBridge bridge = SharedConfig.sharedConfig;
        if (controlTranslationCommand == 1 || controlTranslationCommand == 2 || controlTranslationCommand == 3) {
            ((CallTranslationController) bridge.controller).controlTranslation(controlTranslationCommand);
        }
        return this;
    }

    /**
     * 设置对话翻译是否自动切换输出（实现为空）
     */
    public FeatureAi setConvTranAutoChangeOutput(boolean autoChangeOutput) {
        return this;
    }

    /**
     * 设置通话录音实时转写是否开启
     *
     * @param isOpen 是否开启
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableCallRecordRealTimeTranscription(boolean isOpen) {
        // Stored in AppConfig.isMicEnabled.
        AppStateHolder.state.isMicEnabled = isOpen;
        return this;
    }

    /**
     * 设置通话翻译是否开启
     *
     * @param isOpen 是否开启
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableCallTranslation(boolean isOpen) {
        // Stored in AppConfig.isCaptionVisible.
        AppStateHolder.state.isCaptionVisible = isOpen;
        return this;
    }

    /**
     * 设置卡片录音实时转写是否开启（实现为空）
     *
     * @param isOpen 是否开启
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableCardRecordRealTimeTranscription(boolean isOpen) {
        return this;
    }

    /**
     * 设置通话录音其他通道增益（计算结果未保存）
     *
     * @param gainValue 增益值, 范围1~4
     * @return 返回FeatureAi
     */
    public FeatureAi setCallRecordOtherChannelGain(float gainValue) {
        if (!Float.isNaN(gainValue) && !Float.isInfinite(gainValue)) {
            Math.max(1.0F, Math.min(4.0F, gainValue));
        }
        return this;
    }

    /**
     * 设置是否开启重新扫描
     *
     * @param enableReScan 是否开启
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableReScan(boolean enableReScan) {
        // Stored in AppConfig.isSimultaneous.
        AppStateHolder.state.isSimultaneous = enableReScan;
        return this;
    }

    /**
     * 设置是否支持Mac授权
     *
     * @param enableMacToLicense 是否支持Mac授权
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableMacToLicense(boolean enableMacToLicense) {
        // Stored in AppConfig.isLoggedIn.
        AppStateHolder.state.isLoggedIn = enableMacToLicense;
        return this;
    }

    /**
     * 启用境外服务设置
     *
     * @param enableOversea 是否启用境外服务
     * @return 返回FeatureAi
     */
    public FeatureAi setEnableOversea(boolean enableOversea) {
        // Stored in AppConfig.isServerSwitchable.
        AppStateHolder.state.isServerSwitchable = enableOversea;
        return this;
    }

    /**
     * 设置位置
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 返回FeatureAi
     */
    public FeatureAi setLocation(double latitude, double longitude) {
        // Each call creates a new SimpleLocation; the coordinates are not range-checked.
        AppStateHolder.state.location = new SimpleLocation(latitude, longitude);
        return this;
    }

    /**
     * 展示AI设置页面
     */
    public void startAiSetting() {
        // Requires init. Unlike the other launchers it has no login redirect, and it marks the
        // launch with is_external_invocation.
        if (mContext == null) {
            FileLogger.logError(TAG, "Not init");
            return;
        }
        // A blank device ID blocks the page unless enableVibration and isDebug are both true.
        // getDeviceId checks AuthManager first, then the local field.
        if (AppUtils.isBlank(getDeviceId()) && !(AppStateHolder.state.enableVibration && AppStateHolder.state.isDebug)) {
            FileLogger.logError(TAG, "deviceId is null");
            return;
        }
        Intent intent = new Intent(mContext, SettingsActivity.class);
        // NEW_TASK is required because mContext may be a non-Activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_external_invocation", true);
        mContext.startActivity(intent);
    }

    /**
     * 展示AI主页面
     */
    public void startAIHome() {
        startAIHome(false);
    }

    /**
     * 展示AI主页面。
     *
     * @param enableWakeUp 是否自动开启语音唤醒
     */
    public void startAIHome(boolean enableWakeUp) {
        if (mContext == null) {
            FileLogger.logError(TAG, "Not init");
            return;
        }
        if (AppUtils.isBlank(getDeviceId()) && !(AppStateHolder.state.enableVibration && AppStateHolder.state.isDebug)) {
            FileLogger.logError(TAG, "deviceId is null");
            return;
        }
        // When ResultKey.second.b is false and both isRecording and enableAutoPlay are set,
        // LoginActivity opens instead. It is started without a TARGET_INTENT extra, unlike the
        // startWithProxy path.
        if (!ResultKey.second.b && AppStateHolder.state.isRecording && AppStateHolder.state.enableAutoPlay) {
            // 未登录时先跳转登录页
            Intent intentOne = new Intent(mContext, LoginActivity.class);
            intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentOne);
            return;
        }
        Intent intent;
        int sampleCount = AppStateHolder.state.sampleCount;
        int errorCount = AppStateHolder.state.errorCount;
        // Modes 1 to 3 select a fixed layout. For any other value, errorCount chooses between the
        // record-card home and the default home. For example, sampleCount 0 with errorCount equal
        // to RECORD_CARD_MODE opens AIHomeRecordCardActivity.
        if (sampleCount == 1) {
            intent = new Intent(mContext, AIHomeModeOneActivity.class);
        } else if (sampleCount == 2) {
            intent = new Intent(mContext, AIHomeModeTwoActivity.class);
        } else if (sampleCount == 3) {
            intent = new Intent(mContext, AIHomeModeThreeActivity.class);
        } else {
            if (errorCount == AppConstants.RECORD_CARD_MODE) {
                intent = new Intent(mContext, AIHomeRecordCardActivity.class);
            } else {
                intent = new Intent(mContext, AIHomeActivity.class);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra is added only when true, so in the other case the page sees no extra at all
        // rather than false.
        if (enableWakeUp) {
            intent.putExtra("is_auto_wake_up", enableWakeUp);
        }
        mContext.startActivity(intent);
    }

    /**
     * 启动自由对话页面
     */
    public void startFreeTalk() {
        // Each of these simple launchers hands its target Intent to startWithProxy, which runs the
        // init, device-ID and login checks.
        Intent intent = new Intent(mContext, FreeTalkActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动语音翻译页面
     */
    public void startVoiceTranslation() {
        Intent intent = new Intent(mContext, VoiceTranslationActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动文本翻译的页面
     */
    public void startMachineTranslation() {
        Intent intent = new Intent(mContext, MachineTranslationActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动对话翻译页面
     */
    public void startConvTranslation() {
        Intent intent = new Intent(mContext, ConvTranslationActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动录音摘要的页面
     */
    public void startRecordSummary() {
        Intent intent = new Intent(mContext, RecordListActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动AI聊天的页面
     */
    public void startAIChat() {
        Intent intent = new Intent(mContext, AIChatActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动多模态AI聊天界面（未配置，仅记录日志）
     */
    public void startMultimodalAIChat() {
        FileLogger.logError(TAG, "Multimodal chat is not configured");
    }

    /**
     * 启动AI绘画的页面
     */
    public void startAIDraw() {
        Intent intent = new Intent(mContext, AIDrawActivity.class);
        startWithProxy(intent);
    }

    /**
     * 设置DeepSeek网页的参数
     *
     * @param webUrl 网站的核心URL
     * @param userChannel 渠道
     * @return 返回FeatureAi
     */
    public FeatureAi setDeepSeekParam(String webUrl, String userChannel) {
        // The template keeps four %s slots in the order userId, time, sign, lang, and
        // getDeepSeekUrl fills them in that order. For example, base "B" and channel "c1" give
        // "B/h6/#/?channel=c1&userId=%s&time=%s&sign=%s&lang=%s".
        AppStateHolder.state.webUrlTemplate = webUrl + "/h6/#/?channel=" + userChannel + "&userId=%s&time=%s&sign=%s&lang=%s";
        return this;
    }

    /**
     * 设置是否显示DeepSeek
     *
     * @param show 是否显示
     * @return 返回FeatureAi
     */
    public FeatureAi setShowDeepSeek(boolean show) {
        // Stored in AppConfig.isOffline.
        AppStateHolder.state.isOffline = show;
        return this;
    }

    /**
     * 设置授权码限制列表
     *
     * @param list 限制列表，为null时不修改
     * @return 返回FeatureAi
     */
    public FeatureAi setAuthCodeLimitList(List<AuthCodeLimit> list) {
        AppConfig config = AppStateHolder.state;
        // Null keeps the previous list, while an empty list replaces it. The list reference itself
        // is stored.
        if (list == null) {
            return this;
        }
        config.historyList = list;
        return this;
    }

    /**
     * 启动HongEn网页，若已在最上层则不重复启动
     */
    public void startHongEnPage() {
        // Returns without logging unless setSupportHongEn(true) was called.
        if (!AppStateHolder.state.isCacheValid) return;
        ActivityStack activityStack = SharedStateHolder.sharedState;
        Activity activity;
        // The top of the stack is its last element, read under the stack's lock. An empty stack
        // yields null, which never matches the check below.
        synchronized (activityStack) {
            if (activityStack.activities.isEmpty()) {
                activity = null;
            } else {
                ArrayList activities = activityStack.activities;
                activity = (Activity) activities.get(activities.size() - 1);
            }
        }
        // Only a HongEnWebActivity at the very top stops the launch; one lower in the stack does
        // not.
        if (activity instanceof HongEnWebActivity) {
            FileLogger.logDebug(TAG, "startHongEnPage already");
            return;
        }
        FileLogger.logDebug(TAG, "startHongEnPage");
        Intent intent = new Intent(mContext, HongEnWebActivity.class);
        startWithProxy(intent);
    }

    /**
     * 获取DeepSeek URL，主题跟随系统
     *
     * @param email 未登录时使用的用户ID
     * @return 返回DeepSeek URL
     */
    public String getDeepSeekUrl(String email) {
        Context context = AppUtils.appContext;
        // AppUtils.appContext is set by init, so before init this returns an empty string instead
        // of a URL.
        if (context == null) {
            FileLogger.logError(TAG, "getDeepSeekUrl context is null");
            return "";
        }
        return getDeepSeekUrl(email, AppUtils.isDarkMode(context));
    }

    /**
     * 获取DeepSeek URL
     *
     * @param email    未登录时使用的用户ID
     * @param darkMode 是否开启为暗黑模式
     * @return 返回DeepSeek URL
     */
    public String getDeepSeekUrl(String email, boolean darkMode) {
        // The user ID is URL-encoded before it goes into the template.
        String useEmail = Uri.encode(getParsedUserId(email));
        String lang = NonceGenerator.generate();
        // The timestamp is in whole seconds; for example, 12345678 ms gives "12345". The same
        // string is signed and placed in the time slot.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String raw = "DEEPSEEK_SIGN_KEY_PLACEHOLDER" + timestamp;
        // sign comes from AppUtils.hmacSha1Hex over the key string followed by the timestamp, with
        // the key string as the second argument.
        String sign = AppUtils.hmacSha1Hex(raw, "DEEPSEEK_SIGN_KEY_PLACEHOLDER");
        // 构造URL
        String formattedUrl = String.format(AppStateHolder.state.webUrlTemplate, useEmail, timestamp, sign, lang);
        StringBuilder urlBuilder = LogUtil.appendSeparator(formattedUrl, "&");
        // The theme parameter goes last, after the separator handling done by
        // LogUtil.appendSeparator.
        urlBuilder.append(darkMode ? "theme=dark" : "theme=light");

        return urlBuilder.toString();
    }

    /**
     * 获取UserId：已登录时依次取用户名、邮箱、openId、uuid，都为空时返回空字符串
     *
     * @param email 未登录时返回的用户ID
     * @return 返回UserId
     */
    private static String getParsedUserId(String email) {
        r_2 userStore = ResultKey.second;
        // The user's data replaces the argument only when b is true and q() returns a user.
        UserInfo userInfo = userStore.q();
        if (userStore.b && userInfo != null) {
            String userName = userInfo.getUserName();
            String userEmail = userInfo.getEmail();
            String openId = userInfo.getOpenId();
            String uuid = userInfo.getUuid();
            // The first non-blank value of userName, email, openId and uuid wins; for example, a
            // blank userName with an email set yields the email. If all four are blank, the result
            // is an empty string, not the argument.
            if (!AppUtils.isBlank(userName)) {
                email = userName;
            } else if (!AppUtils.isBlank(userEmail)) {
                email = userEmail;
            } else if (!AppUtils.isBlank(openId)) {
                email = openId;
            } else if (!AppUtils.isBlank(uuid)) {
                email = uuid;
            } else {
                email = "";
            }
        }
        // When the condition above fails, the argument is returned unchanged, including null.
        return email;
    }

    /**
     * 启动同声传译界面
     */
    public void startSimulInterp() {
        Intent intent = new Intent(mContext, SimulInterpActivity.class);
        startWithProxy(intent);
    }

    /**
     * 启动通话翻译界面
     */
    public void startCallTranslation() {
        Intent intent = new Intent(mContext, CallTranslationActivity.class);
        startWithProxy(intent);
    }

    /**
     * 获取设备ID
     *
     * @return 返回设备ID
     */
    public String getDeviceId() {
        // AuthManager's ID takes priority. The local field from setDeviceId is the fallback and
        // may be null.
        String currentDeviceId = (LicenseManagerHolder.manager).deviceId;
        if (!AppUtils.isBlank(currentDeviceId)) {
            return currentDeviceId;
        }
        return deviceId;
    }

    /**
     * 启动AI图像理解
     *
     * @param imgBytes 图像数据
     */
    public void startAIImageUnderstanding(byte[] imgBytes) {
        // Null and zero-length arrays are rejected here. launchAIImageUnderstanding then runs the
        // init, device-ID and login checks.
        if (imgBytes == null || imgBytes.length == 0) {
            FileLogger.logError(TAG, "imgBytes is null");
            return;
        }
        launchAIImageUnderstanding(imgBytes);
    }

    /**
     * 启动AI图像理解
     *
     * @param imgFile 图像文件
     */
    public void startAIImageUnderstanding(File imgFile) {
        // readImageBytes returns null for a missing file or a read error, and an empty file gives
        // a zero-length array. Both are rejected here, and the byte-array overload checks again.
        byte[] imgBytes = readImageBytes(imgFile);
        if (imgBytes == null || imgBytes.length == 0) {
            FileLogger.logError(TAG, "file bytes is null");
            return;
        }
        startAIImageUnderstanding(imgBytes);
    }

    /**
     * 设置是否开启用户模块
     *
     * @param enableUserModule 是否开启用户模块
     * @return 返回FeatureAi
     */
    public FeatureAi enableUserModule(boolean enableUserModule) {
        // Stored in AppConfig.isRecording, which gates both the saved-user restore in init and the
        // login redirect in the launchers.
        AppStateHolder.state.isRecording = enableUserModule;
        return this;
    }

    /**
     * 设置Umeng应用Key
     *
     * @param umAppKey Umeng应用Key
     * @return 返回FeatureAi
     */
    public FeatureAi setUmAppKey(String umAppKey) {
        // Read by initDataReportManager, so set it before that call.
        ResultKey.reportConfig.c = umAppKey;
        return this;
    }

    /**
     * 设置是否使用Umeng上报
     *
     * @param isReportUsage 是否使用Umeng上报
     * @return 返回FeatureAi
     */
    public FeatureAi setUseUmReport(boolean isReportUsage) {
        // The other half of the initDataReportManager condition.
        ResultKey.reportConfig.b = isReportUsage;
        return this;
    }

    /**
     * 清理授权信息
     *
     * @param bid 授权码
     */
    public void clearAuthInfo(String bid) {
        AuthManager authManager = LicenseManagerHolder.manager;
        FileLogger.logDebug("AuthManager", "cleanAuthInfo " + bid);
        // A blank bid is only logged; nothing is cleared.
        if (AppUtils.isBlank(bid)) {
            return;
        }
        // 清除各License的试用额度记录
        for (LicenseInfo info : (List<LicenseInfo>) AuthManager.loadCachedLicenses(bid)) {
            if (info != null && !AppUtils.isBlank(info.getLicense())) {
                String license = info.getLicense();
                r_2.o().B("grant_trial_quota_" + license.hashCode());
            }
        }
        r_2 preferences = r_2.o();
        // The licence saved for this bid, under "license_validate" plus bid.hashCode(), gets the
        // same trial-quota key passed to B. A negative hashCode puts a minus sign in the key.
        String licenseKey = "license_validate" + bid.hashCode();
        String savedLicense = ((SharedPreferences) preferences.c).getString(licenseKey, "");
        if (!AppUtils.isBlank(savedLicense)) {
            r_2.o().B("grant_trial_quota_" + savedLicense.hashCode());
        }
        // Called after the loop, which needs loadCachedLicenses to still return this bid's
        // licences.
        AuthManager.clearCache(bid);
        // Resets the applied licence to its defaults (aiPlatform 1, the rest 0 or empty), then
        // notifies the listeners for this bid.
        authManager.license = "";
        authManager.licenseType = 0;
        authManager.translation = 0;
        authManager.aiPlatform = 1;
        authManager.expiresAt = 0;
        authManager.notifyListeners(0, bid, "");
    }

    /**
     * 销毁所有页面
     */
    public void finishAll() {
        ActivityStack activityStack = SharedStateHolder.sharedState;
        List<Activity> activities;
        synchronized (activityStack) {
            // The list is copied under the lock and finished outside it, so removals made through
            // the lifecycle callbacks registered in init cannot change the list being iterated.
            activities = new ArrayList<>(activityStack.activities);
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * 通过AuthProxyActivity启动目标页面，需要登录时先进入登录页
     *
     * @param intent 目标页面
     */
    private void startWithProxy(Intent intent) {
        // The same init and device-ID checks as the other launchers, with the same bypass through
        // enableVibration and isDebug.
        if (mContext == null) {
            FileLogger.logError(TAG, "Not init");
            return;
        }
        if (AppUtils.isBlank(getDeviceId()) && !(AppStateHolder.state.enableVibration && AppStateHolder.state.isDebug)) {
            FileLogger.logError(TAG, "deviceId is null");
            return;
        }
        Intent proxyIntent = new Intent(mContext, AuthProxyActivity.class);
        // The real target travels as the TARGET_INTENT extra of AuthProxyActivity.
        proxyIntent.putExtra("TARGET_INTENT", intent);
        proxyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // When login is required, the proxy intent is nested once more as LoginActivity's
        // TARGET_INTENT, giving LoginActivity, then AuthProxyActivity, then the target.
        if (!ResultKey.second.b && AppStateHolder.state.isRecording && AppStateHolder.state.enableAutoPlay) {
            // 未登录时先跳转登录页
            Intent intentTwo = new Intent(mContext, LoginActivity.class);
            intentTwo.putExtra("TARGET_INTENT", proxyIntent);
            intentTwo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentTwo);
            return;
        }
        mContext.startActivity(proxyIntent);
    }

    /**
     * 经授权后启动AI H5页面，1秒内重复调用会被忽略
     */
    public void startAiH5Page() {
        FeedbackHolder adapter = SharedConstants.shared;
        Context context = mContext;
        // Wraps this instance. It is stored under a random token that AuthProxyActivity receives
        // as AUTH_CALLBACK_ID.
        FeatureAiHolder callback = new FeatureAiHolder(this);
        ConcurrentHashMap callbacks = (ConcurrentHashMap) adapter.callbacks;
        if (context == null) {
            FileLogger.logDebug(TAG, "startAiH5Page fail");
            return;
        }
        AtomicLong lastLaunchTime = (AtomicLong) adapter.lastLaunchTime;
        // elapsedRealtime is monotonic, so wall-clock changes cannot shorten or stretch the
        // one-second window.
        long now = SystemClock.elapsedRealtime();
        long last;
        do {
            last = lastLaunchTime.get();
            // A negative stored time never blocks. For example, with last 5000, a call at now 5800
            // is 800 ms later and returns, while a call at now 6200 passes and stores 6200. If
            // another thread changes the value between get and compareAndSet, the loop reads it
            // again, so at most one of two racing callers inside the window goes on.
            if (last >= 0L && now - last < 1000L) {
                return;
            }
        } while (!lastLaunchTime.compareAndSet(last, now));
        // 生成 callbackId
        String token = UUID.randomUUID().toString();
        callbacks.put(token, callback);
        // 跳转参数
        Intent authIntent = new Intent(context, AuthProxyActivity.class)
                .putExtra("AUTH_CALLBACK_ID", token);
        // NEW_TASK is added only for non-Activity contexts, which need it to start an activity.
        if (!(context instanceof Activity)) {
            authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(authIntent);
        } catch (RuntimeException e) {
            callbacks.remove(token);
            FileLogger.logDebug(TAG, "startAiH5Page fail");
        }
    }

    /**
     * 启动图像理解页面
     *
     * @param imgBytes 图像数据
     */
    private void launchAIImageUnderstanding(byte[] imgBytes) {
        if (mContext == null) {
            FileLogger.logError(TAG, "Not init");
            return;
        }
        if (AppUtils.isBlank(getDeviceId()) && !(AppStateHolder.state.enableVibration && AppStateHolder.state.isDebug)) {
            FileLogger.logError(TAG, "deviceId is null");
            return;
        }
        if (!ResultKey.second.b && AppStateHolder.state.isRecording && AppStateHolder.state.enableAutoPlay) {
            // 未登录时先跳转登录页
            Intent intentOne = new Intent(mContext, LoginActivity.class);
            intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentOne);
            return;
        }
        Context context = mContext;
        // The bytes are handed over through the static pendingImage field, set before
        // startActivity, rather than as an Intent extra.
        AIImageUnderstandingActivity.pendingImage = imgBytes;
        Intent intent = new Intent(context, AIImageUnderstandingActivity.class).putExtra("isByCmd", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns the whole file as bytes, or null when the file is null, missing, not a regular file
     * or unreadable. Errors are logged, not thrown.
     */
    private byte[] readImageBytes(File imgFile) {
        if (imgFile == null) {
            FileLogger.logError(TAG, "file is null");
            return null;
        }
        if (!imgFile.exists() || !imgFile.isFile()) {
            FileLogger.logError(TAG, "file not exist:" + imgFile.getAbsolutePath());
            return null;
        }
        try (FileInputStream fis = new FileInputStream(imgFile);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            // Reads in 4096-byte chunks until end of file; for example, a 10000-byte file takes
            // reads of 4096, 4096 and 1808. Try-with-resources closes both streams.
            byte[] buf = new byte[4096];
            int len;
            while ((len = fis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            FileLogger.logError(TAG, "readImageBytes error:" + e);
            return null;
        }
    }

}
