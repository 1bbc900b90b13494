package app.chat2;

import com.selviro.ai.data.response.UploadImageResponse;

import app.ui.listeners.UserInfoCallback2;
import app.util3.FileLogger;
import hk.c_2;
import hk.f_2;
import hk.m0_2;

/**
 * Reports the uploaded image path to callback, or onFailure for any other outcome.
 */
public final class AvatarUploadCallback implements f_2 {
    public final UserInfoCallback2 callback;
    
    //上传头像
    public AvatarUploadCallback(UserInfoCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public final void p(c_2 call, Throwable ex) {
        FileLogger.logInfo("UserViewModel", "editAvatar " + ex);
        this.callback.onFailure();
    }
    
    @Override
    public final void q(c_2 call, m0_2 response) {
        FileLogger.logInfo("UserViewModel", "uploadPic " + response);
        // The body is read without checking response.a first.
        UploadImageResponse result = (UploadImageResponse) response.b;
        
        if (result == null) {
            callback.onFailure();
            return;
        }
        
        FileLogger.logInfo("UserViewModel", "uploadPic response " + result);
        
        // A null body, a nonzero error code or null data all end in onFailure.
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
