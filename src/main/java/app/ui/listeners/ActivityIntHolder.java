/*
 * Pairs a BaseActivity with an integer mode, both set once in the constructor and exposed as
 * public final fields.
 */
package app.ui.listeners;

import com.selviro.ai.ui.base.BaseActivity;

public final class ActivityIntHolder {
    public final int mode;
    public final BaseActivity activity;

    public ActivityIntHolder(BaseActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
