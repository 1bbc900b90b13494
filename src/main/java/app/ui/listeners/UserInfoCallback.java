/*
 * Receives results for UserInfoActivity: the first media item picked for an avatar, the
 * confirmation of a logout dialog, and the cancel of a dialog. Avatar picks prefer the compressed
 * path over the real path and upload only a non-blank path. Logout enqueues the server call,
 * resets local login state at once, and moves to the login screen.
 */
package app.ui.listeners;

import android.content.Intent;

import app.config2.ResultKey;
import app.picker.MediaResultListener;
import app.task.DialogCallback;
import app.util3.AppUtils;
import app.util3.FileLogger;
import audio.eq.EqModelImpl;
import com.bumptech.glide.manager.r_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

public final class UserInfoCallback implements MediaResultListener, DialogCallback {
    public final int action;
    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity userInfoActivity, int i) {
        this.action = i;
        this.activity = userInfoActivity;
    }

    private final void noop() {}

    @Override
    public void onSelected(ArrayList arrayList) {
        String path;
        // Only the first item is used, so the picker must deliver at least one item; a null first
        // item does nothing.
        LocalMedia localMedia = (LocalMedia) arrayList.get(0);
        if (localMedia != null) {
            if (!AppUtils.isBlank(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();
            } else {
                path = !AppUtils.isBlank(localMedia.getRealPath()) ? localMedia.getRealPath() : "";
            }
            if (!AppUtils.isBlank(path)) {
                int i = UserInfoActivity.NONE;
                UserInfoActivity userInfoActivity = activity;
                FileLogger.logInfo(userInfoActivity.tag, "choose path = " + path);
                userInfoActivity.uploadAvatar(path);
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        UserInfoActivity userInfoActivity = activity;
        // The logout request is only enqueued; the local state below is reset without waiting for
        // its reply.
        userInfoActivity.viewModel.apiClient.logout().enqueue(new EqModelImpl());
        r_2 loginState = ResultKey.second;
        loginState.b = false;
        loginState.c = "";
        r_2.o().A("user_token", "");
        loginState.O(null);
        Intent intent = new Intent(userInfoActivity, LoginActivity.class);
        // The is_auto_jump_ai flag is carried over to LoginActivity, and this screen finishes
        // after starting it.
        intent.putExtra("is_auto_jump_ai", userInfoActivity.isAutoJumpAi);
        userInfoActivity.startActivity(intent);
        userInfoActivity.finish();
    }

    @Override
    public final void onCancel() {
        int i = action;
        UserInfoActivity userInfoActivity = activity;
        switch (i) {
            // Only action 0 shows the modification-failed tip on cancel; every other action
            // ignores the cancel.
            case 0:
                String string = userInfoActivity.getString(R.string.ysai_modification_failed);
                int i2 = UserInfoActivity.NONE;
                userInfoActivity.showTipDialog(string, null);
                return;
            default:
                return;
        }
    }
}
