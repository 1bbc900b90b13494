/*
 * Toggles whether the register screen's password or confirm-password field shows its text, one
 * instance per field chosen by mode.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.calralix.audio.ui.RegisterActivity;

/**
 * 注册界面密码可见性监听器
 */
public final class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivity activity;
    public final int mode; // 0: password, 1: check password

    public RegisterPasswordVisibilityListener(RegisterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                // 密码
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // Checked selects the input type that shows the characters, and unchecked
                        // selects the masked one.
                        activity.binding.tvPassword.setInputType(0x91);
                    } else {
                        activity.binding.tvPassword.setInputType(0x81);
                    }
                    // Moves the caret after the last character once the field's input type has
                    // changed.
                    activity.binding.tvPassword.setSelection(activity.binding.tvPassword.getText().length());
                }
                break;
            default:
                // 确认密码
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        activity.binding.tvPassword2.setInputType(0x91);
                    } else {
                        activity.binding.tvPassword2.setInputType(0x81);
                    }
                    activity.binding.tvPassword2.setSelection(activity.binding.tvPassword2.getText().length());
                }
                break;
        }
    }
}
