/*
 * Handles the back and save buttons of the image viewer. Code 0 closes the activity. Any other
 * code saves the displayed image to the gallery, or, when write permission is missing on older
 * Android versions, explains why through the activity's CommonDialog.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.ImageBrowseActivity;

import androidx.core.content.ContextCompat;
import app.task.CommonDialog;
import app.util3.AppUtils;
import app.util3.ToastUtil;

import java.io.File;

public final class ImageBrowseClickListener implements View.OnClickListener {
    public final int action;
    public final ImageBrowseActivity activity;

    public ImageBrowseClickListener(ImageBrowseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int flag0 = ImageBrowseActivity.defaultFlag;
                activity.finish();
                break;
            default:
                flag0 = ImageBrowseActivity.defaultFlag;
                // Saving proceeds when WRITE_EXTERNAL_STORAGE is granted or the API level is above
                // Build.VERSION_CODES.R, that is 31 or newer. On those newer levels the permission
                // result is ignored.
                boolean granted = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                if (granted || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // Only the path part of imageUri is used. A blank path skips both the save and
                    // the success toast, so the user sees nothing.
                    String path = activity.imageUri.getPath();
                    if (!AppUtils.isBlank(path)) {
                        AppUtils.saveImageToGallery(activity, new File(path));
                        ToastUtil.show(activity, activity.getString(R.string.ysai_image_save_success_tip));
                    }
                } else {
                    String message = activity.getString(R.string.ysai_storage_permission_write_prompt);
                    // The dialog's confirm action is a CallbackDispatcher built with code 29 and
                    // the activity.
                    app.callback.CallbackDispatcher callback = new app.callback.CallbackDispatcher(29, activity);
                    CommonDialog gestureHelper = activity.gestureHelper;
                    // The isAdded check keeps repeated taps from showing the same dialog fragment
                    // while it is attached. The fields are set only just before show, so an open
                    // dialog keeps its content.
                    if (!gestureHelper.isAdded()) {
                        gestureHelper.iconRes = 0;
                        gestureHelper.showCancel = true;
                        gestureHelper.title = activity.getString(R.string.ysai_tip);
                        gestureHelper.message = message;
                        gestureHelper.confirmListener = callback;
                        gestureHelper.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                }
        }
    }
}
