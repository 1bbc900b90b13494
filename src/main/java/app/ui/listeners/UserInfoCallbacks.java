/*
 * Compresses a picked avatar image and passes the resulting path to the activity's upload. Both
 * onActivityResult and onStartCompress build a Luban compressor over their sources and set an
 * AiMessageBinding with action 26 as its listener. They differ in the result listener handed to
 * that binding: onStartCompress uses the one it is given, while onActivityResult creates a new
 * UserInfoCallbacks. onCallback on such an instance picks a path, logs it and calls the activity's
 * uploadAvatar.
 */
package app.ui.listeners;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import com.selviro.ai.ui.UserInfoActivity;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import top.zibin.luban.Luban;
import app.dispatch.AiMessageBinding;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserInfoCallbacks implements CompressFileEngine, ActivityResultCallback, OnKeyValueResultCallbackListener {
    public final UserInfoActivity activity;

    public UserInfoCallbacks(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    /**
     * Each call builds a new Luban compressor for the given sources, so none is reused between
     * launches. The listener passed in is handed on to the AiMessageBinding callback.
     */
    @Override
    public final void onStartCompress(Context context, ArrayList arrayList, OnKeyValueResultCallbackListener listener) {
                int i = UserInfoActivity.NONE;
                UserInfoActivity userInfoActivity = this.activity;
        Luban.Builder compressor = Luban.with(context);
                compressor.load(arrayList);
                compressor.setCompressListener(new AiMessageBinding(userInfoActivity, 26, listener));
                compressor.launch();
            }

    @Override
    public final void onActivityResult(Object obj) {
        // A null result ends the call with nothing compressed or uploaded.
        Uri uri = (Uri) obj;
                int i = UserInfoActivity.NONE;
            if (uri == null) {
                    return;
                }
                // The single Uri is wrapped into a one-element ArrayList, because load is given a
                // list here just as in onStartCompress.
                Object[] array = {uri};
            ArrayList arrayList = new ArrayList(array.length + 0);
            Collections.addAll(arrayList, array);
            List unmodifiableList = Collections.unmodifiableList(arrayList);
            ArrayList arrayList2 = new ArrayList(unmodifiableList);
                UserInfoActivity userInfoActivity = this.activity;
                // A new UserInfoCallbacks for the same activity becomes the result listener, so
                // its onCallback receives what the binding passes on.
                OnKeyValueResultCallbackListener callback = new UserInfoCallbacks(userInfoActivity);
                Luban.Builder compressor = Luban.with(userInfoActivity);
                compressor.load(arrayList2);
                compressor.setCompressListener(new AiMessageBinding(userInfoActivity, 26, callback));
                compressor.launch();
            }

    @Override
    public final void onCallback(String str, String str2) {
        int i = UserInfoActivity.NONE;
        UserInfoActivity userInfoActivity = this.activity;
                // the second path wins when it is set
                if (AppUtils.isBlank(str2)) {
                    str2 = str;
                }
                // If both paths are blank nothing is logged or uploaded; for example ("a.jpg", "")
                // uploads a.jpg, and ("a.jpg", "b.jpg") uploads b.jpg.
                if (AppUtils.isBlank(str2)) {
                    return;
                }
        FileLogger.logInfo(userInfoActivity.tag, "choose path = " + str2);
                userInfoActivity.uploadAvatar(str2);
    }
}
