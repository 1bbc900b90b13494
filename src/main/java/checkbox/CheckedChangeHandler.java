package checkbox;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.calralix.audio.ui.LoginActivity;

/** The login screen's check boxes; kind 2 shows or hides the password as the box is ticked. */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;
    public final int kind;

    public CheckedChangeHandler(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (kind == 2 && compoundButton.isPressed()) {
            // 145 = visible password text, 129 = hidden password text
            EditText input = activity.binding.tvPassword;
            input.setInputType(checked ? 145 : 129);
            input.setSelection(input.getText().length());
        }
    }
}
