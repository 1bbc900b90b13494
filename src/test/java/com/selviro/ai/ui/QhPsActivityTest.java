/*
 * Plays the drain sound on the first tap. Every media source is made to report a 5000 ms duration
 * with no preparation delay, the player screen is opened with qh_ps_type 1, and pending
 * main-thread work runs before one tap on the start button. The tap must leave the MediaPlayer
 * playing and relabel the button to Pause.
 */
package com.selviro.ai.ui;

import static testing.TestEnvironment.initFeatureAi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The drain player, opened as the AI home's menu opens it once the licence check passes. */
@RunWith(RobolectricTestRunner.class)
public class QhPsActivityTest {

    @Test
    public void theFirstTapOnTheButtonPlaysAndItTurnsIntoPause() {
        initFeatureAi();
        // MediaInfo(5000, 0): a 5000 ms duration and 0 ms preparation delay, so preparing
        // completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QhPsActivity.class).putExtra("qh_ps_type", 1);
        QhPsActivity player = Robolectric.buildActivity(QhPsActivity.class, intent).setup().get();
        // Runs tasks posted with delays up to 2 s during setup, as the other screens do before
        // their first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        player.binding.btnStart.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(player.getString(R.string.ysai_pause), player.binding.btnStart.getText().toString());
    }
}
