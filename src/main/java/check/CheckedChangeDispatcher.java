package check;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.LoginActivity;

import databinding.LoginBinding;

/**
 * The AI login screen's password preview (kind 1): while the box is ticked by the user the password
 * shows as plain text (input type 145), otherwise hidden (129); the cursor stays at the end.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    public final LoginActivity activity;
    public final int kind;

    public CheckedChangeDispatcher(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!button.isPressed()) {
            return;
        }
        EditText password = ((LoginBinding) activity.binding).tvPassword;
        password.setInputType(checked ? 145 : 129);
        password.setSelection(password.getText().length());
    }
}
