package app.speech2;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AIChatListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.chat2.MediaBaseViewModel;
import com.iflytek.sparkchain.core.StandIn;
import viewmodels.AsrDataListener;

/**
 * AI drawing as the drawing screen joins its model (MediaBaseViewModel, DrawChatModel in the app's
 * default mode, items posted to drawItems through AsrDataListener): a prompt sent as the screen's
 * send button does is answered with an image file kept with the reply, and a second prompt while
 * the first is drawn is refused. The SparkChain stand-in draws the image.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingModelsTest {

    @Test
    public void aPromptIsAnsweredWithTheDrawnImage() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        MediaBaseViewModel viewModel = new MediaBaseViewModel();
        assertEquals(DrawChatModel.class, viewModel.recorderB.getClass());
        viewModel.drawItems = new MutableLiveData();
        viewModel.recorderB.setListener(new AsrDataListener(viewModel));

        // The stand-in's answers wait until the second prompt has been sent.
        CountDownLatch answersHeld = new CountDownLatch(1);
        StandIn.post(() -> {
            try {
                answersHeld.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // As AiActivityTask's send does: the request, the prompt's row and the reply's placeholder.
        assertTrue(viewModel.recorderB.draw("reply1", "a red apple"));
        viewModel.recorderB.addItem(0, "prompt1", "a red apple");
        viewModel.recorderB.addItem(1, "reply1", "…");
        assertFalse(viewModel.recorderB.draw("reply2", "a blue sky"));
        answersHeld.countDown();

        idleUntil(() -> !viewModel.recorderB.isBusy());
        shadowOf(Looper.getMainLooper()).idle();

        List items = (List) viewModel.drawItems.getValue();
        assertEquals(2, items.size());
        AIChatListItem reply = (AIChatListItem) items.get(1);
        assertEquals("reply1", reply.getSid());
        File image = new File(reply.getFilePath());
        assertTrue(image.getPath(), image.length() > 0);
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        assertNotNull(bitmap);
        assertEquals(1024, bitmap.getWidth());
        assertFalse(viewModel.recorderB.isBusy());
    }
}
