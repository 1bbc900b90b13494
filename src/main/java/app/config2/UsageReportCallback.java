/*
 * HTTP callback for a usage upload. Failures and unsuccessful responses are only logged. A body
 * with code 200 or 105007 to 105012 queues a TaskDispatcher of kind 15 with the uploaded records
 * and caches the device's usage, thresholds and billing from the response. Any other code is
 * logged with its message and nothing else happens.
 */
package app.config2;

import com.selviro.ai.data.response.UsageReportingResponse;

import java.util.List;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.log2.LogUtil;
import app.ai.dispatch.TaskDispatcher;
import app.text2.StringUtils;
import app.util3.FileLogger;

public final class UsageReportCallback implements HttpCallback {

    public final UsageStatisticsManager statsManager;
    /**
     * The records sent in this upload, passed on to the follow-up task once the server accepts
     * them.
     */
    public final List usageRecords;

    public UsageReportCallback(UsageStatisticsManager statsManager, List usageRecords) {
        this.statsManager = statsManager;
        this.usageRecords = usageRecords;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        LogUtil.logThrowable(t, new StringBuilder("Upload failed: "), "UsageStatisticsManager");
    }

    @Override
    public final void onResponse(Call call, HttpResponse response) {
        Object body;

        // A successful status with a null body falls to the else branch and is logged as not
        // successful.
        if (response.raw.isSuccessful() && (body = response.body) != null) {
            int code = ((UsageReportingResponse) body).getCode();
            if (!(code == 105007 || code == 105008 || code == 105009 || code == 105010 || code == 105011 || code == 105012 || code == 200)) {
                FileLogger.logError("UsageStatisticsManager", StringUtils.formatWithCode(code, "Upload failed with code: ", ", msg: ").append(((UsageReportingResponse) body).getMsg()).toString());
                return;
            }
            UsageStatisticsManager.executor.execute(new TaskDispatcher(this, 15, usageRecords));
            UsageReportingResponse.Data data = ((UsageReportingResponse) body).getData();
            // Caching needs all four sections present; the quota is passed without a null check.
            if (data != null && data.getDevice() != null && data.getUsage() != null && data.getThreshold() != null && data.getBilling() != null) {
                UsageManagerHolder2.manager.cacheDeviceUsage(data.getDevice().getDeviceId(), data.getDevice().getMac(), data.getDevice().getDeviceName(), data.getUsage().getDurationUsage(), data.getUsage().getTokenUsage(), data.getUsage().getPhotoUsage(), data.getThreshold().getDurationThreshold(), data.getThreshold().getTokenThreshold(), data.getThreshold().getPhotoThreshold(), data.getBilling().getBillingModel(), data.getBilling().getLicenseExpiresAt(), data.getQuota());
            }
        } else {
            FileLogger.logError("UsageStatisticsManager", "Upload response not successful");
        }
    }

}
