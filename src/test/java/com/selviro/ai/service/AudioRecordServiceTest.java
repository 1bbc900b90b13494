/*
 * Binds AudioRecordService with a fake microphone source that yields a rising sample ramp, and
 * collects the PCM the service hands to its listener. It checks the bytes arrive in order as
 * little-endian samples and that the foreground notification is shown. It then sends the
 * notification's stop intent and checks that the service stops itself and stops recording.
 */
package com.selviro.ai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;

import com.calralix.audio.R;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import app.ai.tasks.AudioRecordBinder;
import app.ai.tasks.RecordingListener;

/** The microphone service the free talk and recognition models bind: it records in the foreground and hands them the PCM. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordServiceTest {

    /**
     * This removes the fake source after the test, so later tests do not read the ramp.
     */
    @After
    public void noMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void bindersGetTheMicrophonesPcmUntilTheNotificationStopsIt() throws Exception {
        // Without RECORD_AUDIO granted the service cannot record, so the permission is granted
        // before anything starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        com.selviro.ai.FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        // The microphone hears a rising ramp of 16-bit samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The counter carries on across reads, so consecutive buffers continue the ramp
            // without starting again.
            short next;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = next++;
                }
                // Reporting the full requested count makes every read look like a complete buffer.
                return sizeInShorts;
            }
        });
        // onBind returns an AudioRecordBinder, and its service field gives direct access to the
        // running service.
        AudioRecordService service = ((AudioRecordBinder) Robolectric.buildService(AudioRecordService.class).create()
                .get().onBind(new Intent())).service;
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        service.stateListener = new RecordingListener() {
            @Override
            public void onSpeakingChanged(boolean speaking) {
            }

            @Override
            public synchronized void onAudioData(byte[] data, int size) {
                heard.write(data, 0, size);
            }

            @Override
            public void onLevel(double level) {
            }
        };

        service.startRecording();
        // This polls every 20 ms, for at most 1500 × 20 ms = 30 s, until 512 bytes have arrived,
        // which is 256 samples.
        for (int i = 0; i < 1500 && heard.size() < 512; i++) {
            Thread.sleep(20);
        }
        assertTrue(service.isRecording());
        byte[] pcm;
        synchronized (service.stateListener) {
            pcm = heard.toByteArray();
        }
        assertTrue(pcm.length >= 512);
        // Little-endian 16-bit PCM: 0, 1, 2, ...
        java.nio.ShortBuffer samples = java.nio.ByteBuffer.wrap(pcm).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        // 512 bytes hold 256 two-byte samples, so indices 0 to 255 must read 0 to 255.
        for (int i = 0; i < 256; i++) {
            assertEquals(i, samples.get(i));
        }
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.ysai_recording),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The notification's finish action stops the service and its recording (still bound).
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The saved intent is delivered directly, just as the notification action's PendingIntent
        // would deliver it.
        service.onStartCommand(stop, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.isRecording());
    }
}
