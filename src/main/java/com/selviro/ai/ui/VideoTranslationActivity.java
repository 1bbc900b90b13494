/*
 * Runs a screen that translates audio captured from the device's screen into a scrolling
 * transcript, with an optional floating overlay window. initData restores the saved language pair,
 * wires view-model live data to observers and registers a broadcast receiver for the overlay's
 * close action; initView adds the screen-capture result launcher and a one-time device-name lookup
 * whose result is logged. Starting needs a network connection, overlay permission and a
 * screen-capture result held by the view model; without that result, the system capture prompt is
 * launched instead. The view model's dirty flag marks a running session and gates start, stop,
 * back navigation and the refresh on resume. While a session runs, changed transcript items are
 * pushed to the overlay service one intent per item, and pushedItems and minItemId filter out
 * repeats and items from earlier sessions.
 */
package com.selviro.ai.ui;

import analytics.Analytics;
import app.config2.ResultKey;
import ai.core.SharedConfig;
import app.assistant.TransUtil;
import app.ai.adapter.TranslationListAdapter;
import app.chat2.LiveDataForwarder;
import app.chat2.TranslateViewModel;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.device.ProductFilter;
import app.deviceinfo.BrandInfo;
import app.deviceinfo.MarketNameHelper;
import app.deviceinfo.RomInfo;
import app.dialog.ItemDiffCallback;
import app.livedata.VersionedLiveData;
import app.media.LanguageConstant;
import app.constant.ServerType;
import app.speech2.DispatchRunnable;
import com.blankj.utilcode.util.RomBrands;
import app.task.CommonDialog;
import app.task.LanguageSelectorDialog;
import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.CompositeCallback;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.TranscriptScrollListener;
import app.ui.listeners.VideoTranslationClickListener;
import app.ui.listeners.VideoTranslationDismissListener;
import app.ui.listeners.VideoTranslationObserver;
import app.ui.listeners.VideoTranslationTask;
import app.util3.FileLogger;
import app.util3.AppUtils;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.voice.VoiceLocales;
import app.text.Base64Padder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.x_2;
import androidx.fragment.app.AppResultContract;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.VideoTranslationListItem;
import com.selviro.ai.service.FloatingWindowService;
import com.selviro.ai.service.SystemAudioRecordService;
import com.selviro.ai.ui.base.BaseActivity;

import ai.feature.db.ViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import ui.binding.VideoTranslationBinding;

import ui.sidesheet.ActionHandler;

public class VideoTranslationActivity extends BaseActivity<VideoTranslationBinding> {

    /**
     * These defaults apply until initData replaces both with the values stored under video_lang_in
     * and video_lang_out. showLanguageSelector marks the current one as selected in the picker.
     */
    public String inLanguage = LanguageConstant.getChineseLanguageTag();
    public String outLanguage = LanguageConstant.getEnglishLanguageTag();
    public TranslationListAdapter listAdapter;
    /**
     * Created in initData and registered there for the overlay-close action. onDestroy unregisters
     * it only when it is non-null, which is only after initData has run.
     */
    public x_2 floatingReceiver;
    public TranslateViewModel viewModel;
    /**
     * Registered in initView. startVideoTranslation launches it with the system screen-capture
     * intent when the view model holds no capture result.
     */
    public ActivityResultLauncher projectionLauncher;
    /**
     * One dialog instance is shared by the permission prompt, the offline notice and the exit
     * confirmation. Each caller sets only the fields it needs, so any field it leaves alone keeps
     * the previous caller's value. The isAdded() checks stop a second show while the dialog is
     * attached.
     */
    public final CommonDialog commonDialog = new CommonDialog();

    /**
     * Wall-clock start of the current session in milliseconds, where 0 means no timing is in
     * progress. It is set on the first successful start and reset to 0 after stopVideoTranslation
     * reports the duration.
     */
    public long translateStartTime = 0L;

    // 悬浮窗状态跟踪
    public int minItemId = 1;
    /**
     * Maps an item id to the source and translation last sent to the overlay, so
     * updateFloatingWindow resends an item only when its text changes. It is cleared at each
     * start, when minItemId also moves to the view model's next index, so ids from earlier
     * sessions are not pushed.
     */
    public final HashMap<Integer, app.ui.listeners.TranslationPair> pushedItems = new HashMap<>();
    /**
     * True between a start and a stop in this activity and used to pick the overlay hint text. The
     * view model's dirty flag is what start and stop actually test.
     */
    public boolean isTranslating = false;
    public boolean floatingWasShown = false;
    public boolean userScrolled = false;
    /**
     * Static and volatile, so one value is shared by every instance of this activity, and writes
     * from onResume or onPause are visible at once to other threads. It reads true before any
     * instance has paused.
     */
    public static volatile boolean isResumed = true;
    public static final boolean DEFAULT_FLAG = true;
    /**
     * A compile-time constant equal to DEFAULT_FLAG, so it is always true.
     */
    public static final boolean AUTO_SCROLL = DEFAULT_FLAG;

