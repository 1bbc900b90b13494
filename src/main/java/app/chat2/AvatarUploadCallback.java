/*
 * Relays an avatar upload reply to a UserInfoCallback2: onFailure for a transport error, a null
 * body, a non-zero error code or missing data, and otherwise onSuccess with the uploaded path.
 */
package app.chat2;

import com.selviro.ai.data.response.UploadImageResponse;

import app.ui.listeners.UserInfoCallback2;
import app.util3.FileLogger;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

public final class AvatarUploadCallback implements HttpCallback {
    public final UserInfoCallback2 callback;
    
    //上传头像
    public AvatarUploadCallback(UserInfoCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onFailure(Call call, Throwable ex) {
        FileLogger.logInfo("UserViewModel", "editAvatar " + ex);
        this.callback.onFailure();
    }
    
    @Override
    public final void onResponse(Call call, HttpResponse response) {
        FileLogger.logInfo("UserViewModel", "uploadPic " + response);
        // The body is read without checking response.raw first.
        UploadImageResponse result = (UploadImageResponse) response.body;
        
        if (result == null) {
            callback.onFailure();
            return;
        }
        
        FileLogger.logInfo("UserViewModel", "uploadPic response " + result);
        
        // Error code 0 alone is not enough; the data object must also be present before the path
        // is reported.
        if (result.getErrorCode() != 0) {
            callback.onFailure();
        } else {
            UploadImageResponse.Data data = result.getData();
            
            if (data != null) {
                callback.onSuccess(data.getPath());
            } else {
                callback.onFailure();
            }
        }
    }
}
