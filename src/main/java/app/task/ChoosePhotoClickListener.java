package app.task;

import android.content.pm.PackageManager;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.UserInfoActivity;

import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.TtsEngine;
import androidx.core.content.ContextCompat;
import app.util3.FileLogger;

/**
 * One listener type serves all three buttons of ChoosePhotoDialog. index picks the action: 0 for
 * cancel and 1 for take photo. Any other value is treated as choose photo, which the dialog wires
 * as 2.
 */
public final class ChoosePhotoClickListener implements View.OnClickListener {
    public final int index;
    public final ChoosePhotoDialog dialog;

    public ChoosePhotoClickListener(ChoosePhotoDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ChoosePhotoDialog dialog = this.dialog;
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                int defaultFlag;
                dialog.dismiss();
                // With no activityHolder set, a take-photo click only calls dialog.dismiss() and
                // nothing more.
                if (dialog.activityHolder != null) {
                    final UserInfoActivity activity = dialog.activityHolder.activity;
                    // With camera access already granted the picker opens
                    // at once. Otherwise a tip asks for camera access, and its confirm goes to a
                    // CallbackDispatcher with code 7.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        UserInfoActivity.showPickerDialog(activity);
                    } else {
                        String prompt = activity.getString(R.string.ysai_camera_permission_prompt2);
                        CallbackDispatcher listener = new CallbackDispatcher(7, dialog.activityHolder);
                        defaultFlag = UserInfoActivity.NONE;
                        String className = activity.className;
                        // tipDialog is shared by the activity. Its fields are overwritten and it
                        // is shown only when it is not added; otherwise the click shows nothing.
                        if (!activity.tipDialog.isAdded()) {
                            final CommonDialog dialogFragment = activity.tipDialog;
                            // iconRes 0 makes CommonDialog show the title text instead of an icon.
                            dialogFragment.iconRes = 0;
                            dialogFragment.showCancel = true;
                            dialogFragment.title = activity.getString(R.string.ysai_tip);
                            final CommonDialog dialogFragment2 = activity.tipDialog;
                            dialogFragment2.message = prompt;
                            dialogFragment2.confirmListener = listener;

                            // Any exception from showing the tip is logged under the activity's
                            // className and not rethrown.
                            try {
                                dialogFragment2.show(activity.getSupportFragmentManager(), className);
                            } catch (Exception e) {
                                FileLogger.logError(className, "show error");
                            }
                        }
                    }
                }
                break;

            default:
                dialog.dismiss();
                // Choose photo also needs the holder. Without it the click only calls d0().
                TtsEngine holder = dialog.activityHolder;
                if (holder != null) {
                    final UserInfoActivity activity = holder.activity;
                    activity.pickImageLauncher.launch(activity.permissionLauncher);
                }
                break;
        }
    }
}