    /**
     * Held in a field so the same instance given to observeForever in initData is the one
     * passed to removeObserver in onDestroy.
     */
    public final VideoTranslationObserver transObserver = new VideoTranslationObserver(this, 0);

    /**
     * Inflates the binding with this activity's layout inflater. mBinding, used throughout, is of
     * this binding type.
     */
    @Override
    public final VideoTranslationBinding getViewBinding() {
        return VideoTranslationBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        // 统计分析事件：进入视频翻译界面
        r_2 statistics = ResultKey.first;
        // The entry event's name depends on speaking mode, and the event always carries a count of
        // 1.
        if (statistics.b) {
            boolean isSpeakingMode = AppStateHolder.state.isSpeakingMode();
            HashMap map = new HashMap<>();
            map.put("count", 1);
            String event = isSpeakingMode ? "video_translation_enter_microsoft" : "video_translation_enter";
            Analytics.onEvent((Context) statistics.d, event, map);
        }

        // 获取上次记忆的语言，没有则使用默认语言
        inLanguage = ((SharedPreferences) r_2.o().c).getString("video_lang_in", LanguageConstant.getChineseLanguageTag());
        outLanguage = ((SharedPreferences) r_2.o().c).getString("video_lang_out", LanguageConstant.getEnglishLanguageTag());
        mBinding.tvLanguageIn.setText(LanguageConstant.getLanguageName(this, inLanguage));
        mBinding.tvLanguageOut.setText(LanguageConstant.getLanguageName(this, outLanguage));

        // The view model may already hold state, such as historyLiveData or a capture result,
        // which is why historyLiveData is null-checked below.
        viewModel = (TranslateViewModel) new ViewModelFactory(this).get(TranslateViewModel.class);
        ((VersionedLiveData) SharedConfig.sharedConfig.target).observe(this, new VideoTranslationObserver(this, 1));
        // The recognizer is unmuted every time this screen is set up.
        viewModel.recognizer.setMuted(false);
        listAdapter = new TranslationListAdapter(new ItemDiffCallback(24), 4);
        // The list gets its layout manager before the adapter is attached.
        Base64Padder.setLayoutManager(1, mBinding.rvList);
        mBinding.rvList.setAdapter(listAdapter);
        // Observed forever rather than with this activity as owner, so results keep arriving while
        // the activity is in the background. onDestroy must remove this same instance, or it keeps
        // the activity reachable after the screen is gone.
        viewModel.getResultLiveData().observeForever(transObserver);
        viewModel.getItemsLiveData().observe(this, new VideoTranslationObserver(this, 2));
        // Created at most once per view model. Replacing it later would leave the wrapper handed
        // to the recognizer's error listener pointing at a live data that the observer below no
        // longer watches.
        if (viewModel.historyLiveData == null) {
            MutableLiveData historyLiveData = viewModel.historyLiveData = new MutableLiveData();
            viewModel.recognizer.setErrorListener(new LiveDataForwarder(historyLiveData, 2));
        }
        viewModel.historyLiveData.observe(this, new VideoTranslationObserver(this, 3));
        viewModel.loadCache();

        floatingReceiver = new x_2(3, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selviro.ai.ui.FLOATING_WINDOW_CLOSE");

        // From API level TIRAMISU onward, registerReceiver takes a flags argument; 4 is
        // Context.RECEIVER_NOT_EXPORTED, so other apps cannot deliver the close action. The early
        // return keeps the older two-argument call from registering the receiver a second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(floatingReceiver, filter, 4);
            return;
        }
        registerReceiver(floatingReceiver, filter);
    }

    @Override
    public final void initListener() {
        // Each handler is built with this activity and a distinct integer, and the same listener
        // classes are reused with different integers for different views.
        mBinding.ivBack.setOnClickListener(new VideoTranslationClickListener(this, 0));
        mBinding.ivShowFloating.setOnClickListener(new VideoTranslationClickListener(this, 1));
        mBinding.ivClear.setOnClickListener(new VideoTranslationClickListener(this, 2));
        mBinding.llLanguageIn.setOnClickListener(new VideoTranslationTask(this, 0));
        mBinding.llLanguageOut.setOnClickListener(new VideoTranslationTask(this, 1));
        mBinding.ivChange.setOnClickListener(new VideoTranslationClickListener(this, 3));
        mBinding.rvList.setOnScrollChangeListener(new TranscriptScrollListener(this));
        mBinding.stvStartTranslate.setOnClickListener(new VideoTranslationTask(this, 2));
    }


