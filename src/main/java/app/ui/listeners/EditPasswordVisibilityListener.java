package app.ui.listeners;

import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.EditPasswordActivity;

/**
 * Toggles whether one of two password fields shows its text in clear. Mode 0 handles the password
 * field, and any other mode handles the confirmation field. Both branches follow the same steps:
 * swap the input type between visible and hidden password, then restore the cursor.
 */
public final class EditPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final EditPasswordActivity activity;


    public EditPasswordVisibilityListener(EditPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        var activity = this.activity;
        switch (mode) {
            case 0:
                // Only changes made while the button is pressed are applied, so a programmatic
                // setChecked leaves the field's input type unchanged.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        activity.binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  // 设置为明文显示
                    } else {
                        activity.binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  // 设置为密文显示
                    }
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character. An empty field gives position 0.
                    activity.binding.etPassword.setSelection(activity.binding.etPassword.getText().length());
                }
                break;
            default:
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        activity.binding.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  // 设置为明文显示
                    } else {
                        activity.binding.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  // 设置为密文显示
                    }
                    // Same cursor reset as for the password field, applied to the confirmation
                    // field.
                    activity.binding.confirmInput.setSelection(activity.binding.confirmInput.getText().length());
                }
                break;
        }
    }
}
