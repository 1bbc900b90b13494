package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;

import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The AI drawing screen as FeatureAi.startAIDraw opens it after a passed licence check: two typed
 * prompts and a spoken one are each drawn (the SparkChain stand-in paints the picture and reads the
 * spoken words back), and clear, once confirmed, deletes them. The list shows the pictures, which
 * Robolectric's native graphics decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIDrawActivityTest {

    private static List<AIChatListItem> items(AIDrawActivity draw) {
        Object items = draw.viewModel.drawItems.getValue();
        return items == null ? List.of() : (List<AIChatListItem>) items;
    }

    /** The prompts' rows and their pictures once the prompt given last is drawn. */
    private static List<AIChatListItem> drawn(AIDrawActivity draw, int prompts) throws InterruptedException {
        idleUntil(() -> items(draw).size() == prompts * 2 && !draw.viewModel.recorderB.isBusy()
                && items(draw).get(prompts * 2 - 1).getFilePath() != null);
        assertTrue(new File(items(draw).get(prompts * 2 - 1).getFilePath()).length() > 0);
        return items(draw);
    }

    private static void prompt(AIDrawActivity draw, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        draw.binding.etInput.setText(text);
        draw.binding.ivSend.performClick();
    }

    @Test
    public void typedAndSpokenPromptsAreDrawnAndClearDeletesThem() throws Exception {
        initFeatureAi();
        r_2.o().A("ai_draw_cache", "");
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIDrawActivity.class)).setup().get();

        prompt(draw, "a red apple");
        assertEquals("a red apple", drawn(draw, 1).get(0).getMsg());
        prompt(draw, "a blue sky");
        assertEquals("a blue sky", drawn(draw, 2).get(2).getMsg());
        microphoneSays("a green tree");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        draw.binding.ivListen.performClick();
        assertEquals("a green tree", drawn(draw, 3).get(4).getMsg());

        draw.binding.ivClear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        draw.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> draw.adapter.getItemCount() == 0);
        assertTrue(items(draw).isEmpty());
        assertEquals("", ((android.content.SharedPreferences) r_2.o().c).getString("ai_draw_cache", null));
    }
}
