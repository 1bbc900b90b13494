package com.tencent.bugly.proguard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * The app's activity stack (the AI module's own tracker, kept under this package name). c holds
 * the created activities, the top one last; a is the id of the current foreground session (the
 * elapsed time when the app last came to the foreground); b is true while the last stopped
 * activity is being recreated for a configuration change. Register it once on the Application.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    public long a;
    public boolean b;
    public final Object c = new ArrayList<Activity>();
    private int started;

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ((ArrayList<Activity>) c).add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        if (started++ == 0 && !b) {
            a = SystemClock.elapsedRealtime();
        }
        b = false;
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
        b = activity.isChangingConfigurations();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        ((ArrayList<Activity>) c).remove(activity);
    }
}
