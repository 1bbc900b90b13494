package task;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;

import app.core2.RuntimePermissionRequest;
import app.task.OnItemCallback;
import app.ui.listeners.RecordListImportCallback;
import app.ui.listeners.RecordSummaryTask;
import app.voice.LanguageItem;

/**
 * The recording list's language pick. Kind 27 (import an audio file): the language is kept as the
 * pending key and, once audio may be read, the audio picker opens. Kind 28 (record in real time):
 * the recording screen opens in that language.
 */
public final class SelectionHandler implements OnItemCallback {
    public final int kind;
    public final RecordSummaryTask task;

    public SelectionHandler(int kind, RecordSummaryTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onItemCallback(LanguageItem languageItem) {
        RecordListActivity activity = task.activity;
        if (kind == 27) {
            activity.pendingKey = languageItem.code;
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
            RecordListImportCallback callback = new RecordListImportCallback(activity);
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionResult(true);
            } else {
                RuntimePermissionRequest.with(activity).permission(permission).request(callback);
            }
        } else {
            Intent intent = new Intent(activity, RecordActivity.class);
            intent.putExtra("lang", languageItem.code);
            activity.startActivity(intent);
        }
    }
}
