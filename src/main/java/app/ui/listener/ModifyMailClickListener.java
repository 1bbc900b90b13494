/*
 * Handles the change-e-mail screen's taps, with one instance per action code. The address is read
 * from the input field on every tap, even when closing. Sending a code first checks the address
 * format, then shows progress and requests a code through the view model. The change itself
 * refuses only an empty code, then shows progress and enqueues the change call with the entered
 * address and code.
 */
package app.ui.listener;

import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.ModifyMailActivity;

import app.core2.LocaleHelper;
import app.dispatch.MultiRoleHolder;
import app.player.PlaybackPreparer;
import app.ui.listeners.RetrieveHolder;
import app.eq.AppInfoUtils;
import util.StringUtils;

public final class ModifyMailClickListener implements View.OnClickListener {
    // 0 closes the screen, 1 sends a code to the new e-mail, any other value changes the e-mail
    public final int action;
    public final ModifyMailActivity activity;

    public ModifyMailClickListener(ModifyMailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModifyMailActivity activity = this.activity;
        String email = String.valueOf(activity.binding.tvUserId.getText());
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResult(false, activity.getString(R.string.wk_email_format_error), null);
                    return;
                }
                activity.progressHelper.show();
                // An e-mail has no area code; the code type is the one the phone change sends.
                activity.modifyMailViewModel.sendVerifyCode("", email, String.valueOf(3),
                        String.valueOf(AppInfoUtils.getLanguageType(LocaleHelper.getLocale(activity))),
                        new RetrieveHolder(19, activity));
                return;
            default: {
                String code = String.valueOf(activity.binding.tvVcode.getText());
                // Only an empty code is refused here; any non-empty text is sent as typed.
                if (StringUtils.isEmpty(code)) {
                    activity.showResult(false, activity.getString(R.string.wk_vcode_error), null);
                    return;
                }
                activity.progressHelper.show();
                // PlaybackPreparer is given the new address along with the screen, so the reply
                // handling has the value that was sent.
                activity.modifyMailViewModel.apiService.modifyPhone("", email, code)
                        .enqueue(new MultiRoleHolder(6, new PlaybackPreparer(activity, email)));
                return;
            }
        }
    }
}