    @Override
    public final void initView() {
        // 防止息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered during setup because the AndroidX activity-result API rejects registration
        // once the activity has reached STARTED. startVideoTranslation launches it later.
        projectionLauncher = registerForActivityResult(new AppResultContract(5), new CompositeCallback(2, this));

        // 日志增强
        String osName = TextUtils.isEmpty(RomInfo.osName) ? "" : RomInfo.osName;
        String osVersionName = TextUtils.isEmpty(RomInfo.osVersionName) ? "" : RomInfo.osVersionName;
        int osBigVersionCode = -1;
        // Only the text before the first dot is parsed. For example, "14.0.2" gives 14. An empty
        // version, or one whose first part is not a number, leaves -1.
        if (!TextUtils.isEmpty(osVersionName)) {
            String[] splits = osVersionName.split("\\.");
            if (splits.length != 0) {
                try {
                    osBigVersionCode = Integer.parseInt(splits[0]);
                } catch (Exception ignored) {
                }
            }
        }
        String brandName = BrandInfo.brandName;
        // The static flag is set before the lookup, so later entries into this screen skip it and
        // log the name already stored.
        if (!MarketNameHelper.initialized) {
            MarketNameHelper.initialized = true;
            // 按系统名称的哈希值选择读取机型名称的属性
            int romHash = RomInfo.osNameHash;
            if (romHash == -1248529104) {
                MarketNameHelper.readProperty(MarketNameHelper.hyperOsKey);
            } else if (romHash == 2366768) {
                MarketNameHelper.readProperty(MarketNameHelper.miuiKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                if (romHash == -859411254) {
                    MarketNameHelper.readProperty(MarketNameHelper.realmeUiKey);
                } else if (romHash == -1680767897) {
                    MarketNameHelper.readProperty(MarketNameHelper.colorOsKey);
                } else if (romHash == 2195534) {
                    MarketNameHelper.readProperty(MarketNameHelper.h2OsKey);
                } else if (romHash == -1363277916) {
                    MarketNameHelper.readProperty(MarketNameHelper.oxygenOsKey);
                }
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                if (romHash == 1443687338) {
                    MarketNameHelper.readProperty(MarketNameHelper.originOsKey);
                } else if (romHash == -294058204) {
                    MarketNameHelper.readProperty(MarketNameHelper.funtouchOsKey);
                }
            }
            // Four different OS hashes read the same marketing-name property.
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                if (romHash == 1583864138) {
                    MarketNameHelper.readProperty("ro.config.marketing_name");
                } else if (romHash == -182666708) {
                    MarketNameHelper.readProperty("ro.config.marketing_name");
                } else if (romHash == -1801284559) {
                    MarketNameHelper.readProperty("ro.config.marketing_name");
                } else if (romHash == 2132284) {
                    MarketNameHelper.readProperty("ro.config.marketing_name");
                }
            }
            // Two hashes in this group read the same ztename property, and one reads the plain
            // model property.
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                if (romHash == -1668450325) {
                    MarketNameHelper.readProperty("ro.vendor.product.ztename");
                } else if (romHash == -417455456) {
                    MarketNameHelper.readProperty(MarketNameHelper.redMagicOsKey);
                } else if (romHash == 2412720) {
                    MarketNameHelper.readProperty("ro.vendor.product.ztename");
                } else if (romHash == -2010470489) {
                    MarketNameHelper.readProperty(MarketNameHelper.nubiaUiKey);
                } else if (romHash == -203064298) {
                    MarketNameHelper.readProperty("ro.product.model");
                }
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                if (romHash == 85736225) {
                    MarketNameHelper.readProperty(MarketNameHelper.zuxOsKey);
                } else if (romHash == 89198) {
                    MarketNameHelper.readProperty(MarketNameHelper.zuiKey);
                }
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && romHash == 78153150) {
                MarketNameHelper.readProperty("ro.vendor.asus.product.mkt_name");
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && romHash == 1805724132) {
                MarketNameHelper.readProperty(MarketNameHelper.smartisanOsKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && romHash == 69017) {
                MarketNameHelper.readProperty("ro.product.letv_name");
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && romHash == 48757121) {
                MarketNameHelper.readProperty("ro.qiku.product.devicename");
            }
            // For this OS, the name comes from the global setting default_device_name instead of a
            // system property. It is stored only if isValidName accepts it, and any exception from
            // the settings read is swallowed so the lookup goes on.
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && romHash == 76334938) {
                try {
                    String deviceName = Settings.Global.getString(getContentResolver(), "default_device_name");
                    if (MarketNameHelper.isValidName(deviceName)) {
                        MarketNameHelper.setMarketName(deviceName);
                    }
                } catch (Exception ignored) {
                }
            }
            // 按品牌名称的哈希值选择读取机型名称的属性
            int brandHash = BrandInfo.brandHash;
            // Unlike the checks after it, this brand check is not guarded by an empty marketName,
            // so it runs even when an OS check above already found a name.
            if (brandHash == -1675632421 || brandHash == 78837197) {
                MarketNameHelper.readProperty(MarketNameHelper.xiaomiKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && (brandHash == 2141820391 || brandHash == 68924490)) {
                MarketNameHelper.readProperty("ro.config.marketing_name");
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName)
                    && (brandHash == 343319808 || brandHash == -934971466 || brandHash == 2432928)) {
                MarketNameHelper.readProperty(MarketNameHelper.oppoKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 3620012) {
                MarketNameHelper.readProperty(MarketNameHelper.vivoKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 89163) {
                MarketNameHelper.readProperty("ro.vendor.product.ztename");
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 105170387) {
                MarketNameHelper.readProperty(MarketNameHelper.nubiaKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == -2022488749) {
                MarketNameHelper.readProperty(MarketNameHelper.lenovoKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 2018896) {
                MarketNameHelper.readProperty("ro.vendor.asus.product.mkt_name");
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 560537600) {
                MarketNameHelper.readProperty(MarketNameHelper.smartisanKey);
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 73265976) {
                MarketNameHelper.readProperty("ro.product.letv_name");
            }
            if (TextUtils.isEmpty(MarketNameHelper.marketName) && brandHash == 50733) {
                MarketNameHelper.readProperty("ro.qiku.product.devicename");
            }
            // Build fields are the fallback. For example, brand "Acme" and model "Acme X1" give
            // "acme" and "acme x1"; the model starts with the brand, so "Acme X1" is stored in its
            // original case. Otherwise the product is tried the same way, and then any model or
            // product containing a space.
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                String brand = Build.BRAND;
                String model = Build.MODEL;
                String product = Build.PRODUCT;
                String brandLower = brand.trim().toLowerCase();
                String modelLower = model.trim().toLowerCase();
                String productLower = product.trim().toLowerCase();
                if (!TextUtils.isEmpty(brandLower)) {
                    if (modelLower.startsWith(brandLower) && MarketNameHelper.isValidName(modelLower)) {
                        MarketNameHelper.setMarketName(model);
                    } else if (productLower.startsWith(brandLower) && MarketNameHelper.isValidName(productLower)) {
                        MarketNameHelper.setMarketName(product);
                    }
                }
                if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                    if (model.contains(" ") && MarketNameHelper.isValidName(model)) {
                        MarketNameHelper.setMarketName(model);
                    } else if (product.contains(" ") && MarketNameHelper.isValidName(product)) {
                        MarketNameHelper.setMarketName(product);
                    }
                }
            }
            // matches() must cover the whole string, so only a hostname equal to "android" in any
            // letter case is rejected. A trailing hyphen followed by ten or more letters or digits
            // is stripped, so "myphone-a1b2c3d4e5" becomes "myphone", and "android-a1b2c3d4e5f6"
            // becomes "android" before isValidName decides.
            if (TextUtils.isEmpty(MarketNameHelper.marketName)) {
                String hostname = RomBrands.getSystemProperty("net.hostname");
                if (!hostname.matches("^(?i)android")) {
                    if (hostname.matches(".+-[a-zA-Z0-9]{10,}$")) {
                        hostname = hostname.replaceFirst("-[a-zA-Z0-9]{10,}$", "");
                    }
                    if (MarketNameHelper.isValidName(hostname)) {
                        MarketNameHelper.setMarketName(hostname);
                    }
                }
            }
        }
        String marketName = MarketNameHelper.marketName;

        // All five values go to the file log under the tag debug_now. The version code shows -1
        // when it could not be parsed.
        FileLogger.logDebug("debug_now",
                "osName = " + osName + "\n" +
                        "osVersionName = " + osVersionName + "\n" +
                        "osBigVersionCode = " + osBigVersionCode + "\n" +
                        "brandName = " + brandName + "\n" +
                        "marketName = " + marketName);
    }

    /**
     * 检查悬浮窗权限
     */
    public final boolean checkOverlayPermission() {
        // Returns false whenever the permission is missing, whether or not the dialog is shown,
        // and callers treat false as a reason to stop. The dialog appears only when it is not
        // already attached; it is not cancellable, shows a cancel button, and its message includes
        // this app's label.
        if (!Settings.canDrawOverlays(this)) {
            if (commonDialog.isAdded()) {
                return false;
            }
            commonDialog.iconRes = 0;
            commonDialog.setCancelable(false);
            commonDialog.showCancel = true;
            commonDialog.title = getString(R.string.ysai_videot_dialog_permission_title);
            commonDialog.message = getString(R.string.ysai_videot_dialog_permission_tips, getPackageManager().getApplicationLabel(getApplicationInfo()).toString());
            commonDialog.okText = getString(R.string.ysai_videot_dialog_permission_enter);
            commonDialog.confirmListener = new CallbackDispatcher(8, this);
            commonDialog.show(getSupportFragmentManager(), TAG);
            return false;
        }
        return true;
    }

    /**
     * 显示系统悬浮窗
     */
    public final void showFloatingWindow() {
        // The current session flag is logged before the permission check, so every call leaves a
        // trace even if it returns early.
        FileLogger.logDebug(TAG, "showFloatingWindow() isTranslating=" + isTranslating);
        if (!checkOverlayPermission()) {
            FileLogger.logDebug(TAG, "showFloatingWindow()->checkOverlayPermission()=false");
            return;
        }
        Intent intent = new Intent(this, FloatingWindowService.class);
        // Both branches send the same show action; only the hint differs, with tips_3 during a
        // session and tips_2 otherwise.
        if (isTranslating) {
            intent.setAction("com.selviro.ai.service.FLOATING_WINDOW_SHOW");
            intent.putExtra("hint_tips", getString(R.string.ysai_videot_tips_3));
        } else {
            intent.setAction("com.selviro.ai.service.FLOATING_WINDOW_SHOW");
            intent.putExtra("hint_tips", getString(R.string.ysai_videot_tips_2));
        }
        try {
            startService(intent);
            // The toggle icon switches to the hide image only when startService did not throw.
            mBinding.ivShowFloating.setImageResource(R.drawable.ai_ic_videot_hide);
        } catch (Exception e) {
            FileLogger.logDebug(TAG, "showFloatingWindow()->startService error: " + e.getMessage());
        }
    }

    /**
     * 隐藏系统悬浮窗
     */
    public final void hideFloatingWindow() {
        FileLogger.logDebug(TAG, "hideFloatingWindow()");
        // Returns without contacting the service or changing the icon when overlay permission is
        // missing.
        if (!Settings.canDrawOverlays(this)) {
            FileLogger.logDebug(TAG, "hideFloatingWindow()->Settings.canDrawOverlays(this)=false");
            return;
        }
        Intent intent = new Intent(this, FloatingWindowService.class);
        intent.setAction("com.selviro.ai.service.FLOATING_WINDOW_HIDE");
        try {
            startService(intent);
            mBinding.ivShowFloating.setImageResource(R.drawable.ai_ic_videot_show);
        } catch (Exception e) {
            FileLogger.logDebug(TAG, "hideFloatingWindow()->startService error: " + e.getMessage());
        }
    }

    /**
     * 关闭系统悬浮窗
     */
    public final void stopFloatingWindow() {
        FileLogger.logDebug(TAG, "stopFloatingWindow()");
        if (!Settings.canDrawOverlays(this)) {
            FileLogger.logDebug(TAG, "stopFloatingWindow()->Settings.canDrawOverlays(this)=false");
            return;
        }
        // Stops the whole overlay service instead of sending an action, then resets the toggle
        // icon to the show image. The same permission gate as in hideFloatingWindow applies.
        Intent intent = new Intent(this, FloatingWindowService.class);
        try {
            stopService(intent);
            mBinding.ivShowFloating.setImageResource(R.drawable.ai_ic_videot_show);
        } catch (Exception e) {
            FileLogger.logDebug(TAG, "stopFloatingWindow()->stopService error: " + e.getMessage());
        }
    }

    /**
     * 更新悬浮窗内容 - 纯增量更新
     */
    public final void updateFloatingWindow(List<VideoTranslationListItem> items) {
        // Null or empty input does nothing. Example: with minItemId 5 and items 3, 5 and 6, item 3
        // is skipped as older than the session; item 5 is skipped if its source and translation
        // equal the pair stored for 5; item 6 is sent and recorded.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            FileLogger.logDebug(TAG, "updateFloatingWindow()->Settings.canDrawOverlays(this)=false");
            return;
        }
        for (VideoTranslationListItem item : items) {
            if (item.getId() < minItemId) {
                continue;
            }
            app.ui.listeners.TranslationPair lastState = pushedItems.get(item.getId());
            if (lastState != null && TextUtils.equals(item.getSrc(), lastState.source) && TextUtils.equals(item.getTran(), lastState.translation)) {
                continue;
            }
            Intent intent = new Intent(this, FloatingWindowService.class);
            intent.setAction("com.selviro.ai.service.TRANSLATION_UPDATE");
            intent.putExtra("item_id", item.getId());
            intent.putExtra("original_text", item.getSrc());
            intent.putExtra("translated_text", item.getTran());
            try {
                startService(intent);
            } catch (Exception e) {
                FileLogger.logDebug(TAG, "updateFloatingWindowItem()->startService error: " + e.getMessage());
            }
            // The pair is recorded even when startService threw, so a failed push is not retried
            // until that item's text changes.
            pushedItems.put(item.getId(), new app.ui.listeners.TranslationPair(item));
        }
    }

