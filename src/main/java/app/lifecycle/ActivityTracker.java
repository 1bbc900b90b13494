package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The app's open screens, oldest first, kept from the activity lifecycle (App registers the one
 * instance, ProfileHolder.instance): closing the screens above home, or all of them after a
 * language change or a logout.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final ArrayList<Activity> activities = new ArrayList<>();

    public ActivityTracker(int kind) {
        this.kind = kind;
    }

    /** Finishes every open screen of the given class. */
    public void finishActivity(Class<?> type) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
