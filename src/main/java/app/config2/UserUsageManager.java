/*
 * Keeps the latest usage figures per device, decides from them whether a feature has reached its
 * limit, and manages the payment account whose stored token gates usage requests. Usage flows from
 * the throttled, login-gated fetchDeviceUsageLimit into fetchDeviceUsage. DeviceUsageCallback then
 * fills usageByDevice through cacheDeviceUsage, and checkDeviceUsage reads that map by the shared
 * AuthManager's device id. Account setup runs from saveUserAccount to saveAccount to
 * registerIfNeeded, which registers the account when no token is stored for it.
 */
package app.config2;

import app.task.SendTask;
import android.content.SharedPreferences;

import com.selviro.ai.data.DeviceUsageInfo;
import com.selviro.ai.data.UsageQuotaInfo;
import com.selviro.ai.data.response.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.core2.PrefKeys;
import app.core2.UsageApiClient;
import app.device.model.DeviceModelImpl;
import app.logging.LogUtil;
import retrofit2.Call;
import app.text.StringUtils;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class UserUsageManager {
    /**
     * Results of limitTypeOf; the numbers do not follow declaration order, since TOTAL is 3 and
     * DAILY_AND_TOTAL is 4.
     */
    public static final int LIMIT_REASON_NONE = 1;
    public static final int LIMIT_REASON_DAILY = 2;
    public static final int LIMIT_REASON_DAILY_AND_TOTAL = 4;
    public static final int LIMIT_REASON_TOTAL = 3;
    /**
     * Each cached entry goes under its MAC and under its numeric device id as a string, so one
     * response can fill two keys with the same object.
     */
    public final HashMap<String, DeviceUsageInfo> usageByDevice = new HashMap<>();
    /**
     * Zero means no fetch has been started. The field is set when a fetch is started, not when its
     * response arrives.
     */
    public long lastFetchTime = 0;

    public void fetchDeviceUsageLimit() {
        long now = System.currentTimeMillis();
        // Allows at most one fetch per 10 seconds. After a fetch at 1000 ms, a call at 9000 ms
        // (8000 elapsed) is skipped, and a call at 12000 ms (11000 elapsed) goes ahead.
        if (lastFetchTime > 0 && now - lastFetchTime < 10_000L) {
            FileLogger.logDebug("UserUsageManager", "fetchDeviceUsageLimit: skip");
            return;
        }
        boolean isLogin = SendTask.instance.isLoggedIn();
        // A logged-out call returns before the timestamp is set, so the first call after login is
        // not throttled.
        if (!isLogin) {
            return;
        }
        fetchDeviceUsage();
        // Set even when fetchDeviceUsage returns early for a missing token, so the next attempt
        // still waits out the window.
        lastFetchTime = System.currentTimeMillis();
    }

    /**
     * Feature types billed by duration. Types 5 and 6 count as token features and 7 as photo; any
     * other type matches no group in the limit checks.
     */
    public static boolean isDurationFeature(int featureType) {
        return featureType == 1
                || featureType == 2
                || featureType == 3
                || featureType == 4
                || featureType == 12
                || featureType == 9
                || featureType == 10
                || featureType == 8;
    }

    public void checkDeviceUsage(int featureType, ResultKey callback) {
        // static read kept for its class-initialization side effect
        Type licenseListType = AuthManager.LICENSE_LIST_TYPE;
        int authType = LicenseManagerHolder.manager.featureType;
        // Usage is checked only for auth feature types 3 or 4 or when cloud usage is enabled. This
        // exit and the next two report onFailure.
        if (authType != 3 && authType != 4 && !SendTask.instance.cloudUsageEnabled) {
            callback.onFailure();
            return;
        }
        String deviceId = LicenseManagerHolder.manager.deviceId;
        if (AppUtils.isBlank(deviceId)) {
            callback.onFailure();
            return;
        }
        // Finds an entry only if the manager's device id equals a cached MAC or a cached decimal
        // device id.
        DeviceUsageInfo info = usageByDevice.get(deviceId);
        if (info == null) {
            callback.onFailure();
            return;
        }
        // Billing model 0 uses the quota scopes: any limit reason other than NONE is logged with
        // its label and reported through onSuccess.
        if (info.getBillingModel() == 0) {
            int limitReason = limitTypeOf(info, featureType);
            if (limitReason != LIMIT_REASON_NONE) {
                FileLogger.logWarn("UserUsageManager",
                        StringUtils.builderOf(featureType, "checkDeviceUsage: membership quota exhausted, featureId=", ", limitType=")
                                .append(labelOf(limitReason)).append(", info=").append(info).toString());
                callback.onSuccess();
                return;
            }
            callback.onFailure();
            return;
        }

        // Billing models other than 0 and 1 are logged and reported through onFailure.
        if (info.getBillingModel() != 1) {
            FileLogger.logWarn("UserUsageManager", "checkDeviceUsage: unknown billing model=" + info.getBillingModel());
            callback.onFailure();
            return;
        }
        boolean exceeded = false;
        // Model 1 compares usage with the threshold of the feature's group. A negative threshold
        // turns the comparison off, and a feature type outside every group leaves exceeded false.
        if (isDurationFeature(featureType)) {
            exceeded = info.getDurationThreshold() >= 0 && info.getDurationUsage() <= info.getDurationThreshold();
        } else if (featureType == 6 || featureType == 5) {
            exceeded = info.getTokenThreshold() >= 0 && info.getTokenUsage() <= info.getTokenThreshold();
        } else if (featureType == 7) {
            exceeded = info.getPhotoThreshold() >= 0 && info.getPhotoUsage() <= info.getPhotoThreshold();
        }
        if (exceeded) {
            FileLogger.logWarn("UserUsageManager",
                    "checkDeviceUsage: usage exceeded, featureId=" + featureType + ", info=" + info);
            callback.onSuccess();
            return;
        }
        callback.onFailure();
    }

    public static void saveAccount(String account) {
        if (!AppUtils.isBlank(account)) {
            String currentUserId = ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString("payment_user_account", "");
            // Updates when the account differs from the stored one or has no token yet, so an
            // unchanged account without a token is saved and registered again.
            boolean needUpdate = !AppUtils.equalsNullable(currentUserId, account) || AppUtils.isBlank(getStoredToken(account));
            if (needUpdate) {
                com.bumptech.glide.manager.r_2.o().A("payment_user_account", account);
                if (AppUtils.isBlank(getStoredToken(account))) {
                    // Passing null means the branch for an existing token in registerIfNeeded
                    // requests no trial quota.
                    registerIfNeeded(null);
                }
            }
        }
    }

    public static void registerIfNeeded(DeviceModelImpl deviceModel) {
        // static read kept for its class-initialization side effect
        Type licenseListType = AuthManager.LICENSE_LIST_TYPE;
        int authType = LicenseManagerHolder.manager.featureType;
        if (authType != 4 && authType != 3 && !SendTask.instance.cloudUsageEnabled) {
            FileLogger.logDebug("UserUsageManager", "auth type error, no need register");
            return;
        }
        String userId = ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString("payment_user_account", "");
        if (AppUtils.isBlank(userId)) {
            FileLogger.logWarn("UserUsageManager", "registerIfNeeded skipped: account empty");
            return;
        }
        String token = getStoredToken(userId);
        // An existing token skips registration; if a device model was given, a trial quota is
        // requested instead.
        if (!AppUtils.isBlank(token)) {
            LogUtil.logJoined("registerIfNeeded skipped: token already exists for account=", userId,"UserUsageManager");
            if (deviceModel != null) {
                DeviceModelImpl.grantTrialQuota();
            }
            return;
        }
        // Only the part before the first '#' is examined. "1-5550100#77" gives "1-5550100", which
        // contains '-' and has 9 characters, so it becomes the mobile. "abc#77" gives "abc", so
        // plain register is used.
        String account = userId.split("#")[0];
        String mobile;
        if (account.contains("-") && account.length() <= 16) {
            mobile = account;
        } else {
            mobile = null;
        }
        FileLogger.logDebug("UserUsageManager", "registerIfNeeded: account=" + userId
                + ", mobile=" + mobile);
        // In both cases the full account, '#' suffix included, is sent, and UserRegisteredCallback
        // gets the device model and the account.
        Call call = AppUtils.isBlank(mobile)
                ? UsageApiClient.getInstance().register(userId)
                : UsageApiClient.getInstance().registerWithMobile(userId, mobile);
        call.enqueue(new UserRegisteredCallback(deviceModel, userId));
    }

    public static String getStoredToken(String account) {
        // A blank account returns an empty token without reading preferences.
        if (AppUtils.isBlank(account)) {
            return "";
        }
        return ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString(PrefKeys.accountTokenKey(account), "");
    }

    public static void saveUserAccount(UserInfo info) {
        if (info == null) {
            return;
        }
        String userId = info.getUid();
        // The first non-blank of user name, email, open id and uuid becomes the account prefix,
        // with the uid after '#'. Area code 1, user name 23456 and uid u1 give "1-23456#u1". If
        // none is present, nothing is saved.
        if (!AppUtils.isBlank(info.getUserName())) {
            saveAccount(info.getAreaCode() + "-" + info.getUserName() + "#" + userId);
        } else if (!AppUtils.isBlank(info.getEmail())) {
            saveAccount(info.getEmail() + "#" + userId);
        } else if (!AppUtils.isBlank(info.getOpenId())) {
            saveAccount(info.getOpenId() + "#" + userId);
        } else if (!AppUtils.isBlank(info.getUuid())) {
            saveAccount(info.getUuid() + "#" + userId);
        }
    }

    public static int limitTypeOf(DeviceUsageInfo info, int featureType) {
        UsageQuotaInfo quota = info.getQuota();
        // With no quota data, the feature is treated as unlimited (NONE).
        if (quota == null) {
            return 1;
        }
        UsageQuotaInfo.Scope daily = quota.getDaily();
        UsageQuotaInfo.Scope total = quota.getTotal();
        boolean dailyLimited = isQuotaExhausted(daily, featureType);
        boolean totalLimited = isQuotaExhausted(total, featureType);
        // Daily and total are checked separately: both exhausted gives 4, only daily gives 2, only
        // total gives 3.
        if (dailyLimited && totalLimited) {
            return 4; // daily and total
        }
        if (dailyLimited) {
            return 2; // daily
        }
        if (totalLimited) {
            return 3; // total
        }
        return 1; // none
    }

    public static boolean isQuotaExhausted(UsageQuotaInfo.Scope scope, int featureType) {
        // A missing or disabled scope, or one without remaining values, never limits.
        if (scope == null || !scope.isEnabled() || scope.getRemaining() == null) {
            return false;
        }
        UsageQuotaInfo.Values remaining = scope.getRemaining();
        if (isDurationFeature(featureType)) {
            // A remaining value of 0 or less counts as exhausted: remaining duration 0 or -5
            // limits, and 1 does not.
            return remaining.getDuration() <= 0;
        } else if (featureType == 6 || featureType == 5) {
            return remaining.getToken() <= 0;
        } else if (featureType == 7) {
            return remaining.getPhoto() <= 0;
        }
        return false;
    }

    private static String labelOf(int state) {
        switch (state) {
            case LIMIT_REASON_NONE:
                return "NONE";
            case LIMIT_REASON_DAILY:
                return "DAILY";
            case LIMIT_REASON_TOTAL:
                return "TOTAL";
            case LIMIT_REASON_DAILY_AND_TOTAL:
                return "DAILY_AND_TOTAL";
            default:
                // An unknown value gives the text "null", not a null reference.
                return "null";
        }
    }

    public void fetchDeviceUsage() {
        AuthManager am = LicenseManagerHolder.manager;
        String model = am.devModel;
        String version = am.devVersion;
        String sn = am.devSerial;
        String deviceId = am.deviceId;
        String userId = ((SharedPreferences) com.bumptech.glide.manager.r_2.o().c).getString("payment_user_account", "");
        String token = getStoredToken(userId);
        // The token only gates the request. It is not passed to getDeviceUsage, which sends model,
        // version, serial and device id.
        if (AppUtils.isBlank(token)) {
            FileLogger.logWarn("UserUsageManager", "fetchDeviceUsage: token empty");
            return;
        }
        UsageApiClient.getInstance().getDeviceUsage(model, version, sn, deviceId).enqueue(new DeviceUsageCallback(this));
    }

    public void cacheDeviceUsage(int deviceId, String mac, String deviceName,
            int durationUsage, int tokenUsage, int photoUsage,
            int durationThreshold, int tokenThreshold, int photoThreshold,
            int billingModel, long licenseExpiresAt, UsageQuotaInfo quota) {
        DeviceUsageInfo info = new DeviceUsageInfo(deviceId, mac, deviceName, durationUsage, tokenUsage, photoUsage,
                durationThreshold, tokenThreshold, photoThreshold,
                billingModel, licenseExpiresAt, quota);
        // A blank MAC or a device id of 0 or less skips that key. If both are missing, this
        // response is not cached at all.
        if (!AppUtils.isBlank(mac)) {
            usageByDevice.put(mac, info);
        }
        if (deviceId > 0) {
            usageByDevice.put(String.valueOf(deviceId), info);
        }
    }
}
