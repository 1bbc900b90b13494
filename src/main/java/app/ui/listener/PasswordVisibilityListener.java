/*
 * Switches one of the two password fields between shown and hidden text when its toggle is checked
 * or unchecked. The action value chosen at construction selects the old or the new password field.
 */
package app.ui.listener;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.calralix.audio.ui.ModifyPasswordActivity;

import app.devicelist.binding.ActivityModifyPasswordBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    // 0 toggles the first password input, any other value the second one
    public final int action;
    public final ModifyPasswordActivity activity;

    public PasswordVisibilityListener(ModifyPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ModifyPasswordActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // isPressed is true only while the user is touching the button, so changes made by
                // calling setChecked from code are ignored.
                if (compoundButton.isPressed()) {
                    // 145 = visible password text, 129 = hidden password text
                    if (checked) {
                        ((ActivityModifyPasswordBinding) activity.binding).oldPasswordInput.setInputType(145);
                    } else {
                        ((ActivityModifyPasswordBinding) activity.binding).oldPasswordInput.setInputType(129);
                    }
                    EditText input = ((ActivityModifyPasswordBinding) activity.binding).oldPasswordInput;
                    // Changing the input type can move the cursor, so it is placed back at the end
                    // of the text; for "abc1" the selection becomes 4.
                    input.setSelection(input.getText().length());
                }
                return;
            default:
                // Same toggle as above, applied to the new password field.
                if (compoundButton.isPressed()) {
                    if (checked) {
                        ((ActivityModifyPasswordBinding) activity.binding).newPasswordInput.setInputType(145);
                    } else {
                        ((ActivityModifyPasswordBinding) activity.binding).newPasswordInput.setInputType(129);
                    }
                    EditText input = ((ActivityModifyPasswordBinding) activity.binding).newPasswordInput;
                    input.setSelection(input.getText().length());
                }
                return;
        }
    }
}
