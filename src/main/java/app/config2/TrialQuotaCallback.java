/*
 * Handles the response to a trial-quota grant request for one account. The grant counts as done
 * when the data reports it delivered or when the server returns either of the two codes checked
 * below. In both cases r_2.o().y is called with the account and true, and device usage is fetched
 * again so the cache can pick up the new quota. Network failures and all other responses are only
 * logged, and nothing is retried.
 */
package app.config2;

import com.selviro.ai.data.response.GrantTrialQuotaResponse;

import app.device2.DeviceModel;
import app.logging.LogUtil;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.util3.FileLogger;

public final class TrialQuotaCallback implements HttpCallback {
    public final UserUsageManager manager;
    public final String account;

    /**
     * The DeviceModel argument is not kept; only the manager and the account are stored.
     */
    public TrialQuotaCallback(UserUsageManager manager, DeviceModel deviceModel, String account) {
        this.manager = manager;
        this.account = account;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LogUtil.logFailure(t,  new StringBuilder("Grant trial quota onFailure: "),"UserUsageManager");
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
            // A non-successful status or a missing body is logged with the whole response object
            // and ends handling.
            if (!response.raw.isSuccessful() || response.body == null) {
                FileLogger.logError("UserUsageManager", "Grant trial quota failed: " + response);
                return;
            }
            GrantTrialQuotaResponse body = (GrantTrialQuotaResponse) response.body;
            FileLogger.logInfo("UserUsageManager", "Grant trial quota response: code=" + body.getCode() + ", msg=" + body.getMsg());
            GrantTrialQuotaResponse.Data data = body.getData();
            if (data != null && data.isIs_delivered()) {
                com.bumptech.glide.manager.r_2.o().y(account, true);
                FileLogger.logInfo("UserUsageManager", "Trial quota granted successfully, saved to SP");
                manager.fetchDeviceUsage();
            } else if (body.getCode() == 104004 || body.getCode() == 104002) {
                com.bumptech.glide.manager.r_2.o().y(account, true);
                FileLogger.logInfo("UserUsageManager", "Trial quota granted successfully, saved to SP");
                manager.fetchDeviceUsage();
            } else {
                FileLogger.logWarn("UserUsageManager", "Grant trial quota failed: " + body.getMsg());
                body.getCode();
                body.getMsg();
            }
    }
}
