/*
 * Holds one final reference to a LoginActivity, set once at construction.
 */
package app.ui.listeners;

import com.selviro.ai.ui.LoginActivity;

public final class LoginActivityHolder {
    public final LoginActivity activity;

    public LoginActivityHolder(LoginActivity activity) {
        this.activity = activity;
    }
}
