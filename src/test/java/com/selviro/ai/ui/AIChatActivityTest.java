package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;
import static testing.TestEnvironment.sharedServer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.iflytek.sparkchain.core.QuickLLM;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AIChatListItem;

import org.junit.Test;
import testing.Loudspeaker;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.ai.adapter.ChatMessageHolder;
import app.ai.callback.AiMultiplexHandler;
import app.config2.TtsManagerHolder;
import app.speech2.AiChatModelImpl;
import app.speech2.SpeechRecognizer2;
import app.speech2.TtsModelImpl3;

/**
 * The AI chat screen as FeatureAi.startAIChat opens it after a passed licence check: two typed
 * questions and a spoken one are each answered in the list (the SparkChain stand-ins answer and
 * read the spoken words back from the microphone's audio), and a reply is read aloud again from its
 * play button; in cloud mode (the app server's chat proxy answers) the chat is kept for the next
 * screen until it is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AIChatActivityTest {
    private final Loudspeaker player = new Loudspeaker();

    /** The list's texts once the question asked last is answered (two rows a question). */
    private static List<String> answered(AIChatActivity chat, int questions) throws InterruptedException {
        idleUntil(() -> chat.adapter.getItemCount() == questions * 2 && !chat.viewModel.chatStore.isBusy());
        return ((List<AIChatListItem>) chat.viewModel.recordingLive.getValue()).stream().map(AIChatListItem::getMsg)
                .collect(Collectors.toList());
    }

    private static void ask(AIChatActivity chat, String question) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        chat.binding.etInput.setText(question);
        chat.binding.ivSend.performClick();
    }

    @Test
    public void typedAndSpokenQuestionsAreAnswered() throws Exception {
        initFeatureAi();
        r_2.o().A("ai_chat_cache", "");
        ShadowAudioTrack.addAudioDataListener(player);
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIChatActivity.class)).setup().get();

        ask(chat, "how old is the moon");
        assertTrue(answered(chat, 1).contains("About \"how old is the moon\": your question has 5 words."));
        ask(chat, "and the sun");
        assertTrue(answered(chat, 2).contains(
                "About \"and the sun\": your question has 3 words, following on from \"how old is the moon\"."));

        microphoneSays("is it far");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        chat.binding.ivListen.performClick();
        // While it listens, its panel shows the Stop control (a picture); once heard, the panel hides.
        assertTrue(chat.binding.lavListen.isShown() && chat.binding.lavListen.getDrawable() != null);
        List<String> texts = answered(chat, 3);
        assertFalse(chat.binding.lavListen.isShown() || chat.binding.tvTime.isShown());
        assertTrue(texts.contains("is it far"));
        String reply = "About \"is it far\": your question has 3 words, following on from \"and the sun\".";
        assertTrue(texts.contains(reply));

        // Read aloud on its own (auto broadcast), then again from its play button.
        try {
            BooleanSupplier reading = () -> ((AIChatListItem) chat.adapter.getCurrentList().get(texts.indexOf(reply))).isPlaying();
            ScheduledThreadPoolExecutor worker = (ScheduledThreadPoolExecutor) ((TtsModelImpl3) TtsManagerHolder.ttsManager.ttsEngine).scheduler;
            idleUntil(() -> player.heard().endsWith(reply) && !reading.getAsBoolean() && worker.getQueue().isEmpty());
            player.clear();
            ChatMessageHolder row = (ChatMessageHolder) chat.adapter.createViewHolder(chat.binding.rvConv, 2);
            chat.adapter.bindViewHolder(row, texts.indexOf(reply));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The read that ended is not stopped again on the speech worker, which may run late
            // (held here until the new read has started), so the new read keeps its stop control.
            CountDownLatch late = new CountDownLatch(1), reached = new CountDownLatch(1), checked = new CountDownLatch(1);
            worker.submit(() -> late.await(9, TimeUnit.SECONDS));
            ((View) row.binding.secondary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            worker.submit(() -> { reached.countDown(); return checked.await(9, TimeUnit.SECONDS); });
            late.countDown();
            reached.await(9, TimeUnit.SECONDS);
            // While it is read, its row's stop control shows a picture in place of the play button.
            assertTrue(reading.getAsBoolean());
            chat.adapter.bindViewHolder(row, texts.indexOf(reply));
            checked.countDown();
            assertEquals(View.VISIBLE, ((View) row.binding.tertiary).getVisibility());
            assertTrue(((android.widget.ImageView) row.binding.tertiary).getDrawable() != null);
            idleUntil(() -> player.heard().equals(reply));
            assertEquals(reply, player.heard());
            // A tap on it stops the reading; then it is read once more.
            ((View) row.binding.tertiary).performClick();
            assertFalse(((AIChatListItem) chat.adapter.getCurrentList().get(texts.indexOf(reply))).isPlaying() || TtsManagerHolder.ttsManager.isPlaying);
            player.clear();
            ((View) row.binding.secondary).performClick();
            idleUntil(() -> player.heard().equals(reply));
            assertEquals(reply, player.heard());
        } finally {
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioTrack.removeAudioDataListener(player);
        }
    }

    /** The output button switches read-aloud between earbuds and speaker; each is a picture carrying its word, not a plain dot. */
    @Test
    public void theOutputButtonSwitchesBetweenEarbudsAndSpeaker() {
        initFeatureAi();
        r_2.o().z(constants.AppConstants.PLAY_TYPE_BT, "ai_chat_play_type");
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIChatActivity.class)).setup().get();
        for (int state : new int[] {R.drawable.ai_ic_play_speaker, R.drawable.ai_ic_play_bt}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            chat.binding.ivPlayType.performClick();
            assertEquals(state, shadowOf(chat.binding.ivPlayType.getDrawable()).getCreatedFromResId());
            assertTrue(chat.binding.ivPlayType.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }
    }

    /** A model that answers before its request returns still has the answer listed under the question. */
    @Test
    public void aQuickAnswerIsListedUnderItsQuestion() throws Exception {
        initFeatureAi();
        r_2.o().A("ai_chat_cache", "");
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIChatActivity.class)).setup().get();
        AiChatModelImpl model = (AiChatModelImpl) chat.viewModel.chatStore;
        Field llm = AiChatModelImpl.class.getField("llm");
        llm.setAccessible(true);
        llm.set(model, new QuickLLM(new AiMultiplexHandler(11, model)));

        ask(chat, "how old is the moon");
        assertEquals(Arrays.asList("how old is the moon", "About \"how old is the moon\": your question has 5 words."),
                answered(chat, 1));
    }

    @Test
    public void aCloudChatIsKeptForTheNextScreenUntilCleared() throws Exception {
        sharedServer();
        initFeatureAi().setOversea(true).setUseIflyApi(false);
        r_2.o().A("ai_chat_cache", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIChatActivity.class);
        try {
            ActivityController<AIChatActivity> first = Robolectric.buildActivity(AIChatActivity.class, intent).setup();
            assertEquals(SpeechRecognizer2.class, first.get().viewModel.chatStore.getClass());
            ask(first.get(), "how old is the moon");
            answered(first.get(), 1);
            ask(first.get(), "and the sun");
            List<String> asked = answered(first.get(), 2);
            first.pause().stop().destroy();

            ActivityController<AIChatActivity> next = Robolectric.buildActivity(AIChatActivity.class, intent).setup();
            assertEquals(asked, answered(next.get(), 2));
            next.get().binding.ivClear.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            next.get().tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
            assertTrue(answered(next.get(), 0).isEmpty());
            next.pause().stop().destroy();

            assertTrue(answered(Robolectric.buildActivity(AIChatActivity.class, intent).setup().get(), 0).isEmpty());
        } finally {
            FeatureAi.getInstance().setOversea(false).setUseIflyApi(true);
        }
    }
}
