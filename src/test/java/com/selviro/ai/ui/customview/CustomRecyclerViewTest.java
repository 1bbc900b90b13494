package com.selviro.ai.ui.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRecyclerViewTest {

    private static CustomRecyclerView touchedList() {
        CustomRecyclerView list = new CustomRecyclerView(RuntimeEnvironment.getApplication());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        return list;
    }

    @Test
    public void aTouchMarksTheListBusyAndSixIdleSecondsClearIt() {
        CustomRecyclerView list = touchedList();
        assertTrue(list.interacting);
        list.lastInteractionTime -= CustomRecyclerView.INTERACTION_TIMEOUT_MS;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(list.interacting);
    }

    @Test
    public void aTouchWithinTheLastSixSecondsKeepsTheListBusy() {
        CustomRecyclerView list = touchedList();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(list.interacting);
    }
}
