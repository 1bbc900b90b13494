/*
 * Keeps the mail-change screen's buttons in step with its two text fields. A watcher is attached
 * to each input, and on every edit it rereads both fields from the activity's binding. It then
 * enables or disables the send-code and confirm buttons, and the action value chosen at
 * construction decides which buttons a given watcher updates.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.calralix.audio.ui.ModifyMailActivity;

import app.devicelist.binding.ActivityModifyMailBinding;

public final class ModifyMailTextWatcher implements TextWatcher {
    // 0 watches the mail input, any other value the verification code input
    public final int action;
    public final ModifyMailActivity activity;

    /**
     * The activity reference is held so each callback can reach the activity's current binding.
     */
    public ModifyMailTextWatcher(ModifyMailActivity activity, int action) {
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
                ActivityModifyMailBinding binding = (ActivityModifyMailBinding) this.activity.binding;
                // Example: an email of "a" and an empty code enable send-code but leave confirm
                // disabled until a code is typed.
                binding.sendCodeButton.setEnabled(binding.emailInput.getText().length() > 0);
                binding.confirmButton.setEnabled(binding.emailInput.getText().length() > 0
                        && binding.codeInput.getText().length() > 0);
                return;
            }
            default: {
                ActivityModifyMailBinding binding = (ActivityModifyMailBinding) this.activity.binding;
                binding.confirmButton.setEnabled(binding.emailInput.getText().length() > 0);
                binding.confirmButton.setEnabled(binding.emailInput.getText().length() > 0
                        && binding.codeInput.getText().length() > 0);
                return;
            }
        }
    }
}
