/*
 * Handles the reply to the isUserRegistered request. On an HTTP success whose body has code 200
 * and a non-blank token, the token is stored under a key built from the account, and
 * grantTrialQuota runs when a manager was given. Failures and other codes are logged.
 */
package app.config2;

import com.selviro.ai.data.response.UserRegisteredResponse;

import app.api.AccountKeys;
import app.device.model.DeviceModelImpl;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.log.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;

/** isUserRegistered 请求回调：成功时保存 token。 */
public final class UserRegisteredCallback implements HttpCallback {
    public final DeviceModelImpl manager;
    public final String account;

    public UserRegisteredCallback(DeviceModelImpl q, String str) {
        this.manager = q;
        this.account = str;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        LogUtil.logFailure(th, new StringBuilder("isUserRegistered onFailure: "), "UserUsageManager");
    }

    @Override
    public final void onResponse(Call call, HttpResponse response) {
        // A failed HTTP status and a successful one with a null body both fall through to the
        // failure log at the end.
        if (response.raw.isSuccessful()) {
            Object body = response.body;
            if (body != null) {
                UserRegisteredResponse result = (UserRegisteredResponse) body;
                // A body code other than 200 is logged and nothing is saved.
                if (result.getCode() != 200) {
                    FileLogger.logError("UserUsageManager", "isUserRegistered code=" + result.getCode() + ", msg=" + result.getMsg());
                    return;
                }
                // A 200 reply with no data or a blank token returns without saving or logging.
                if (result.getData() != null && !AppUtils.isBlank(result.getData().getToken())) {
                    com.bumptech.glide.manager.r_2.o().A(AccountKeys.tokenKey(this.account), result.getData().getToken());
                    FileLogger.logInfo("UserUsageManager", "isUserRegistered ok, account=" + this.account + ", token saved");
                    DeviceModelImpl q = this.manager;
                    // grantTrialQuota is static; the stored manager only decides whether it runs.
                    if (q != null) {
                        DeviceModelImpl.grantTrialQuota();
                    }
                }
                return;
            }
        }
        FileLogger.logError("UserUsageManager", "isUserRegistered failed: " + response);
    }
}
