package widget;

import android.widget.CompoundButton;

import app.viewmodel.PopupStateViewModel;

/**
 * The more-settings screen's switches (kind 3: the automatic device popup): a change the user
 * makes is saved, on as popup state 2 and off as state 1.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object activity;
    public final int kind;

    public CheckedChangeListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 3 && button.isPressed()) {
            PopupStateViewModel.savePopupState(checked ? 2 : 1);
        }
    }
}
