package result;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.network.ApiClient;
import app.ui.listeners.FeedbackActionRunnable;
import app.ui.listeners.ImageUploadCallback;
import app.util3.AppUtils;

import com.selviro.ai.ui.FeedbackActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Result of the feedback screen's image picker (kind 24): the picked image is copied into the
 * app's cache and uploaded; ImageUploadCallback shows it in the form's image slot. No pick leaves
 * the slot as it is.
 */
public final class ResultHandler implements ActivityResultCallback<Object> {

    public final int kind;
    public final FeedbackActivity activity;

    public ResultHandler(int kind, FeedbackActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result == null) {
            return;
        }
        File file = AppUtils.copyUriToFile(activity, (Uri) result, activity.getCacheDir() + "/feedback");
        if (file != null) {
            activity.runOnUiThread(new FeedbackActionRunnable(activity, 0));
            ApiClient.getService().uploadPicture(MultipartBody.Part.createFormData("image", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file))).enqueue(new ImageUploadCallback(activity, file.getPath()));
        }
    }
}
