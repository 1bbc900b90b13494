/*
 * Handles the user-info response by logging it and updating ResultKey.second. A transport failure
 * sets its b field to false. A successful HTTP response whose body has error code 0 sets b to true
 * and passes the user info to O.
 */
package app.config2;

import com.selviro.ai.data.response.UserInfoResponse;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.util3.FileLogger;

public final class UserInfoCallback implements HttpCallback {
    @Override
    public void onFailure(Call call, Throwable t) {
        FileLogger.logError("LoginManager", "getUserInfoFromNet error");
        ResultKey.second.b = false;
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        FileLogger.logInfo("LoginManager", "getUserInfoFromNet response = " + response);
            // An unsuccessful HTTP status returns without logging an error or touching b. A null
            // body or a non-zero error code also leaves b unchanged.
            if (!response.raw.isSuccessful()) return;
                UserInfoResponse userInfoResponse = (UserInfoResponse) response.body;
                if (userInfoResponse == null) {
                    FileLogger.logError("LoginManager", "getUserInfoFromNet error");
                } else {
                    FileLogger.logInfo("LoginManager", "getUserInfoFromNet info  " + userInfoResponse);
                    if (userInfoResponse.getErrorCode() == 0) {
                        ResultKey.second.b = true;
                        ResultKey.second.O(userInfoResponse.getData().getUserInfo());
                    }
                }

    }
}
