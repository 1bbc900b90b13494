/*
 * Acts as a short-lived bridge that reads a target intent and a callback id from its launch
 * intent, closes at once when neither is present or when the callback id is no longer in the
 * shared callbacks map, and otherwise asks the helper for notification permission. The outcome
 * goes back to the shared registry through finishWithResult. The finished flag makes sure only one
 * result is sent, and onDestroy sends false when the activity closes without having sent one.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.SharedConstants;

import app.assistant.AiAuthHelper;

import monitor.RequestMonitor;

import java.util.concurrent.ConcurrentHashMap;

public class AuthProxyActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public String callbackId;
    public boolean finished;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent targetIntent = (Intent) getIntent().getParcelableExtra("TARGET_INTENT");
        callbackId = getIntent().getStringExtra("AUTH_CALLBACK_ID");
        final boolean hasCallback = callbackId != null;

        // With nothing to launch and no one to report to there is nothing to do; callbackId is
        // null here, so onDestroy sends nothing.
        if (targetIntent == null && !hasCallback) {
            finish();
            return;
        }
        // Only continue for callback ids that are still registered
        if (hasCallback && !((ConcurrentHashMap) SharedConstants.shared.callbacks).containsKey(callbackId)) {
            // callbackId is set and finished is still false, so onDestroy will report false for
            // this id.
            finish();
            return;
        }

        final AiAuthHelper helper = new AiAuthHelper(this, this);
        helper.requestNotificationPermission(
                new com.jieli.filebrowse.a_2(this, hasCallback, targetIntent),
                new RequestMonitor(this, hasCallback)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // isFinishing() is false when the activity is destroyed for a configuration change, so a
        // rotation does not report failure; finished stops a second report after finishWithResult.
        if (isFinishing() && callbackId != null && !finished) {
            SharedConstants.shared.notifyResult(callbackId, false);
            finished = true;
        }
    }

    /**
     * Reports the callback result at most once, then closes the activity.
     */
    public static void finishWithResult(AuthProxyActivity activity, boolean success) {
        // Setting the flag before notifying means the onDestroy caused by finish() finds finished
        // true and adds no false result, even if notifyResult throws.
        if (activity.finished) return;
        activity.finished = true;
        try {
            SharedConstants.shared.notifyResult(activity.callbackId, success);
        } finally {
            activity.finish();
        }
    }
}
