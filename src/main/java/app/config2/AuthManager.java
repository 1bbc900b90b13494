/*
 * Runs license activation for the connected device and keeps a per-device license cache. Each
 * activation path builds an AuthRequest from its arguments, falling back to the default
 * bid/pid/mac and the device-info fields. It checks the request for blanks and hands it, with an
 * adapter around the caller's callback, to one lazily created TaggedHolder validator. On a zero
 * status, handleAuthResponse stores the returned license list in SharedPreferences under the
 * device id with the current time in seconds. It then applies the selected license to this
 * object's fields, reloads settings and notifies the registered home screens. checkCachedLicense
 * reads that cache back within a time window that depends on featureType.
 */
package app.config2;

import android.content.SharedPreferences;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.LicenseInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.auth.AuthRequest;
import app.auth.AuthRequestTask;
import app.auth.HevcConfig;
import app.chat.ChatImageBinding;
import app.common.DispatchCallback;
import app.core.TaggedHolder;
import app.core2.AuthCacheKeys;
import app.media.LanguageConstant;
import app.device.model.DeviceModelImpl;
import app.log.LogUtil;
import app.ui.listeners.ActivityHolder;
import app.ui.listeners.AIHomeModeThreeRunnable;
import app.ui.listeners.HomeCardRunnable;
import app.ui.listeners.HomeMenuTask;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

/**
 * 授权管理：设备激活、扫码激活、恢复授权、本地授权缓存以及授权变化的监听通知。
 */
public final class AuthManager {

    /**
     * Gson type for the cached license list, shared by saveCache and loadCachedLicenses so that
     * written and parsed JSON have the same shape.
     */
    public static final Type LICENSE_LIST_TYPE = new LicenseListToken().getType();

    // ==================== 监听器容器 ====================

    public final HashSet listeners;

    /**
     * Dispatches on each holder's action: 0 is AIHomeActivity, 1 is the mode-one screen, 2 is the
     * mode-three screen, and any other value is the record-card screen. The activity cast must
     * match the action, or a ClassCastException is thrown.
     */
    public final void notifyListeners(int licenseType, String deviceId, String license) {
        for (ActivityHolder holder : (HashSet<ActivityHolder>) listeners) {
            switch (holder.action) {
                case 0:
                    AIHomeActivity activity = (AIHomeActivity) holder.activity;
                    // Wake-up listening is restarted only for the screen in front, and
                    // before the UI refresh is posted.
                    if (activity.foreground) IvwManagerHolder.manager.start();
                    activity.runOnUiThread(new HomeMenuTask(activity, 0));
                    break;
                case 1:
                    AIHomeModeOneActivity activityOne = (AIHomeModeOneActivity) holder.activity;
                    // The mode-one screen gets a new list copied from the available languages
                    // instead of a posted UI task.
                    activityOne.moduleAdapter.setItems(new ArrayList<>(LanguageConstant.getAvailableLanguages()));
                    break;
                case 2:
                    AIHomeModeThreeActivity activityThree = (AIHomeModeThreeActivity) holder.activity;
                    if (activityThree.foreground) IvwManagerHolder.manager.start();
                    activityThree.runOnUiThread(new AIHomeModeThreeRunnable(activityThree, 5));
                    break;
                default:
                    AIHomeRecordCardActivity activityCard = (AIHomeRecordCardActivity) holder.activity;
                    activityCard.runOnUiThread(new HomeCardRunnable(activityCard, 0));
                    break;
            }
        }
    }

    // ==================== 字段 ====================

    public int featureType;
    /**
     * Created on first use by getValidator and reused for every later request.
     */
    public TaggedHolder validator;
    /**
     * Empty-string defaults let the isBlank checks treat an unset value as missing; cleared to ""
     * by setDeviceId when the device disconnects.
     */
    public String deviceId = "";
    public String devModel = "";
    public String devVersion = "";
    public String devSerial = "";
    public String bidCode = "";
    public String pidCode = "";
    /**
     * Last applied license string, reset to "" when checkCachedLicense finds no usable cached
     * entry.
     */
    public String license = "";

    /**
     * Parsed from LicenseInfo by applyLicense; aiPlatform falls back to 1, the others to 0.
     */
    public int licenseType;
    public int translation;
    public int aiPlatform;
    public int expiresAt;

