package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.sharedServer;

import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import testing.Loudspeaker;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;

import app.config2.TtsManagerHolder;
import com.calralix.audio.R;
import databinding.MachineTranslationBinding;

/**
 * Text translation as FeatureAi.startMachineTranslation opens it after a passed licence check: a
 * typed text is translated (the SparkChain stand-in marks it with its target language), shown and
 * read aloud from the play button. Key's native library is not in the project (see
 * app.speech2.TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class MachineTranslationActivityTest {
    private final Loudspeaker player = new Loudspeaker();

    @Test
    public void typedTextIsTranslatedShownAndReadAloud() throws Exception {
        sharedServer();
        initFeatureAi();
        MachineTranslationActivity activity = Robolectric.buildActivity(MachineTranslationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MachineTranslationActivity.class)).setup().get();
        MachineTranslationBinding binding = activity.binding;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        binding.etInputText.setText("你好。");
        binding.tvTranslation.performClick();
        idleUntil(() -> binding.tvOutput.getText().length() > 0);
        assertEquals("[en] 你好。", binding.tvOutput.getText().toString());

        ShadowAudioTrack.addAudioDataListener(player);
        try {
            binding.ivPlay.performClick();
            idleUntil(() -> player.heard().equals("[en] 你好。"));
            assertEquals("[en] 你好。", player.heard());
            // Read out, the play button shows its idle word again: a picture, not a plain dot.
            idleUntil(() -> shadowOf(binding.ivPlay.getDrawable()).getCreatedFromResId() == R.drawable.ai_ic_speaker);
            assertEquals(R.drawable.ai_ic_speaker, shadowOf(binding.ivPlay.getDrawable()).getCreatedFromResId());
            assertTrue(binding.ivPlay.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        } finally {
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioTrack.removeAudioDataListener(player);
        }
    }

    /** The play type shows Bluetooth at first; one tap turns it to the speaker. */
    @Test
    public void firstTapOnThePlayTypeTurnsItToTheSpeaker() {
        initFeatureAi();
        MachineTranslationActivity activity = Robolectric.buildActivity(MachineTranslationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MachineTranslationActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.ai_ic_play_bt, shadowOf(activity.binding.ivPlayType.getDrawable()).getCreatedFromResId());
        activity.binding.ivPlayType.performClick();
        assertEquals(R.drawable.ai_ic_play_speaker, shadowOf(activity.binding.ivPlayType.getDrawable()).getCreatedFromResId());
    }
}
