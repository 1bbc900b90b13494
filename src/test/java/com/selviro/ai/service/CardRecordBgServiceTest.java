/*
 * Starts CardRecordBgService and checks its ongoing foreground notification, the stop action that
 * notification carries, and the reset of its static state on destroy. A second test checks that a
 * restart without an intent keeps the service sticky.
 */
package com.selviro.ai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.ai.tasks.RecordState;

/**
 * A plain Application is used, so the app's own application class is not created for these tests.
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CardRecordBgServiceTest {

    @Test
    public void recordsInTheForegroundUntilItsNotificationStopsIt() {
        // Started as CardRecordServiceController starts it (a card record device's home).
        Intent start = new Intent();
        ServiceController<CardRecordBgService> controller =
                Robolectric.buildService(CardRecordBgService.class, start).create().startCommand(0, 1);
        CardRecordBgService service = controller.get();
        // The service publishes itself in the static instance field while it runs.
        assertSame(service, CardRecordBgService.instance);

        // The card recording uses foreground notification id 3, and the live recording service
        // uses 2.
        assertEquals(3, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.ysai_device_key_recording_service),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // FLAG_ONGOING_EVENT means the user cannot swipe the notification away while recording.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The notification's one action sends the stop command back to the service.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.selviro.ai.service.ACTION_STOP_CARD_RECORD", stop.getAction());
        // A stop command returns START_NOT_STICKY, so the system will not restart the service
        // afterwards.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(stop, 0, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // micActive is set to true before destroy so the test can see destroy reset it. postValue
        // hands the value to the main looper, which is why the looper is idled before the check.
        CardRecordBgService.micActive.postValue(Boolean.TRUE);
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CardRecordBgService.instance);
        assertEquals(RecordState.IDLE, CardRecordBgService.recordState.getValue());
        assertFalse((Boolean) CardRecordBgService.micActive.getValue());
    }

    @Test
    public void aRestartWithoutIntentStaysSticky() {
        CardRecordBgService service = Robolectric.buildService(CardRecordBgService.class).create().get();
        // The system passes a null intent when it restarts a sticky service. In that case the
        // service stays sticky and does not stop itself.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