    /**
     * Used by buildRequest whenever the caller passes a blank bid, pid or mac.
     */
    public String defaultBid;
    public String defaultPid;
    public String defaultMac;

    public AuthManager() {
        licenseType = 0;
        translation = 0;
        aiPlatform = 1;
        expiresAt = 0;
        defaultBid = "";
        defaultPid = "";
        defaultMac = "";
        listeners = new HashSet<>();
    }

    // ==================== 设置 ====================

    public final void setDeviceId(String mac) {
        LogUtil.logJoined("setDeviceId ", mac, "AuthManager");
        deviceId = mac;
    }

    // ==================== LicenseView 激活 ====================

    public final void activateByWeDigit(LicenseView view) {
        // Any featureType outside 0..4 is rejected before the cache is read.
        if (featureType < 0 || featureType > 4) {
            view.onError3(1, "当前 featureType 仅支持扫码激活或设备激活");
            return;
        }
        // checkCachedLicense also applies the cached license to the fields when it returns true,
        // so task variant 0 runs with the license already loaded and variant 1 runs without it.
        if (checkCachedLicense()) {
            KeyManagerHolder.keyManager.post(new ActivationTask(this, view, 0));
        } else {
            KeyManagerHolder.keyManager.post(new ActivationTask(this, view, 1));
        }
    }

    // ==================== 设备激活（AuthCallback） ====================

    public final void activateByDevice(String bid, String pid, String mac, AuthCallback cb) {
        AuthRequest req = buildRequest(bid, pid, mac);
        // checkParams already reported the blank fields through cb, so this only stops here.
        if (!checkParams(req, cb)) return;
        TaggedHolder authValidator = getValidator();
        // The last argument marks the path: 0 for device activation, 1 for scan-code activation.
        AuthCallbackAdapter adapter = new AuthCallbackAdapter(this, req, cb, bid, pid, mac, 0);
        // Second check by the validator's own rules; its failure goes through the adapter, not
        // straight to cb.
        if (!TaggedHolder.isActivateRequestValid(req)) {
            adapter.onError(1, "校验失败,参数不完整");
            return;
        }
        FileLogger.logDebug("AuthValidator", "AuthRequest " + req);
        // The task code selects the request kind: 0 device, 2 scan code, 1 restore.
        authValidator.initAuth(adapter, new AuthRequestTask(authValidator, req, 0));
    }

    public final void activateByMode(AuthCallback cb) {
        if (featureType < 0 || featureType > 4) {
            cb.onFail(1, "当前 featureType 仅支持扫码激活或设备激活");
            return;
        }
        // Only featureType 1 or 3 may activate with the stored defaults; 0, 2 and 4 fall through
        // to the final failure.
        if (featureType == 1 || featureType == 3) {
            if (AppUtils.isBlank(defaultBid) || AppUtils.isBlank(defaultPid)
                    || AppUtils.isBlank(defaultMac) || AppUtils.isBlank(deviceId)) {
                cb.onFail(1, "设备激活参数存在空值\n" + describeRequest(defaultBid, defaultPid, deviceId, license));
                return;
            }
            activateByDevice(defaultBid, defaultPid, defaultMac, cb);
            return;
        }
        cb.onFail(1, "校验方式不是设备激活");
    }

    // ==================== 扫码激活（AuthCallback） ====================

    public final void activateByScanCode(String rawCode, AuthCallback cb) {
        // A blank code returns null without calling cb, so the caller gets no callback in that
        // case; every other null return has already called onFail.
        ChatImageBinding parsed = parseScanCode(rawCode, cb);
        if (parsed == null) return;
        String bid = (String) parsed.first;
        String pid = (String) parsed.second;
        // The third comma-separated field is the mac, and fields after it are ignored. For
        // example, "B1,P1,M1,x" gives bid B1, pid P1, mac M1.
        String mac = ((String[]) parsed.parts)[2];
        AuthRequest req = buildRequest(bid, pid, mac);
        if (!checkParams(req, cb)) return;
        TaggedHolder authValidator = getValidator();
        AuthCallbackAdapter adapter = new AuthCallbackAdapter(this, req, cb, bid, pid, mac, 1);
        if (!TaggedHolder.isActivateRequestValid(req)) {
            adapter.onError(1, "校验失败,参数不完整");
            return;
        }
        FileLogger.logDebug("AuthValidator", "AuthRequest " + req);
        authValidator.initAuth(adapter, new AuthRequestTask(authValidator, req, 2));
    }

