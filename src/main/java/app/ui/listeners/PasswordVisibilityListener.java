/*
 * Toggles whether a password field on the retrieve password screen shows its text, driven by a
 * checkbox. Type 0 controls the new password field and any other type the confirmation field. Both
 * follow the same steps.
 */
package app.ui.listeners;

import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.RetrievePasswordActivity;

import ui.binding.RetrieveBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final RetrievePasswordActivity activity;
    public final int type;

    public PasswordVisibilityListener(RetrievePasswordActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (type) {
            case 0:
                activity.getClass();

                // Only presses by the user count; a checkbox changed from code also fires here but
                // leaves the field alone.
                if (checkBox.isPressed()) {
                    // Checked shows the text as a visible password and unchecked masks it, both
                    // keeping the text class. The cursor is then put back at the end, for example
                    // at 8 in an eight-character entry, because changing the input type can move
                    // it.
                    if (isChecked) {
                        ((RetrieveBinding) activity.binding).passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        ((RetrieveBinding) activity.binding).passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    ((RetrieveBinding) activity.binding).passwordEdit.setSelection(((RetrieveBinding) activity.binding).passwordEdit.getText().length());
                }
                break;
            default:
                activity.getClass();
                // Same steps as above, applied to the confirmation field.
                if (checkBox.isPressed()) {
                    if (isChecked) {
                        ((RetrieveBinding) activity.binding).confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        ((RetrieveBinding) activity.binding).confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    ((RetrieveBinding) activity.binding).confirmPasswordEdit.setSelection(((RetrieveBinding) activity.binding).confirmPasswordEdit.getText().length());
                }
                break;
        }
    }
}
