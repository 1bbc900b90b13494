/*
 * Receives the device-usage HTTP response and stores it in the UserUsageManager cache. Transport
 * failures and unsuccessful or empty responses are only logged, and any entry cached earlier stays
 * in place. A response is cached only when its data and its device, usage, threshold and billing
 * sections are all present. The quota section is passed on even when it is null.
 */
package app.config2;

import com.selviro.ai.data.response.UsageInfoResponse;

import app.logging.LogUtil;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.util3.FileLogger;

public final class DeviceUsageCallback implements HttpCallback {
    public final UserUsageManager manager;

    public DeviceUsageCallback(UserUsageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LogUtil.logFailure(t,  new StringBuilder("getDeviceUsage onFailure: "),"UserUsageManager");
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
            if (!response.raw.isSuccessful() || response.body == null) {
                FileLogger.logError("UserUsageManager", "getDeviceUsage response not successful");
                return;
            }
            UsageInfoResponse bodyRes = (UsageInfoResponse) response.body;
            UsageInfoResponse.Data data = bodyRes.getData();
            // A missing section is logged with the server code and message and not cached, because
            // every value passed to cacheDeviceUsage is read from these sections.
            if (data == null
                    || data.getDevice() == null
                    || data.getUsage() == null
                    || data.getThreshold() == null
                    || data.getBilling() == null) {
                FileLogger.logError("UserUsageManager", "getDeviceUsage code=" + bodyRes.getCode() + ", msg=" + bodyRes.getMsg());
                return;
            }
            FileLogger.logInfo("UserUsageManager", "User usage fetched " + data);
            // Quota may be null here; for billing model 0, limitTypeOf then reports no limit.
            manager.cacheDeviceUsage(data.getDevice().getDeviceId(), data.getDevice().getMac(),
                    data.getDevice().getDeviceName(), data.getUsage().getDurationUsage(),
                    data.getUsage().getTokenUsage(), data.getUsage().getPhotoUsage(),
                    data.getThreshold().getDurationThreshold(), data.getThreshold().getTokenThreshold(),
                    data.getThreshold().getPhotoThreshold(), data.getBilling().getBillingModel(),
                    data.getBilling().getLicenseExpiresAt(), data.getQuota());

    }
}
