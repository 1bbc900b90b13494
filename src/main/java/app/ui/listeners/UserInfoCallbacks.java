package app.ui.listeners;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import com.selviro.ai.ui.UserInfoActivity;
import crop.CropResultListener;
import app.dispatch.AiMessageBinding;
import ai.feature.db.ViewModelFactory;
import picker.ImagePickListener;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the avatar flow for one UserInfoActivity. The picker launch, the picker result and the
 * picked path all act on that same activity instance.
 */
public final class UserInfoCallbacks implements CropResultListener, ActivityResultCallback, ImagePickListener {
    public final UserInfoActivity activity;

    public UserInfoCallbacks(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    /**
     * Each call builds a new ViewModelFactory for the given sources, so no factory is reused
     * between launches. The listener passed in is handed on to the AiMessageBinding callback.
     */
    @Override
    public final void launchPicker(Context context, ArrayList arrayList, ViewModelFactory listener) {
                int i = UserInfoActivity.NONE;
                UserInfoActivity userInfoActivity = this.activity;
        ViewModelFactory viewModelFactory = new ViewModelFactory(8);
                viewModelFactory.context = context;
                viewModelFactory.sources = new ArrayList<>();
                viewModelFactory.load(arrayList);
                viewModelFactory.callback = new AiMessageBinding(userInfoActivity, 26, listener);
                viewModelFactory.launch();
            }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
                int i = UserInfoActivity.NONE;
            // A null result means nothing was chosen, so nothing else is launched.
            if (uri == null) {
                    return;
                }
                // The list given to load holds exactly one element, this uri.
                Object[] array = {uri};
            ArrayList arrayList = new ArrayList(array.length + 0);
            Collections.addAll(arrayList, array);
            List unmodifiableList = Collections.unmodifiableList(arrayList);
            ArrayList arrayList2 = new ArrayList(unmodifiableList);
                UserInfoActivity userInfoActivity = this.activity;
                // A new UserInfoCallbacks bound to the same activity becomes the callback for this
                // launch.
                CropResultListener callback = new UserInfoCallbacks(userInfoActivity);
                ViewModelFactory viewModelFactory = new ViewModelFactory(8);
                viewModelFactory.context = userInfoActivity;
                viewModelFactory.sources = new ArrayList<>();
                viewModelFactory.load(arrayList2);
                viewModelFactory.callback = new AiMessageBinding(userInfoActivity, 26, callback);
                viewModelFactory.launch();
            }

    @Override
    public final void onPathPicked(String str, String str2) {
        int i = UserInfoActivity.NONE;
        UserInfoActivity userInfoActivity = this.activity;
                // the second path wins when it is set
                if (AppUtils.isBlank(str2)) {
                    str2 = str;
                }
                // If both paths are blank, nothing is logged and no upload starts.
                if (AppUtils.isBlank(str2)) {
                    return;
                }
        FileLogger.logInfo(userInfoActivity.tag, "choose path = " + str2);
                userInfoActivity.uploadAvatar(str2);
    }
}
