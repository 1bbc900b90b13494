/*
 * Receives the result of uploading a feedback image and updates FeedbackActivity with it. Both
 * outcomes first post FeedbackActionRunnable(activity, 1) to the UI thread and then log. A
 * failure, a null body, a nonzero error code or a missing or blank returned path all show the same
 * upload-error tip. Only a successful response with a path stores the local file and the server
 * path on the activity and posts the image preview.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.ui.FeedbackActivity;

import java.io.File;

import app.util3.AppUtils;
import app.util3.FileLogger;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

public final class ImageUploadCallback implements HttpCallback {

    public final FeedbackActivity activity;
    /**
     * Local path of the uploaded file. It becomes activity.imageFile only after the server returns
     * a path for it.
     */
    public final String filePath;

    public ImageUploadCallback(FeedbackActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        FeedbackActivity activity = this.activity;
        activity.runOnUiThread(new FeedbackActionRunnable(activity, 1));
        FileLogger.error(activity.className, new StringBuilder("uploadImageFile error ").append(error.getMessage()).toString());
        activity.showTipDialog(activity.getString(R.string.ysai_upload_error));
    }

    @Override
    public final void onResponse(Call call, HttpResponse httpResponse) {
        FeedbackActivity activity = this.activity;
        activity.runOnUiThread(new FeedbackActionRunnable(activity, 1));
        UploadImageResponse response = (UploadImageResponse) httpResponse.body;
        FileLogger.info(activity.className, "uploadPic " + httpResponse);

        if (response != null) {
            if (response.getErrorCode() == 0) {
                UploadImageResponse.Data data = response.getData();
                if (data == null || AppUtils.isBlank(data.getPath())) {
                    activity.showTipDialog(activity.getString(R.string.ysai_upload_error));
                    return;
                }
                // imageFile is assigned before the preview runnable is posted, because the lambda
                // reads activity.imageFile when it runs on the UI thread.
                activity.imageFile = new File(this.filePath);
                activity.imagePath = data.getPath();
                activity.runOnUiThread(() -> FeedbackActivity.showImage(activity, activity.imageFile));
                return;
            }
            activity.showTipDialog(activity.getString(R.string.ysai_upload_error));
            return;
        }
        activity.showTipDialog(activity.getString(R.string.ysai_upload_error));
    }
}
