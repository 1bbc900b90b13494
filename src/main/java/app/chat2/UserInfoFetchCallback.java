/*
 * Handles the reply to a user-info request, reporting each failure to the UserInfoCallback2 and
 * keeping the field b of ResultKey.second in step with the outcome. b becomes true only when the
 * HTTP status is successful, the body is present and its error code is 0. The user info from the
 * response is then handed to spInfo.O.
 */
package app.chat2;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.response.UserInfoResponse;

import app.config2.ResultKey;
import app.ui.listeners.UserInfoCallback2;
import app.util3.FileLogger;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * 获取用户信息回调
 */
public final class UserInfoFetchCallback implements HttpCallback {

    public final UserInfoCallback2 callback;

    //获取用户信息
    public UserInfoFetchCallback(UserInfoCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable ex) {
        FileLogger.logInfo("UserViewModel", "getUserInfo onFailure" + ex);
        r_2 v = ResultKey.second;
        // Every failure path sets b to false, transport errors included.
        v.b = false;
        this.callback.onFailure();
    }

    @Override
    public final void onResponse(Call call, HttpResponse response) {
        r_2 spInfo = ResultKey.second;

        FileLogger.logInfo("UserViewModel", "getUserInfo " + response);

        if (response.raw.isSuccessful()) {
            UserInfoResponse result = (UserInfoResponse) response.body;

            // A successful HTTP status with an empty body still counts as a failure.
            if (result == null) {
                this.callback.onFailure();
                spInfo.b = false;
                return;
            }

            if (result.getErrorCode() != 0) {
                this.callback.onFailure();
                FileLogger.logInfo("UserViewModel", "getUserInfo " + result.getMessage());
                spInfo.b = false;
                return;
            }

            result.getData().getUserInfo();
            spInfo.b = true;

            spInfo.O(result.getData().getUserInfo());
        } else {
            callback.onFailure();
            spInfo.b = false;
        }
    }
}
