/*
 * Handles the user-info HTTP reply by updating LoginHolder's shared r_2. A call failure sets its b
 * to false. A successful reply with error code 0 and non-null user info sets b to true and passes
 * the info to N. Unsuccessful responses, null bodies, nonzero error codes and missing data return
 * without touching b.
 */
package app.bluetooth.device;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.data.response.UserInfoResponse;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import app.core2.Logger;

public final class UserInfoCallback implements HttpCallback {
    @Override
    public final void onFailure(final Call call, final Throwable t) {
        Logger.error("LoginManager", "getUserInfoFromNet error");
        LoginHolder.requestManager.b = false;
    }

    @Override
    public final void onResponse(final Call call, final HttpResponse httpResponse) {
        Logger.info("LoginManager", "getUserInfoFromNet response = " + httpResponse);
        if (!httpResponse.raw.isSuccessful()) {
            return;
        }
        final UserInfoResponse userInfoResponse = (UserInfoResponse) httpResponse.body;
        if (userInfoResponse == null) {
            Logger.error("LoginManager", "getUserInfoFromNet error");
            return;
        }
        Logger.info("LoginManager", "getUserInfoFromNet info  " + userInfoResponse);
        final UserInfoResponse.UserInfoData data = userInfoResponse.getData();
        UserInfo userInfo;
        // Missing data leaves userInfo null, which the error-code check then skips.
        if (data == null) {
            userInfo = null;
        }
        else {
            userInfo = data.getUserInfo();
        }
        if (userInfoResponse.getErrorCode() == 0) {
            if (userInfo == null) {
                return;
            }
            final r_2 requestManager = LoginHolder.requestManager;
            requestManager.b = true;
            requestManager.N(userInfo);
        }
    }
}
