/*
 * Pairs a BaseActivity with an integer action code, both fixed by the constructor.
 */
package app.ui.listeners;

import com.selviro.ai.ui.base.BaseActivity;

public final class ActivityHolder {
    public final int action;
    public final BaseActivity activity;

    public ActivityHolder(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
