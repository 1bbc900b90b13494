/*
 * Lets page JavaScript in HongEnWebActivity start, stop and query native audio recording. Start
 * and stop each write a debug log line. Starting sets recordingRequested on the activity and posts
 * a TaskRunnable with code 8 to the UI thread, while stopping calls the activity's stopRecording
 * directly. isRecording reads the activity's flag.
 */
package app.ui.listeners;

import android.webkit.JavascriptInterface;

import app.ai.tasks.TaskRunnable;
import app.util3.FileLogger;
import com.selviro.ai.ui.HongEnWebActivity;

public final class WebRecorderBridge {
    public final HongEnWebActivity activity;

    public WebRecorderBridge(HongEnWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public boolean startRecording() {
        FileLogger.logDebug("HongEnWebActivity", "NativeAudioRecorderBridge startRecording");
        // The request flag is set before the UI task is posted, so the task sees it when it runs.
        // True is returned at once, before recording has begun.
        activity.recordingRequested = true;
        activity.runOnUiThread(new TaskRunnable(8, activity));
        return true;
    }

    @JavascriptInterface
    public boolean stopRecording() {
        FileLogger.logDebug("HongEnWebActivity", "NativeAudioRecorderBridge stopRecording");
        int errorCode = HongEnWebActivity.DEFAULT_ERROR_CODE;
        activity.stopRecording();
        return true;
    }

    @JavascriptInterface
    public boolean isRecording() {
        // This may still be false right after startRecording returns true, since the start work
        // runs later on the UI thread.
        return activity.isRecording;
    }
}
