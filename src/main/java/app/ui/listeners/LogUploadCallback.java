/*
 * Logs each outcome under the feedback activity's tag. A failure is logged as an error, a null
 * body or non-zero error code counts as a failed upload, and a zero code without data or URL is
 * logged as an empty result. Only a response carrying a non-blank URL adds that URL to the
 * activity's images list before the follow-up task is queued.
 */
package app.ui.listeners;

import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.ui.FeedbackActivity;
import app.dialog.Dismissible;
import app.threadpool.TaskExecutor;
import app.util3.AppUtils;
import app.util3.FileLogger;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * This handles one log archive upload: onFailure on a transport failure, onResponse on any response. Both paths
 * queue a kind-1 LogUploadTask and dismiss the payload, so the feedback flow goes on whether or
 * not the upload worked.
 */
public final class LogUploadCallback implements HttpCallback {
    public final LogUploadTask owner;
    public final String fileName;

    /**
     * fileName is used only in log text and to build the follow-up task.
     */
    public LogUploadCallback(LogUploadTask task, String str) {
        this.owner = task;
        this.fileName = str;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        LogUploadTask task = this.owner;
        FeedbackActivity feedbackActivity = task.activity;
        int defaultInt = FeedbackActivity.DEFAULT_INT;
        String str = feedbackActivity.tag;
        String str2 = this.fileName;
        FileLogger.logError(str, "日志压缩包上传异常 " + str2 + " " + th.getMessage());
        // A fresh kind-1 task is built from the activity and file name, and it is queued before
        // the payload is dismissed.
        TaskExecutor.execute(new LogUploadTask(feedbackActivity, str2, 1));
        ((Dismissible) task.payload).dismiss();
    }

    @Override
    public final void onResponse(Call call, HttpResponse httpResponse) {
        LogUploadTask task = this.owner;
        FeedbackActivity feedbackActivity = task.activity;
        UploadFileResponse uploadFileResponse = (UploadFileResponse) httpResponse.body;
        String str = this.fileName;
        // Three outcomes: a null body or non-zero error code is a failure, a zero code with no
        // data or a blank URL is an empty result, and otherwise the URL is kept.
        if (uploadFileResponse == null || uploadFileResponse.getErrorCode() != 0) {
            int defaultInt = FeedbackActivity.DEFAULT_INT;
            FileLogger.logError(feedbackActivity.tag, "日志压缩包上传失败 " + str + " response: " + uploadFileResponse);
        } else {
            UploadFileResponse.Data data = uploadFileResponse.getData();
            if (data == null || AppUtils.isBlank(data.getUrl())) {
                int defaultInt2 = FeedbackActivity.DEFAULT_INT;
                FileLogger.logError(feedbackActivity.tag, "日志压缩包上传失败，返回数据为空 " + str);
            } else {
                int defaultInt3 = FeedbackActivity.DEFAULT_INT;
                FileLogger.logDebug(feedbackActivity.tag, "日志压缩包上传成功 " + data.getUrl());
                // This is the only path that adds to images; on any failure the list is left
                // unchanged.
                feedbackActivity.images.add(data.getUrl());
            }
        }
        // Runs after all three outcomes, the same as in onFailure.
        TaskExecutor.execute(new LogUploadTask(feedbackActivity, str, 1));
        ((Dismissible) task.payload).dismiss();
    }
}
