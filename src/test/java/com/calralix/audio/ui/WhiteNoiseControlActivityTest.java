/*
 * Drives the white-noise player end to end. The list screen loads two tracks from a local
 * AppServer, a row click starts WhiteNoiseControlActivity, and the test builds that screen from
 * the started intent and presses its buttons. Playback is read from the player reached through
 * WhiteNoisePlayer.controller(), which is static and outlives each screen. For that reason
 * stopPlayer stops it and tears down the control screen after every test. ShadowMediaPlayer is
 * given each track's duration before it plays. idle advances the main looper by 200 ms after each
 * action so queued player and UI work can run.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import playback.ActivePlayerStatus;
import server.AppServer;
import app.core2.WhiteNoisePlayer;

/** The white-noise player: a track picked in the list plays, pauses, seeks and moves to the next or previous one from the control screen. */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseControlActivityTest {
    private static AppServer server;
    private static String trackUrl;
    private static String secondUrl;
    private ActivityController<WhiteNoiseControlActivity> control;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
        // The urls point at the local server. The same strings are registered with
        // ShadowMediaPlayer and compared with the player's song url.
        trackUrl = server.baseUrl() + "/uploads/rain.mp3";
        Map<String, Object> track = new HashMap<>();
        track.put("id", "7");
        track.put("name", "Rain");
        track.put("cateName", "Nature");
        track.put("filePath", trackUrl);
        server.addRecord("music", track);
        secondUrl = server.baseUrl() + "/uploads/waves.mp3";
        server.addRecord("music", Map.of("id", "8", "name", "Waves", "cateName", "Nature", "filePath", secondUrl));
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @After
    public void stopPlayer() {
        // The shared player is stopped first so a playing track does not carry into the next test.
        // The control screen is then taken through pause, stop and destroy.
        WhiteNoisePlayer.controller().player.player.stop();
        control.pause().stop().destroy();
    }

    @Test
    public void pickedTrackPlaysPausesAndSeeks() throws Exception {
        // MediaInfo(60000, 0) gives a 60-second track with no preparation delay. Without
        // registered info the shadow has no media for this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(trackUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        WhiteNoiseActivity list = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        // Polls up to 600 times, sleeping 50 ms and idling the looper each time (about 30 seconds
        // of wall time), until the server's tracks arrive. The click below needs row 0 to exist.
        for (int i = 0; i < 600 && list.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        // Clicking the first row, Rain, starts the control screen with an intent the test reuses
        // to build it.
        list.binding.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WhiteNoiseControlActivity.class.getName(), intent.getComponent().getClassName());

        control = Robolectric.buildActivity(WhiteNoiseControlActivity.class, intent).setup();
        WhiteNoiseControlActivity activity = control.get();
        idle();
        // The first press starts playback, and the button's selected state mirrors it.
        activity.binding.imgPlayPause.performClick();
        idle();

        ActivePlayerStatus player = WhiteNoisePlayer.controller().player.player;
        assertEquals(trackUrl, player.songInfo.getSongUrl());
        assertTrue(player.exoPlayer.isPlaying());
        assertTrue(activity.binding.imgPlayPause.isSelected());

        // A second press on the same button pauses playback and clears the selection.
        activity.binding.imgPlayPause.performClick();
        idle();
        assertTrue(player.isPaused());
        assertFalse(player.exoPlayer.isPlaying());
        assertFalse(activity.binding.imgPlayPause.isSelected());

        // The progress bar dragged halfway moves the track halfway through.
        activity.binding.sbProcess.setProgress(50);
        // setProgress alone does not seek; the seek happens when tracking stops, so the listener
        // is called directly. Progress 50 is halfway, so on the 60000 ms track the position lands
        // at 30000 ms.
        shadowOf(activity.binding.sbProcess).getOnSeekBarChangeListener().onStopTrackingTouch(activity.binding.sbProcess);
        idle();
        assertEquals(30000L, player.currentPosition());
    }

    /** Next and previous move through the tracks opened from the list, round from the last to the first. */
    @Test
    public void nextAndPreviousMoveThroughTheOpenedTracks() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(trackUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(secondUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        WhiteNoiseActivity list = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        // Both rows must be loaded here, because both are clicked in turn.
        for (int i = 0; i < 600 && list.adapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        // Each row is opened in turn, and the previous control screen is torn down before the next
        // is built. Only the last screen, for Waves, stays live. The tracks opened this way are
        // the ones next and previous move through.
        for (int position = 0; position < 2; position++) {
            list.binding.rvList.findViewHolderForAdapterPosition(position).itemView.performClick();
            // control is still null on the first pass, since this test instance has not built a
            // screen yet.
            if (control != null) {
                control.pause().stop().destroy();
            }
            control = Robolectric.buildActivity(WhiteNoiseControlActivity.class, shadowOf(list).getNextStartedActivity()).setup();
            idle();
        }
        WhiteNoiseControlActivity activity = control.get();
        activity.binding.imgPlayPause.performClick();
        idle();
        ActivePlayerStatus player = WhiteNoisePlayer.controller().player.player;
        // After the two opens, the screen plays the last one opened, Waves.
        assertEquals(secondUrl, player.songInfo.getSongUrl());

        // Next from the last opened track wraps round to the first, Rain, and keeps playing.
        activity.binding.imgNext.performClick();
        idle();
        assertEquals(trackUrl, player.songInfo.getSongUrl());
        assertTrue(player.exoPlayer.isPlaying());
        // Previous from Rain goes back to Waves. Playback stays on, so the button remains
        // selected.
        activity.binding.imgLast.performClick();
        idle();
        assertEquals(secondUrl, player.songInfo.getSongUrl());
        assertTrue(activity.binding.imgPlayPause.isSelected());

        // Another track picked in the list while one plays is the one the control screen plays.
        list.binding.rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only one control screen is kept live, so the old one is destroyed before the screen for
        // the new pick is built.
        control.pause().stop().destroy();
        control = Robolectric.buildActivity(WhiteNoiseControlActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        idle();
        // The new pick, Rain, replaces Waves on the same player object read earlier.
        assertEquals(trackUrl, player.songInfo.getSongUrl());
        assertTrue(control.get().binding.imgPlayPause.isSelected());
    }

    private static void idle() {
        // Runs every task posted or delayed on the main looper that falls due within 200 ms of
        // simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
