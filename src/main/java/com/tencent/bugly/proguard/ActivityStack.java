package com.tencent.bugly.proguard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * The app's activity stack (the AI module's own tracker, kept under this package name). activities
 * holds the created activities, the top one last; sessionId is the id of the current foreground
 * session (the elapsed time when the app last came to the foreground); recreating is true while
 * the last stopped activity is being recreated for a configuration change. Register it once on
 * the Application.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    public long sessionId;
    public boolean recreating;
    public final ArrayList<Activity> activities = new ArrayList<>();
    private int started;

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        if (started++ == 0 && !recreating) {
            sessionId = SystemClock.elapsedRealtime();
        }
        recreating = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        started--;
        recreating = activity.isChangingConfigurations();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
