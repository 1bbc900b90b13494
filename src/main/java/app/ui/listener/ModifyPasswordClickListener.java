/*
 * Handles the two buttons of the password-change screen: one closes it, and the other checks both
 * entered passwords against a format rule. When both pass, it sends their MD5 hashes to the server
 * through the activity's user view model. The request is queued asynchronously, and its outcome
 * reaches the activity through the wrapped callback objects.
 */
package app.ui.listener;

import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.ModifyPasswordActivity;

import app.core.CallbackAdapter;
import app.devicelist.binding.ActivityModifyPasswordBinding;
import app.ui.listeners.CallbackDispatcher;
import app.core2.Md5Util;
import util.StringUtils;
import app.viewmodel.UserViewModel;

public final class ModifyPasswordClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value submits the new password
    public final int action;
    public final ModifyPasswordActivity activity;

    public ModifyPasswordClickListener(ModifyPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModifyPasswordActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default: {
                String oldPassword = String.valueOf(((ActivityModifyPasswordBinding) activity.binding).oldPasswordInput.getText());
                String newPassword = String.valueOf(((ActivityModifyPasswordBinding) activity.binding).newPasswordInput.getText());
                // The pattern needs a letter first, 6 to 16 letters or digits in all, and at least
                // one digit: "abc123" passes, while "123abc" and "abcdef" fail. The old password
                // is checked first, so only one error is shown at a time.
                if (!StringUtils.matches(oldPassword, "^(?=.*[0-9])[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showResult(false, activity.getString(R.string.wk_password_format_error), null);
                } else if (!StringUtils.matches(newPassword, "^(?=.*[0-9])[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showResult(false, activity.getString(R.string.wk_password_format_error), null);
                } else {
                    // The progress indicator is shown before the request is queued, so the pending
                    // call is visible to the user.
                    activity.progressHelper.show();
                    UserViewModel userViewModel = activity.userViewModel;
                    CallbackDispatcher callback = new CallbackDispatcher(18, activity);
                    String oldPasswordMd5 = Md5Util.md5(oldPassword);
                    String newPasswordMd5 = Md5Util.md5(newPassword);
                    userViewModel.apiService.modifyPassword(oldPasswordMd5, newPasswordMd5).enqueue(new CallbackAdapter(15, callback));
                }
                return;
            }
        }
    }
}