    // ==================== 恢复授权（AuthCallback） ====================

    /**
     * 按当前设备信息重新校验授权；设备 id 为空或参数不完整时直接回调失败。
     */
    public final void restoreAuthentication(AuthCallback cb) {
        // With all nulls the defaults are used, and req.mac is always the current deviceId, so a
        // blank deviceId fails here.
        AuthRequest req = buildRequest(null, null, null);
        if (AppUtils.isBlank(req.mac)) {
            cb.onFail(1, "设备id为空");
            return;
        }
        TaggedHolder authValidator = getValidator();
        DispatchCallback callback = new DispatchCallback(this, cb, req, 8);
        if (!TaggedHolder.isRestoreRequestValid(req)) {
            callback.onError(1, "校验失败,参数不完整");
            return;
        }
        FileLogger.logDebug("AuthValidator", "AuthRequest " + req);
        authValidator.initAuth(callback, new AuthRequestTask(authValidator, req, 1));
    }

    // ==================== 特性判断 ====================

    public final boolean isSupportCallTrans() {
        FileLogger.logDebug("AuthManager", "isSupportCallTrans " + this.translation);
        // Any nonzero translation value counts as supported.
        return this.translation != 0;
    }

    // ==================== 内部实现 ====================

    public final AuthRequest buildRequest(String bid, String pid, String mac) {
        String finalBid = AppUtils.isBlank(bid) ? defaultBid : bid;
        String finalPid = AppUtils.isBlank(pid) ? defaultPid : pid;
        String finalMac = AppUtils.isBlank(mac) ? defaultMac : mac;
        String cid = devModel;
        String bidVersion = devVersion;
        String pidSerial = devSerial;
        String finalPidCode = pidCode;
        // Only when all three device-info fields are blank do they become "-1"; if only some are
        // blank they stay blank, and checkParams then fails.
        if (AppUtils.isBlank(cid) && AppUtils.isBlank(bidVersion) && AppUtils.isBlank(pidSerial)) {
            cid = "-1";
            bidVersion = "-1";
            pidSerial = "-1";
        }
        // A blank pidCode is replaced by the Bluetooth name derived from deviceId; when deviceId
        // is blank too, deviceName stays blank.
        if (AppUtils.isBlank(finalPidCode) && !AppUtils.isBlank(deviceId)) {
            finalPidCode = AppUtils.getBluetoothDeviceName(deviceId);
        }
        AuthRequest builder = new AuthRequest();
        builder.license = finalMac;
        builder.bid = finalBid;
        builder.pid = finalPid;
        builder.mac = deviceId;
        builder.deviceCid = cid;
        builder.deviceBid = bidVersion;
        builder.devicePid = pidSerial;
        builder.deviceName = finalPidCode;
        return new AuthRequest(builder);
    }

    /**
     * Checks seven fields; deviceName is not among them, so a blank device name still passes.
     */
    public final boolean checkParams(AuthRequest req, AuthCallback cb) {
        if (AppUtils.isBlank(req.bid) || AppUtils.isBlank(req.pid)
                || AppUtils.isBlank(req.license) || AppUtils.isBlank(req.mac)
                || AppUtils.isBlank(req.deviceCid) || AppUtils.isBlank(req.deviceBid)
                || AppUtils.isBlank(req.devicePid)) {
            cb.onFail(1, "激活参数存在空值\n" + describeRequest(req.bid, req.pid, req.mac, req.license));
            return false;
        }
        return true;
    }

    public final String describeRequest(String bid, String pid, String mac, String license) {
        StringBuilder sb = new StringBuilder();
        sb.append("BID：").append(bid);
        sb.append("\nPID：").append(pid);
        sb.append("\nMAC：").append(mac);
        sb.append("\nLicense：").append(license);
        sb.append("\nDevInfo：").append(devModel).append(",").append(devVersion).append(",").append(devSerial);
        return sb.toString();
    }

    /**
     * Synchronized so that concurrent callers create and share a single validator.
     */
    public final synchronized TaggedHolder getValidator() {
        if (validator == null) {
            validator = new TaggedHolder(21);
        }
        return validator;
    }

