/*
 * Keeps the phone-change screen's buttons in step with its phone and code fields. On every edit a
 * watcher rereads both fields from the activity's binding and enables the send-code button when a
 * number is present. The confirm button is enabled only when both fields hold text, and the action
 * value picks which buttons a watcher updates.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.calralix.audio.ui.ModifyPhoneActivity;

import app.devicelist.binding.ActivityModifyPhoneBinding;

public final class ModifyPhoneTextWatcher implements TextWatcher {
    // 0 watches the phone input, any other value the verification code input
    public final int action;
    public final ModifyPhoneActivity activity;

    public ModifyPhoneTextWatcher(ModifyPhoneActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Unused no-op handlers.
    private final void afterTextChangedFirst(Editable s) {}

    private final void afterTextChangedSecond(Editable s) {}

    private final void beforeTextChangedFirst(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeTextChangedSecond(int i, int i2, int i3, CharSequence charSequence) {}

    /**
     * Only onTextChanged does work; by the time it runs the field already holds the new text, so
     * nothing is needed before or after the change.
     */
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.action) {
            case 0: {
                ActivityModifyPhoneBinding binding = (ActivityModifyPhoneBinding) this.activity.binding;
                binding.sendCodeButton.setEnabled(binding.phoneInput.getText().length() > 0);
                // Example: a phone of "123" with an empty code enables send-code and disables
                // confirm; length is the only test here, and the 11-digit rule is applied on
                // click.
                binding.confirmButton.setEnabled(binding.phoneInput.getText().length() > 0
                        && binding.codeInput.getText().length() > 0);
                return;
            }
            default: {
                ActivityModifyPhoneBinding binding = (ActivityModifyPhoneBinding) this.activity.binding;
                binding.confirmButton.setEnabled(binding.phoneInput.getText().length() > 0);
                binding.confirmButton.setEnabled(binding.phoneInput.getText().length() > 0
                        && binding.codeInput.getText().length() > 0);
                return;
            }
        }
    }
}
