package com.tencent.bugly.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The AI module's activity stack: the top activity is last, a closed one leaves it, and coming back
 * from the background starts a new foreground session (the id the location lookup compares).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    @Test
    public void tracksTopActivityAndForegroundSessions() {
        // A stack of its own: the shared one (SharedStateHolder.sharedState) is static and keeps the
        // activities earlier tests left open.
        ActivityStack stack = new ActivityStack();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(stack);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        long session = stack.sessionId;
        assertTrue(session > 0);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        assertEquals(Arrays.asList(first.get(), second.get()), stack.activities);
        assertEquals(session, stack.sessionId);

        second.stop().destroy();
        assertEquals(new ArrayList<>(Arrays.asList(first.get())), stack.activities);

        first.stop();
        SystemClock.sleep(1000);
        first.start();
        assertNotEquals(session, stack.sessionId);
    }
}
