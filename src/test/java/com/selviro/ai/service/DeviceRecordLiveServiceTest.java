/*
 * Covers DeviceRecordLiveService in three cases: started on its own, started and stopped by
 * RealtimeRecordModel around pushed audio, and started while a card recording runs. On its own it
 * goes to the foreground at create, and its notification's stop action stops it. While
 * CardRecordBgService is alive it stops itself at once and posts no notification.
 */
package com.selviro.ai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.speech2.RealtimeRecordModel;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordLiveServiceTest {

    @Test
    public void recordsLiveInTheForegroundUntilItsNotificationStopsIt() {
        // Creating the service is enough to put it in the foreground with notification id 2.
        DeviceRecordLiveService service = Robolectric.buildService(DeviceRecordLiveService.class).create().get();
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.ysai_recording),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The stop action's saved intent is delivered as the notification would deliver it.
        service.onStartCommand(stop, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The oversea recognizer without the local one, hearing pushed audio, stops the service with its recording. */
    @Test
    public void stopsWithThePushedAudioRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeatureAi.getInstance().init(app);
        RealtimeRecordModel model = new RealtimeRecordModel();
        model.reset();
        model.configure("A", "en", false, "");
        // configure starts the service in the background, so the test idles until the start is
        // recorded.
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 20);
        assertEquals(DeviceRecordLiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        model.stop();
        idleUntil(() -> !model.isEnabled(), 20);
        // The same service that model.stop stopped must not have been started again.
        assertEquals(DeviceRecordLiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void givesWayToARunningCardRecording() {
        // The card service is created and left running, so its static instance is set while the
        // live service is created.
        ServiceController<CardRecordBgService> cardRecording = Robolectric.buildService(CardRecordBgService.class).create();
        try {
            DeviceRecordLiveService service = Robolectric.buildService(DeviceRecordLiveService.class).create().get();
            // The live service stops itself at create and never reaches the foreground.
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertNull(shadowOf(service).getLastForegroundNotification());
        } finally {
            // Destroying the card service in finally clears its static instance, so later tests do
            // not find a card recording running.
            cardRecording.destroy();
        }
    }
}