    /**
     * A missing, expired or unreadable cache is cleared and yields false. Selection takes the
     * first entry with featureType 0; failing that, it takes the first entry with a negative
     * featureType whose mask has any of the low three bits set. For example, mask 4 qualifies (4 &
     * 7 = 4) and mask 8 does not (8 & 7 = 0).
     */
    public final boolean checkCachedLicense() {
        if (AppUtils.isBlank(deviceId)) return false;
        if (!isCacheValid(deviceId)) {
            clearCache(deviceId);
            return false;
        }
        List licenses = loadCachedLicenses(deviceId);
        if (licenses == null) licenses = Collections.emptyList();
        LicenseInfo info = null;
        for (Iterator it = licenses.iterator(); it.hasNext(); ) {
            LicenseInfo item = (LicenseInfo) it.next();
            if (item == null || item.getFeatureType() != 0) continue;
            info = item;
            break;
        }
        if (info == null) {
            Iterator it = licenses.iterator();
            while (it.hasNext()) {
                LicenseInfo item = (LicenseInfo) it.next();
                if (item != null && item.getFeatureType() < 0
                        && (item.getFeatureMask() & 7) != 0) {
                    info = item;
                    break;
                }
            }
        }
        // A chosen entry with a blank license counts as no license.
        if (info == null || AppUtils.isBlank(info.getLicense())) {
            license = "";
            return false;
        }
        ((SharedPreferences) r_2.o().c).getLong(AuthCacheKeys.timeKey(deviceId), 0L);
        applyLicense(info);
        // Reads and parses the cache a second time only to log its size.
        int cacheSize = loadCachedLicenses(deviceId).size();
        // 日志中不输出 license 明文
        FileLogger.logDebug("AuthManager",
                "isAuth deviceId=" + deviceId + " featureType=0 license=*** cacheSize=" + cacheSize);
        return true;
    }

    /**
     * nalLengthSize carries the status, and any nonzero value is passed to cb with the sps text
     * and the request details.
     */
    public static void handleAuthResponse(AuthManager manager, AuthRequest req, HevcConfig response, AuthCallback cb) {
        String mac = req.mac;
        int status = response.nalLengthSize;
        if (status != 0) {
            cb.onFail(status, response.sps + "\n" + manager.describeRequest(req.bid, req.pid, mac, req.license));
            return;
        }
        if (!AppUtils.isBlank(mac)) {
            // A non-blank request mac replaces deviceId before caching, so the cache key is the
            // device that was authenticated.
            manager.deviceId = mac;
        }
        List licenses = response.licenses;
        // The whole list is cached whenever the status is 0, before the selection check. It is
        // stamped with the current time in seconds, which isCacheValid uses as the start of the
        // TTL.
        saveCache(manager.deviceId, licenses, System.currentTimeMillis() / 1000L);
        LicenseInfo selected = response.selectLicense();
        if (selected == null || AppUtils.isBlank(selected.getLicense())) {
            // Fails with 3121 even though the list was already cached above.
            cb.onFail(3121, "授权响应未返回当前 featureType 的有效 license");
            return;
        }
        ((SharedPreferences) r_2.o().c).getLong(AuthCacheKeys.timeKey(manager.deviceId), 0L);
        manager.applyLicense(selected);
        // Settings are reloaded before the screens are notified, and cb.onSuccess comes last,
        // after the fields and UI are updated.
        AppStateHolder.state.loadSettings();
        manager.notifyListeners(manager.licenseType, manager.deviceId, selected.getLicense());
        cb.onSuccess();
    }

    /**
     * Each value that is missing or not numeric falls back independently: licenseType 0,
     * translation 0, aiPlatform 1, expiresAt 0.
     */
    public final void applyLicense(LicenseInfo info) {
        this.license = info.getLicense();
        this.licenseType = parseIntOr(0, info.getLicenseType());
        this.translation = parseIntOr(0, info.getIsTranslation());
        this.aiPlatform = parseIntOr(1, info.getLicenseAiPlatform());
        this.expiresAt = parseIntOr(0, info.getLicenseExpiresAt());
    }