    /**
     * 更新列表内容
     */
    public final void updateHistoryList(List<VideoTranslationListItem> items) {
        // The list and the centre image are mutually exclusive: a null or empty list hides the
        // list and shows the image.
        FileLogger.logDebug(TAG, "updateHistoryList() items=" + items);
        boolean hasData = items != null && !items.isEmpty();
        mBinding.rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mBinding.ivCenterImage.setVisibility(!hasData ? View.VISIBLE : View.GONE);

        // The adapter always receives a fresh list, never the caller's. userScrolled is only ever
        // cleared here, when the list is empty.
        List<VideoTranslationListItem> dataList = hasData ? new ArrayList<>(items) : new ArrayList<>();
        if (dataList.isEmpty()) {
            userScrolled = false;
        }

        // The adapter and the completion runnable both receive the same copied list.
        listAdapter.submitList(dataList, new DispatchRunnable(this, 17, dataList));
    }


    @Override
    public final void onDestroy() {
        // stopVideoTranslation runs first, while the bindings and view model are still usable. It
        // ends a running session and, in every case, tries to stop the overlay service. After
        // that, the receiver is unregistered, and the forever observer is removed only if initData
        // created the view model.
        stopVideoTranslation();
        if (floatingReceiver != null) {
            unregisterReceiver(floatingReceiver);
        }
        if (viewModel != null) {
            viewModel.getResultLiveData().removeObserver(transObserver);
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While a session is running, back opens a confirmation dialog instead of leaving;
        // otherwise normal back handling applies.
        if (viewModel.dirty) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    public final void confirmExit() {
        // Returns while the shared dialog is attached. When FloatingWindowService.sWindowState is
        // 1, the overlay is hidden first and floatingWasShown records that. iconRes and showCancel
        // are not set here, so they keep their last values.
        if (commonDialog.isAdded()) return;
        if (FloatingWindowService.sWindowState == 1) {
            floatingWasShown = true;
            hideFloatingWindow();
        }
        commonDialog.title = getString(R.string.ysai_tip);
        commonDialog.message = getString(R.string.ysai_record_tip);
        commonDialog.setCancelable(false);
        commonDialog.confirmListener = new MultiCallback(5, this);
        commonDialog.show(getSupportFragmentManager(), TAG);
    }

    public final void startVideoTranslation() {
        FileLogger.logDebug(TAG, "startVideoTranslation()");
        // A running session makes this call a no-op. The checks run in a fixed order: network,
        // then overlay permission, then the capture result. The first two return before any
        // interface or view-model state changes.
        if (viewModel.dirty) {
            return;
        }
        if (!AppUtils.isNetworkConnected(this)) {
            FileLogger.logDebug(TAG, "startVideoTranslation()->AppUtils.isNetworkConnected(this)=false");
            if (!commonDialog.isAdded()) {
                commonDialog.iconRes = 0;
                commonDialog.setCancelable(false);
                commonDialog.showCancel = false;
                commonDialog.title = getString(R.string.ysai_tip);
                commonDialog.message = getString(R.string.ysai_connect_tip);
                commonDialog.show(getSupportFragmentManager(), TAG);
            }
            return;
        }
        if (!checkOverlayPermission()) {
            FileLogger.logDebug(TAG, "startVideoTranslation()->checkOverlayPermission()=false");
            return;
        }
        // A stored screen-capture result means capture can start now; without one, the else branch
        // asks the system for one through projectionLauncher.
        if (viewModel.resultData != null) {
            // Only the first start after a stop sets the clock. It stays non-zero until
            // stopVideoTranslation reports the duration.
            if (translateStartTime == 0L) {
                translateStartTime = System.currentTimeMillis();
            }

            // 统计分析事件：使用视频翻译功能
            r_2 statistics = ResultKey.first;
            if (statistics.b) {
                boolean isSpeakingMode = AppStateHolder.state.isSpeakingMode();
                HashMap map = new HashMap<>();
                map.put("count", 1);
                String event = isSpeakingMode ? "video_translation_use_microsoft" : "video_translation_use";
                Analytics.onEvent((Context) statistics.d, event, map);
            }

            FileLogger.logDebug(TAG, "startVideoTranslation()->开始视频翻译");
            TtsManagerHolder.ttsManager.setListener(null);
            // The language controls and the clear button are dimmed to 35% opacity and disabled
            // for the session; stopVideoTranslation restores full opacity and enables them again.
            mBinding.llLanguageSelect.setAlpha(0.35f);
            mBinding.llLanguageIn.setEnabled(false);
            mBinding.llLanguageOut.setEnabled(false);
            mBinding.ivChange.setEnabled(false);
            mBinding.ivClear.setAlpha(0.35f);
            mBinding.ivClear.setEnabled(false);
            mBinding.stvStartTranslate.setText(R.string.ysai_videot_translating);
            isTranslating = true;
            int nextIndex;
            // nextIndex is read inside a lock on the view model object. Items with a lower id are
            // then skipped by updateFloatingWindow for this session.
            synchronized (viewModel) {
                nextIndex = viewModel.nextIndex;
            }
            minItemId = nextIndex;
            pushedItems.clear();
            showFloatingWindow();

            // Resets per-session view-model state and sets dirty before the service starts, so a
            // repeated call returns at the top.
            TranslateViewModel model = viewModel;
            model.pidIndexMap.clear();
            model.currentIndex = null;
            model.lastUpdate = 0L;
            model.dirty = true;
            // The capture service is started and bound only when it is not already bound and a
            // context, a non-zero result code and result data all exist. The code and data are
            // cleared after being copied into the intent, so they are used once. Flag 1 is
            // Context.BIND_AUTO_CREATE.
            if (!model.serviceBound) {
                Context context = AppUtils.appContext;
                if (context != null && model.resultCode != 0 && model.resultData != null) {
                    Intent intent = new Intent(context, SystemAudioRecordService.class);
                    intent.putExtra("result_code", model.resultCode);
                    intent.putExtra("result_data", model.resultData);
                    model.resultCode = 0;
                    model.resultData = null;
                    context.startForegroundService(intent);
                    context.bindService(intent, model.serviceConnection, 1);
                }
            }
            // The recognizer gets the current language pair. The pickers stay disabled until stop,
            // so the pair cannot change mid-session through this screen.
            model.recognizer.configure("VideoTranslationViewModel", inLanguage, true, outLanguage);
            TransUtil.warmUpTrans();

            // 统计分析事件：启动一个功能
            ExecutorService executor = UsageStatisticsManager.executor;
            // Feature 12 is opened here and closed with the same number in stopVideoTranslation.
            UsageManagerHolder.usageManager.startFeature(12);
        } else {
            Intent screenCaptureIntent = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
            projectionLauncher.launch(screenCaptureIntent);
        }
    }

    public final void stopVideoTranslation() {
        FileLogger.logDebug(TAG, "stopVideoTranslation()");
        // When no session is running, only the overlay service is stopped: no analytics event,
        // interface reset or view-model change happens. onDestroy reaches this path too.
        if (!viewModel.dirty) {
            stopFloatingWindow();
            return;
        }

        // 统计分析事件：使用时长，毫秒转成秒
        if (translateStartTime != 0L) {
            // Reported in whole seconds, truncated; for example, a session of 95,800 ms reports
            // 95.
            long duration = (System.currentTimeMillis() - translateStartTime) / 1000;
            r_2 statistics = ResultKey.first;
            if (statistics.b) {
                boolean isSpeakingMode = AppStateHolder.state.isSpeakingMode();
                HashMap map = new HashMap<>();
                map.put("duration", duration);
                String event = isSpeakingMode ? "video_translation_duration_microsoft" : "video_translation_duration";
                Analytics.onEvent((Context) statistics.d, event, map);
            }
            translateStartTime = 0L;
        }

        FileLogger.logDebug(TAG, "stopVideoTranslation()->结束视频翻译");
        TtsManagerHolder.ttsManager.setListener(null);
        mBinding.llLanguageSelect.setAlpha(1f);
        mBinding.llLanguageIn.setEnabled(true);
        mBinding.llLanguageOut.setEnabled(true);
        mBinding.ivChange.setEnabled(true);
        mBinding.ivClear.setAlpha(1f);
        mBinding.ivClear.setEnabled(true);
        mBinding.stvStartTranslate.setText(R.string.ysai_videot_start);
        isTranslating = false;

        TranslateViewModel model = viewModel;
        model.dirty = false;
        // lastUpdate is set 1500 ms after now. dirty (translating) is cleared before recording and the
        // engine are stopped.
        model.lastUpdate = System.currentTimeMillis() + 1500L;
        model.stopService();
        model.recognizer.stop();
        TransUtil.warmUpTts();

        // 统计分析事件：停止一个功能
        ExecutorService executor = UsageStatisticsManager.executor;
        UsageManagerHolder.usageManager.endFeature(12);
        // Both the early return and this full path end by stopping the overlay service.
        stopFloatingWindow();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // 悬浮窗处于状态 3 时将其隐藏
        if (FloatingWindowService.sWindowState == 3) {
            hideFloatingWindow();
        }
        // While a session runs, the current results are pushed to the overlay again, where
        // pushedItems filters out unchanged items. The list is then rebuilt from the items live
        // data, which may be null and then shows the empty state.
        if (viewModel != null && viewModel.dirty) {
            List<VideoTranslationListItem> translation = (List<VideoTranslationListItem>) viewModel.getResultLiveData().getValue();
            if (translation != null && !translation.isEmpty()) {
                updateFloatingWindow(translation);
            }
            List<VideoTranslationListItem> items = (List<VideoTranslationListItem>) viewModel.getItemsLiveData().getValue();
            updateHistoryList(items);
        }
    }

    @Override
    public final void onPause() {
        // Cleared before super.onPause, so the static flag already reads false while the base
        // class pauses.
        isResumed = false;
        super.onPause();
    }

    /**
     * A static entry point that takes the activity explicitly. Type 1 selects against inLanguage
     * and any other value against outLanguage, and the same type is passed to the ActionHandler
     * callback.
     */
    public static void showLanguageSelector(VideoTranslationActivity videoActivity, int type) {
        if (FloatingWindowService.sWindowState == 1) {
            videoActivity.floatingWasShown = true;
            videoActivity.hideFloatingWindow();
        }

        LanguageSelectorDialog fragmentDialog = new LanguageSelectorDialog();
        List<LanguageItem> languages;

        AppConfig appConfig = AppStateHolder.state;
        boolean isSpeakingMode = appConfig.isSpeakingMode();
        boolean isAllowLocal = appConfig.canUseLocal();
        boolean isCloudMode = appConfig.isCloudMode();
        int type2 = appConfig.getServerType();

        // In speaking mode the fallback locales are used minus six tags. With local use allowed in
        // cloud mode, region locales are used minus tags that depend on the server type, and other
        // server types lose none. Otherwise the Ist list is used as returned.
        if (isSpeakingMode) {
            List<LanguageItem> all = VoiceLocales.filterFallbackLocales();
            List<LanguageItem> newLanguages = new ArrayList<>();
            for (LanguageItem item : all) {
                // A null tag becomes "" because a switch on a null String throws. Such items match
                // no case and are kept.
                String code = item.tag == null ? "" : item.tag.getTag();
                boolean canSave = true;
                switch (code) {
                    case "wuu-CN":
                    case "zh-CN-shandong":
                    case "zh-CN-sichuan":
                    case "as-IN":
                    case "or-IN":
                    case "jv-ID":
                        canSave = false;
                        break;
                }
                if (canSave) {
                    newLanguages.add(item);
                }
            }
            languages = newLanguages;
        } else {
            if (isAllowLocal && isCloudMode) {
                List<LanguageItem> all = VoiceLocales.getRegionLocales();
                List<LanguageItem> newLanguages = new ArrayList<>();
                for (LanguageItem item : all) {
                    String code = item.tag == null ? "" : item.tag.getTag();
                    boolean canSave = true;
                    if (type2 == ServerType.PRIMARY || type2 == ServerType.PRIMARY_ALT) {
                        switch (code) {
                            case "as-IN":
                            case "or-IN":
                                canSave = false;
                                break;
                        }
                    } else if (type2 == ServerType.SECONDARY) {
                        switch (code) {
                            case "bg-BG":
                            case "mn-MN":
                            case "kk-KZ":
                            case "mr-IN":
                            case "as-IN":
                            case "or-IN":
                                canSave = false;
                                break;
                        }
                    }
                    if (canSave) {
                        newLanguages.add(item);
                    }
                }
                languages = newLanguages;
            } else {
                languages = LanguageLists.getIstLanguages();
            }
        }

        AppConfig appConfig2 = AppStateHolder.state;
        if (appConfig2.isCloudMode() && !appConfig2.isSpeakingMode()) {
            // State is read again from AppStateHolder. In cloud mode outside speaking mode,
            // whichever list was chosen above is narrowed further by ProductFilter(3).
            languages = (List<LanguageItem>) languages.stream().filter(new ProductFilter(3)).collect(Collectors.toList());
        }
        String selectedCode = type == 1 ? videoActivity.inLanguage : videoActivity.outLanguage;
        for (LanguageItem item : languages) {
            // Selection is matched on item.code, while the filters above use the tag text. Every
            // item's flag is overwritten, so only items whose code equals the current language end
            // up selected.
            item.selected = item.code.equals(selectedCode);
        }
        fragmentDialog.languages = languages;
        fragmentDialog.callback = new ActionHandler(type, 7, videoActivity);
        fragmentDialog.dismissListener = new VideoTranslationDismissListener(videoActivity);
        fragmentDialog.show(videoActivity.getSupportFragmentManager(), "LanguageSelectorBottomSheet");
    }
}
