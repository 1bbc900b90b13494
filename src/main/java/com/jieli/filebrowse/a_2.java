package com.jieli.filebrowse;

import android.content.Intent;

import com.selviro.ai.ui.AuthProxyActivity;

/**
 * The auth proxy screen's granted action (the app's own code under this package name): the target
 * screen opens when one was given, a waiting callback is answered true, and the proxy closes.
 */
public final class a_2 implements Runnable {
    public final AuthProxyActivity activity;
    public final boolean hasCallback;
    public final Intent targetIntent;

    public a_2(AuthProxyActivity activity, boolean hasCallback, Intent targetIntent) {
        this.activity = activity;
        this.hasCallback = hasCallback;
        this.targetIntent = targetIntent;
    }

    @Override
    public void run() {
        if (targetIntent != null) {
            activity.startActivity(targetIntent);
        }
        if (hasCallback) {
            AuthProxyActivity.finishWithResult(activity, true);
        } else {
            activity.finish();
        }
    }
}