    public static ChatImageBinding parseScanCode(String raw, AuthCallback cb) {
        if (AppUtils.isBlank(raw)) return null;
        String[] parts = raw.split(",");
        if (parts.length < 3) {
            cb.onFail(1, "二维码数据异常：" + raw);
            return null;
        }
        String bid = parts[0];
        String pid = parts[1];
        boolean matched = false;
        // When the allow-list is not empty, both bid and pid must equal one entry exactly,
        // case-sensitively.
        List limits = AppStateHolder.state.historyList;
        if (!limits.isEmpty()) {
            Iterator it = limits.iterator();
            while (it.hasNext()) {
                AuthCodeLimit limit = (AuthCodeLimit) it.next();
                if (limit.getBid().equals(bid) && limit.getPid().equals(pid)) {
                    matched = true;
                    break;
                }
            }
        } else {
            matched = true; // 限定列表为空时不做限制
        }
        if (!matched) {
            cb.onFail(1, AppUtils.appContext.getString(R.string.ysai_avtive_code_error));
            return null;
        }
        // Carries the split parts together with bid and pid; activateByScanCode reads the mac from
        // parts[2].
        return new ChatImageBinding(parts, bid, pid, 8);
    }

    /**
     * For example, "12" gives 12, while "", "abc" or "99999999999" (too big for an int, so
     * parseInt throws) give the fallback.
     */
    public static int parseIntOr(int fallback, String raw) {
        if (AppUtils.isBlank(raw)) return fallback;
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Requires a non-blank license JSON and a positive saved time. featureType 2, 3 or 4 allows
     * 86400 s and any other value allows 2592000 s. For example, with a save time of 1000000 and
     * featureType 2, the cache stays valid until 1086400, inclusive.
     */
    public final boolean isCacheValid(String deviceId) {
        if (AppUtils.isBlank(deviceId)) return false;
        if (AppUtils.isBlank(((SharedPreferences) r_2.o().c).getString(AuthCacheKeys.licensesKey(deviceId), ""))) return false;
        long exp = ((SharedPreferences) r_2.o().c).getLong(AuthCacheKeys.timeKey(deviceId), 0L);
        if (exp <= 0L) return false;
        int type = featureType;
        long ttl = (type == 2 || type == 3 || type == 4) ? 24 * 60 * 60L : 30 * 24 * 60 * 60L;
        long now = System.currentTimeMillis() / 1000L;
        return now <= exp + ttl;
    }

    /**
     * Never returns null: a blank id, empty JSON, a JSON null or a parse failure all give an empty
     * list, and a parse failure also clears the cache.
     */
    public static List loadCachedLicenses(String deviceId) {
        if (AppUtils.isBlank(deviceId)) return Collections.emptyList();
        String json = ((SharedPreferences) r_2.o().c).getString(AuthCacheKeys.licensesKey(deviceId), "");
        if (AppUtils.isBlank(json)) return Collections.emptyList();
        try {
            List licenses = (List) GsonHolder.gson.fromJson(json, LICENSE_LIST_TYPE);
            return licenses == null ? Collections.emptyList() : licenses;
        } catch (RuntimeException e) {
            FileLogger.logWarn("AuthManager", "授权缓存解析失败，清理本地缓存");
            clearCache(deviceId);
            return Collections.emptyList();
        }
    }

    /**
     * Skips a blank id or a null list; an empty list is still written, as "[]". The third argument
     * is stored under the time key, and callers pass the current time in seconds.
     */
    public static void saveCache(String deviceId, List licenses, long expiresAt) {
        if (AppUtils.isBlank(deviceId) || licenses == null) return;
        r_2.o().A(AuthCacheKeys.licensesKey(deviceId), GsonHolder.gson.toJson(licenses, LICENSE_LIST_TYPE));
        r_2 prefs = r_2.o();
        ((SharedPreferences.Editor) prefs.d).putLong(AuthCacheKeys.timeKey(deviceId), expiresAt);
        ((SharedPreferences.Editor) prefs.d).apply();
    }

    /**
     * Removes both the license-list key and the time key for the device; a blank id does nothing.
     */
    public static void clearCache(String deviceId) {
        if (AppUtils.isBlank(deviceId)) return;
        r_2.o().B(AuthCacheKeys.licensesKey(deviceId));
        r_2.o().B(AuthCacheKeys.timeKey(deviceId));
    }

    // ==================== 内部辅助 ====================

    public static void registerDefaultHandler() {
        UsageManagerHolder2.manager.registerIfNeeded(new DeviceModelImpl());
    }
}
