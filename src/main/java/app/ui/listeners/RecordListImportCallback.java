/*
 * Drives importing an audio file into the record list. When the requested permission is granted, a
 * system picker for audio content opens, and its result comes back through onActivityResult. A
 * picked Uri goes to the view model's recognizer together with pendingKey, after the view model's
 * record id is set and earlier recognition data is cleared.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selviro.ai.ui.RecordListActivity;

import app.chat2.AudioRecordListResultHandler;
import app.chat2.RecordSaveViewModel;
import app.speech2.ChatInputSink;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.wrapper.MultiTypeWrapper;
import app.permission.PermissionCallback;

public final class RecordListImportCallback implements ActivityResultCallback, PermissionCallback {
    public final RecordListActivity activity;

    public RecordListImportCallback(RecordListActivity recordListActivity) {
        this.activity = recordListActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = RecordListActivity.defaultMode;
        // Only RESULT_OK (-1) with an Intent continues; a cancelled picker does nothing.
        if (activityResult.getResultCode() != -1 || activityResult.getData() == null) {
            return;
        }
        Uri data = activityResult.getData().getData();
        RecordListActivity recordListActivity = this.activity;
        String str = recordListActivity.tag;
        // pendingKey must be set before the picker returns; if it is blank, the import is logged
        // and dropped.
        if (AppUtils.isBlank(recordListActivity.pendingKey)) {
            FileLogger.logError(str, "importAudioFileLang is null");
            return;
        }
        FileLogger.logInfo(str, "Selected audio URI: " + data);
        RecordSaveViewModel recordSaveViewModel = recordListActivity.viewModel;
        String str2 = recordListActivity.pendingKey;
        CallbackDispatcher resultCallback = new CallbackDispatcher(1, recordListActivity);
        // The key becomes the record id and asrData is reset. The recognizer then gets
        // AudioRecordListResultHandler kind 1 for results and a wrapper around CallbackDispatcher
        // kind 1 for errors, and only then does onImageInput start with the Uri and key.
        recordSaveViewModel.recordId = str2;
        recordSaveViewModel.asrData = null;
        ChatInputSink chatInputSink = recordSaveViewModel.recognizer;
        chatInputSink.setListener(new AudioRecordListResultHandler(recordSaveViewModel, 1));
        chatInputSink.setErrorListener(new MultiTypeWrapper(21, resultCallback));
        chatInputSink.onImageInput(data, str2);
    }

    @Override // app.permission.PermissionCallback
    public final void onPermissionResult(boolean z) {
        int i = RecordListActivity.defaultMode;
        // A denied permission leaves the picker unopened.
        if (z) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("audio/*");
            this.activity.pickerLauncher.launch(intent);
        }
    }
}
