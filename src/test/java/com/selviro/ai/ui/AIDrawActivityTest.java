package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The AI drawing screen as FeatureAi.startAIDraw opens it after a passed licence check: two typed
 * prompts and a spoken one are each drawn (the SparkChain stand-in paints the picture and reads the
 * spoken words back); a drawing opens in the image browser and, long pressed, is saved to the
 * gallery; the drawings are shown again by the next screen, and clear, once confirmed, deletes them. The list shows the pictures, which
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
    public void typedAndSpokenPromptsAreDrawnKeptOpenedSavedAndClearDeletesThem() throws Exception {
        initFeatureAi();
        r_2.o().A("ai_draw_cache", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIDrawActivity.class);
        ActivityController<AIDrawActivity> first = Robolectric.buildActivity(AIDrawActivity.class, intent).setup();
        AIDrawActivity draw = first.get();

        prompt(draw, "a red apple");
        assertEquals("a red apple", drawn(draw, 1).get(0).getMsg());
        prompt(draw, "a blue sky");
        assertEquals("a blue sky", drawn(draw, 2).get(2).getMsg());
        microphoneSays("a green tree");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        draw.binding.ivListen.performClick();
        // While it listens, its panel shows the Stop control (a picture); once heard, the panel hides.
        assertTrue(draw.binding.lavListen.isShown() && draw.binding.lavListen.getDrawable() != null);
        List<AIChatListItem> drawings = drawn(draw, 3);
        assertTrue(!draw.binding.lavListen.isShown() && !draw.binding.tvTime.isShown());
        assertEquals("a green tree", drawings.get(4).getMsg());

        // A drawing tapped opens in the image browser; long pressed, it is saved to the gallery.
        idleUntil(() -> draw.adapter.getCurrentList().equals(drawings));
        RecyclerView.ViewHolder row = draw.adapter.createViewHolder(draw.binding.rvConv, 2);
        draw.adapter.bindViewHolder(row, 5);
        // The drawing shows in its row at a size to be seen, not as a 32 dp icon.
        assertTrue(row.itemView.findViewById(R.id.iv_src).getLayoutParams().width >= 120 * draw.getResources().getDisplayMetrics().density);
        row.itemView.performClick();
        Intent browse = shadowOf(draw).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(drawings.get(5).getFilePath())), browse.getParcelableExtra("uri"));
        row.itemView.performLongClick();
        assertEquals(new File(drawings.get(5).getFilePath()).getName(), shadowOf(draw.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        // The drawings are kept for the next screen.
        first.pause().stop().destroy();
        AIDrawActivity next = Robolectric.buildActivity(AIDrawActivity.class, intent).setup().get();
        idleUntil(() -> next.adapter.getItemCount() == 6);
        assertEquals(drawings.stream().map(AIChatListItem::getFilePath).collect(Collectors.toList()),
                items(next).stream().map(AIChatListItem::getFilePath).collect(Collectors.toList()));

        next.binding.ivClear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> next.adapter.getItemCount() == 0);
        assertTrue(items(next).isEmpty());
        assertEquals("", ((android.content.SharedPreferences) r_2.o().c).getString("ai_draw_cache", null));
    }
}
