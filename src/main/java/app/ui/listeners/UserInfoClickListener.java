/*
 * Handles the clicks on the user profile screen by action code. Code 0 closes the screen, 1 opens
 * the photo chooser and 2 asks for a new nickname. Codes 3 and 4 confirm logout and account
 * deletion, 5 and 6 open the phone and email editors, and any other code opens the password
 * editor. The dialogs are fragments held on the activity and reused. The chooser and nickname
 * results go to a TtsEngine built for the activity, while the two confirmations use
 * UserInfoCallback and MultiCallback.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.UserInfoActivity;

import app.task.ChoosePhotoDialog;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class UserInfoClickListener implements View.OnClickListener {
    public final int action;
    public final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int flag0 = UserInfoActivity.NONE;
                activity.finish();
                break;
            case 1:
                ChoosePhotoDialog helper = activity.choosePhotoDialog;
                if (!helper.isAdded()) {
                    helper.show(activity.getSupportFragmentManager(), activity.tag);
                    // The chooser's activityHolder is assigned after show is called, not before.
                    helper.activityHolder = new TtsEngine(activity);
                }
                break;
            case 2:
                EditTextDialogFragment pendingTasks = activity.editTextDialogFragment;
                if (!pendingTasks.isAdded()) {
                    pendingTasks.title = activity.getString(R.string.ysai_nickname);
                    pendingTasks.hint = activity.getString(R.string.ysai_please_input_nickname);
                    // The nickname dialog gets its title, hint and callback before show and only
                    // when it is not already attached.
                    pendingTasks.callback = new TtsEngine(activity);
                    pendingTasks.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 3:
                int default1 = UserInfoActivity.NONE;
                String prompt = activity.getString(R.string.ysai_logout_tip);
                UserInfoCallback callback = new UserInfoCallback(activity, 1);
                String tag = activity.tag;
                // One tip dialog is shared by logout and account deletion and is created on first
                // use. Each action overwrites its title, message and confirm listener.
                if (activity.tipDialog == null) {
                    activity.tipDialog = new CommonDialog();
                }
                // Logout shows the dialog only when it is not attached. Any exception from show is
                // caught and logged under the activity tag.
                if (!activity.tipDialog.isAdded()) {
                    activity.tipDialog.title = activity.getString(R.string.ysai_tip);
                    activity.tipDialog.message = prompt;
                    activity.tipDialog.confirmListener = callback;
                    try {
                        activity.tipDialog.show(activity.getSupportFragmentManager(), tag);
                    } catch (Exception e) {
                        FileLogger.logError(tag, "show error");
                    }
                }
                break;
            case 4:
                default1 = UserInfoActivity.NONE;
                tag = activity.tag;
                if (activity.tipDialog == null) {
                    activity.tipDialog = new CommonDialog();
                }
                // This branch fills and shows the dialog whether or not it is attached. A failure
                // in show is logged under the activity tag rather than thrown.
                activity.tipDialog.title = activity.getString(R.string.ysai_tip);
                activity.tipDialog.message = activity.getString(R.string.ysai_delete_account_tip);
                activity.tipDialog.confirmListener = new MultiCallback(3, activity);
                try {
                    activity.tipDialog.show(activity.getSupportFragmentManager(), tag);
                } catch (Exception e) {
                    FileLogger.logError(tag, "show error");
                }
                break;
            case 5:
                default1 = UserInfoActivity.NONE;
                activity.getClass();
                AppUtils.startActivity(activity, EditPhoneActivity.class);
                break;
            case 6:
                default1 = UserInfoActivity.NONE;
                activity.getClass();
                AppUtils.startActivity(activity, EditEmailActivity.class);
                break;
            default:
                default1 = UserInfoActivity.NONE;
                activity.getClass();
                AppUtils.startActivity(activity, EditPasswordActivity.class);
        }
    }
}
