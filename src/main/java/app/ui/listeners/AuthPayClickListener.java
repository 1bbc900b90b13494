/*
 * Handles two clicks on the payment screen by kind: 0 runs the activity's discount step, and any
 * other kind passes the clicked view to selectOneCharge.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.ai.ui.AuthPayActivity;

public final class AuthPayClickListener implements View.OnClickListener {

    public final AuthPayActivity activity;

    public final int kind;

    public AuthPayClickListener(AuthPayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        AuthPayActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = AuthPayActivity.DEFAULT_INDEX;
                activity.applyDiscountIfNeeded();
                return;
            }
            default: {
                activity.selectOneCharge(v);
                return;
            }
        }
    }
}
