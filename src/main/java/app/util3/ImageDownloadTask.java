/*
 * Downloads one image URL off the main thread and saves it as a timestamped JPEG in the activity's
 * external Pictures directory, returning the file and a success flag as a DownloadResult. On the
 * main thread, onPostExecute copies a successful file to the gallery through AppUtils, then
 * reports the outcome through the optional CompositeCallback, whose mode picks the activity type
 * that logs the result and shows a toast.
 */
package app.util3;

import android.os.AsyncTask;
import android.os.Environment;

import com.calralix.audio.R;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.log.LogUtil;
import app.ui.listeners.CompositeCallback;

public final class ImageDownloadTask extends AsyncTask<Void, Void, DownloadResult> {
    /**
     * One static client shared by all tasks, so OkHttp's connection pool and threads are reused.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public final BaseActivity activity;
    public final CompositeCallback callback;
    public final String imageUrl;

    public ImageDownloadTask(BaseActivity baseActivity, String str, CompositeCallback compositeCallback) {
        this.activity = baseActivity;
        this.imageUrl = str;
        this.callback = compositeCallback;
    }

    @Override
    public final DownloadResult doInBackground(Void[] params) {
        Response response = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        // Set on any IOException, so a body cut off mid-copy is reported as a failure even when
        // the status was OK.
        boolean ioFailed = false;
        try {
            Request request = new Request.Builder().url(this.imageUrl).build();
            response = client.newCall(request).execute();
            // A non-2xx status is thrown so it takes the same failure path as network and disk
            // errors.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            inputStream = response.body().byteStream();
            File externalFilesDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = new File(externalFilesDir, "image_" + System.currentTimeMillis() + ".jpg");
            fileOutputStream = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1 at end of body.
            byte[] bArr = new byte[4096];
            while (true) {
                int i = inputStream.read(bArr);
                if (i == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, i);
            }
        } catch (IOException e) {
            ioFailed = true;
            FileLogger.logError("DownloadImage", "Error: " + e.getMessage());
        } finally {
            // Closes the file, then the body stream, then the response; a close error is only
            // logged and does not change the result.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                LogUtil.logException(e, new StringBuilder("Error closing streams"), "DownloadImage");
            }
        }
        // Success reflects the HTTP status and a complete read of the body. The file may be null
        // when the request fails before the file is created.
        boolean success = !ioFailed && response != null && response.isSuccessful();
        return new DownloadResult(file, success);
    }

    @Override
    public final void onPostExecute(DownloadResult downloadResult) {
        DownloadResult downloadResult2 = downloadResult;
        // The exists check skips the gallery copy if the file was removed after the download.
        if (downloadResult2.success && downloadResult2.file != null && downloadResult2.file.exists()) {
            AppUtils.saveImageToGallery(this.activity, downloadResult2.file);
        }
        CompositeCallback compositeCallback = this.callback;
        if (compositeCallback != null) {
            boolean z = downloadResult2.success;
            // Mode 3 casts the target to WebActivity; every other mode casts it to
            // WebMsUsagePayActivity, so a target of another type throws ClassCastException.
            switch (compositeCallback.mode) {
                case 3:
                    WebActivity webActivity = (WebActivity) compositeCallback.target;
                    FileLogger.logInfo(webActivity.tag, "onDownloadFinished isSuccess " + z);
                    // ToastUtil.show posts the message to the main handler.
                    ToastUtil.show(webActivity, webActivity.getString(z ? R.string.ysai_image_save_success_tip : R.string.ysai_image_save_fail_tip));
                    break;
                default:
                    WebMsUsagePayActivity webMsUsagePayActivity = (WebMsUsagePayActivity) compositeCallback.target;
                    FileLogger.logInfo(webMsUsagePayActivity.tag, "onDownloadFinished isSuccess " + z);
                    ToastUtil.show(webMsUsagePayActivity, webMsUsagePayActivity.getString(z ? R.string.ysai_image_save_success_tip : R.string.ysai_image_save_fail_tip));
                    break;
            }
        }
    }
}
