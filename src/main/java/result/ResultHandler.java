package result;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.util3.AppUtils;

import com.selviro.ai.ui.FeedbackActivity;

import java.io.File;

/**
 * Result of the feedback screen's image picker (kind 24): the picked image is copied into the
 * app's cache and shown in the form's image slot; no pick leaves the slot as it is.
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
            FeedbackActivity.showImage(activity, file);
        }
    }
}
