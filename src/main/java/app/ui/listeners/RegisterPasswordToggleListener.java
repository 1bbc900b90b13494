/*
 * Shows or hides the characters of one of the two password fields on the registration screen when
 * its visibility switch changes. Action 0 controls passwordEdit, and any other value controls
 * confirmPasswordEdit. Both branches run the same steps on their own field.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.selviro.ai.ui.RegisterActivity;
import ui.binding.RegisterBinding;

public final class RegisterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    // selects which password field is toggled
    public final int action;
    public final RegisterActivity activity;

    public RegisterPasswordToggleListener(RegisterActivity registerActivity, int i) {
        this.action = i;
        this.activity = registerActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {

        int i = this.action;
        RegisterActivity registerActivity = this.activity;
        switch (i) {
            case 0:
                            int i2 = RegisterActivity.INITIAL_STATE;
                            registerActivity.getClass();
                            // The isPressed check limits the change to state changes made while
                            // the switch is being pressed, so a setChecked call from code leaves
                            // the field's input type alone.
                            if (compoundButton.isPressed()) {
                                // 145 shows the password, 129 hides it
                                if (z) {
                                    ((RegisterBinding) registerActivity.binding).passwordEdit.setInputType(145);
                                } else {
                                    ((RegisterBinding) registerActivity.binding).passwordEdit.setInputType(129);
                                }
                                ((RegisterBinding) registerActivity.binding).passwordEdit.setSelection(((RegisterBinding) registerActivity.binding).passwordEdit.getText().length());
                            }
                            break;
                        default:
                            int i3 = RegisterActivity.INITIAL_STATE;
                            registerActivity.getClass();
                            // Same press check and steps as case 0, applied to the confirm field.
                            if (compoundButton.isPressed()) {
                                if (z) {
                                    ((RegisterBinding) registerActivity.binding).confirmPasswordEdit.setInputType(145);
                                } else {
                                    ((RegisterBinding) registerActivity.binding).confirmPasswordEdit.setInputType(129);
                                }
                                ((RegisterBinding) registerActivity.binding).confirmPasswordEdit.setSelection(((RegisterBinding) registerActivity.binding).confirmPasswordEdit.getText().length());
                            }
                            break;
        }
    }
}
