package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.awaitLicenceCheck;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.microphoneSays;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.sharedServer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ai.adapter.ChatHolder;
import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.speech2.TtsModelImpl3;
import testing.Loudspeaker;

@RunWith(RobolectricTestRunner.class)
public class AIImageUnderstandingActivityTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    @Test
    public void anImageHandedInWithoutALicenceIsRefusedAndNotAskedAbout() throws Exception {
        readyForLicenceCheck();
        initFeatureAi();
        byte[] image = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3};

        FeatureAi.getInstance().startAIImageUnderstanding(image);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AIImageUnderstandingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isByCmd", false));
        assertSame(image, AIImageUnderstandingActivity.pendingImage);
        org.robolectric.android.controller.ActivityController<AIImageUnderstandingActivity> controller =
                Robolectric.buildActivity(AIImageUnderstandingActivity.class, intent).setup();
        AIImageUnderstandingActivity activity = controller.get();
        awaitLicenceCheck(() -> activity.presenter.authErrorDialog.isAdded());
        // The screen checks the licence itself: refused, so no chat session starts.
        assertTrue(activity.presenter.authErrorDialog.message.startsWith(activity.getString(R.string.ysai_auth_fail)));
        assertNull(activity.session);
        assertEquals(0, activity.messageAdapter.getItemCount());
        controller.pause().stop().destroy();
        assertNull(AIImageUnderstandingActivity.pendingImage);
    }

    @Test
    public void anImageFileIsReadAndAMissingOneOpensNothing() throws Exception {
        initFeatureAi();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();

        FeatureAi.getInstance().startAIImageUnderstanding(new File(dir, "missing.jpg"));
        FeatureAi.getInstance().startAIImageUnderstanding(java.nio.file.Files.write(new File(dir, "empty.jpg").toPath(), new byte[0]).toFile());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        byte[] image = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7};
        FeatureAi.getInstance().startAIImageUnderstanding(java.nio.file.Files.write(new File(dir, "photo.jpg").toPath(), image).toFile());
        assertEquals(AIImageUnderstandingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        org.junit.Assert.assertArrayEquals(image, AIImageUnderstandingActivity.pendingImage);
        AIImageUnderstandingActivity.pendingImage = null;
    }

    /** The answer rows' texts once the question asked last is answered. */
    private static List<String> answers(AIImageUnderstandingActivity activity, int questions) throws InterruptedException {
        idleUntil(() -> !activity.session.sessionRunning && activity.messageAdapter.getItemCount() == 1 + questions * 2);
        List<String> answers = new ArrayList<>();
        for (Object row : activity.messageAdapter.getCurrentList()) {
            AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) row;
            if (item.getRole() == 1) {
                answers.add(item.getMsg());
            }
        }
        return answers;
    }

    private static void ask(AIImageUnderstandingActivity activity, String question) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.etInput.setText(question);
        activity.binding.ivSend.performClick();
    }

    /**
     * Auto read-out on, the integrating app's voice assistant off: each answer is read aloud, and
     * the follow-ups are answered about the photo (the model's memory).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenIsAskedAboutAgainByTypingAndSpeaking() throws Exception {
        initFeatureAi().setEnableVoiceAssistant(false);
        // Nothing an earlier test left playing (the same answer is not read again while it plays).
        TtsManagerHolder.ttsManager.stopTts(null);
        Loudspeaker player = new Loudspeaker();
        ShadowAudioTrack.addAudioDataListener(player);
        try {
            AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AIImageUnderstandingActivity.class)).setup().get();
            // What the screen's licence check runs once it has passed.
            activity.presenter.pendingAction.run();
            // A question asked before any picture is refused with a tip asking for one.
            ask(activity, "what is it");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Add an image first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            activity.binding.ivMoreOpt.performClick();
            activity.binding.btnTakePhoto.performClick();
            // The camera writes the photo where it is asked to and answers without data.
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            try (OutputStream out = activity.getContentResolver().openOutputStream(
                    (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
            idleUntil(() -> activity.messageAdapter.getItemCount() == 1);

            ask(activity, "what is it");
            String first = "In a PNG picture of 40x30 pixels, as to \"what is it\": this is what the picture shows.";
            assertEquals(first, answers(activity, 1).get(0));
            idleUntil(() -> player.heard().endsWith(first));
            assertTrue(player.heard().endsWith(first));
            ask(activity, "what colour is it");
            assertEquals("In a PNG picture of 40x30 pixels, as to \"what colour is it\": this is what the picture shows.", answers(activity, 2).get(1));
            microphoneSays("is it big");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(activity.binding.lavListen.isShown());
            activity.binding.ivListen.performClick();
            // While it listens, its panel shows the Stop control, a picture (hidden before).
            assertTrue(activity.binding.lavListen.isShown() && activity.binding.lavListen.getDrawable() != null);
            String last = "In a PNG picture of 40x30 pixels, as to \"is it big\": this is what the picture shows.";
            assertEquals(last, answers(activity, 3).get(2));

            // Once read aloud, read again from its row's play button.
            AIChatImageUnderstandingListItem answer = (AIChatImageUnderstandingListItem) activity.messageAdapter.getCurrentList().get(6);
            ScheduledThreadPoolExecutor worker = (ScheduledThreadPoolExecutor) ((TtsModelImpl3) TtsManagerHolder.ttsManager.ttsEngine).scheduler;
            idleUntil(() -> player.heard().endsWith(last) && !answer.isPlaying() && worker.getQueue().isEmpty());
            player.clear();
            ChatHolder row = (ChatHolder) activity.messageAdapter.createViewHolder(activity.binding.rvConv, 2);
            activity.messageAdapter.bindViewHolder(row, 6);
            assertEquals(View.VISIBLE, ((View) row.binding.playButton).getVisibility());
            // The read that ended is not stopped again on the speech worker, which may run late
            // (held here until the new read has started), so the new read keeps its stop control.
            CountDownLatch late = new CountDownLatch(1), reached = new CountDownLatch(1), checked = new CountDownLatch(1);
            worker.submit(() -> late.await(9, TimeUnit.SECONDS));
            ((View) row.binding.playButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            worker.submit(() -> { reached.countDown(); return checked.await(9, TimeUnit.SECONDS); });
            late.countDown();
            reached.await(9, TimeUnit.SECONDS);
            // While it is read, its row's stop control shows a picture in place of the play button.
            assertTrue(answer.isPlaying());
            activity.messageAdapter.bindViewHolder(row, 6);
            checked.countDown();
            assertEquals(View.VISIBLE, ((View) row.binding.playingAnimation).getVisibility());
            assertTrue(((android.widget.ImageView) row.binding.playingAnimation).getDrawable() != null);
            idleUntil(() -> player.heard().equals(last));
            assertEquals(last, player.heard());
            // A tap on it stops the reading; then it is read once more.
            ((View) row.binding.playingAnimation).performClick();
            assertFalse(answer.isPlaying() || TtsManagerHolder.ttsManager.isPlaying);
            player.clear();
            ((View) row.binding.playButton).performClick();
            idleUntil(() -> player.heard().equals(last));
            assertEquals(last, player.heard());
        } finally {
            TtsManagerHolder.ttsManager.stopTts(null);
            ShadowAudioTrack.removeAudioDataListener(player);
            AppStateHolder.state.isTtsEnabled = true;
        }
    }

    /** The model's error is shown in its answer's row, and a question asked next is answered. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aModelErrorIsShownAndTheNextQuestionIsAnswered() throws Exception {
        initFeatureAi();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        FeatureAi.getInstance().startAIImageUnderstanding(jpeg.toByteArray());
        AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // What the screen's licence check runs once it has passed: the picture is asked about.
        activity.presenter.pendingAction.run();
        answers(activity, 1);

        // Heard as a blank question, which the model refuses.
        microphoneSays(" ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.ivListen.performClick();
        assertEquals("Error:10163", answers(activity, 2).get(1));
        ask(activity, "what is it");
        // Asked about the saved picture again, as after any answer that is not a success.
        assertEquals("In a PNG picture of 40x30 pixels, as to \"what is it\": this is what the picture shows.", answers(activity, 3).get(2));
        AIImageUnderstandingActivity.pendingImage = null;
        // Its answers are read aloud: nothing is left playing for the next test.
        TtsManagerHolder.ttsManager.stopTts(null);
    }
}
