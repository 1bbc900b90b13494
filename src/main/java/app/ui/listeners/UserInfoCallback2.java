/*
 * Receives update results for the user info screen by a type code. On success type 0 does nothing
 * with the user info. On failure it logs out: it calls the logout endpoint, resets two fields of
 * ResultKey.second and the stored token, then opens login. Any other type sends an uploaded image
 * path as the new avatar url, and on failure shows a modification failed tip.
 */
package app.ui.listeners;

import android.content.Intent;

import com.calralix.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;

import audio.eq.EqModelImpl;
import app.config2.ResultKey;
import request.RequestObserver;
import app.chat2.UpdateResultListener;
import app.util3.FileLogger;

public final class UserInfoCallback2 implements UpdateResultListener {
    public final UserInfoActivity activity;
    public final int type;

    public UserInfoCallback2(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0:
                UserInfo userInfo = (UserInfo) o;
                break;
            default:
                String image_path = (String) o;
                FileLogger.logInfo(activity.className, "url = " + image_path);
                MultiCallback callback = new MultiCallback(4, this);
                // The image path is sent as the new avatar url, and the reply goes to a
                // RequestObserver tied to this callback.
                activity.viewModel.apiClient.editIconUrl(image_path).enqueue(new RequestObserver(callback, 10, image_path));
                break;
        }
    }

    @Override
    public final void onFailure() {
        switch (type) {
            case 0:
                // The local session is cleared right after the logout call is queued, without
                // waiting for its reply.
                activity.viewModel.apiClient.logout().enqueue(new EqModelImpl());
                ResultKey.second.b = false;
                ResultKey.second.c = "";
                com.bumptech.glide.manager.r_2.o().A("user_token", "");
                Intent intent = new Intent(activity, LoginActivity.class);
                // The activity's auto-jump flag is passed through to the login screen.
                intent.putExtra("is_auto_jump_ai", activity.isAutoJumpAi);
                activity.startActivity(intent);
                // Finishing removes this screen, so going back from login does not land on a
                // logged-out user info page.
                activity.finish();
                break;
            default:
                String message = activity.getString(R.string.ysai_modification_failed);
                activity.showTipDialog(message, null);
                break;
        }

    }
}
