/*
 * Runs two language models against the local server that sharedServer provides, gathering each
 * LLMData they report into thread-safe lists and waiting for the one in state 2, the final answer.
 * The first test also checks a streamed answer's states: 0 first, then 1 for each piece. It checks
 * that every piece extends the text, that a question sent while one is in progress is dropped, and
 * that the model takes a new one afterwards.
 */
package app.speech2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.TestEnvironment.sharedServer;

import com.selviro.ai.data.LLMData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The large language models the summary and call screens ask (answers through
 * removeResultCallback's listener, errors through addResultCallback's), against the server
 * stand-in's proxies, which answer from the question. Key's native library is not in the project
 * (see TranslationModelsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class LlmModelsTest {

    /**
     * Runs once before any test, so the models have a server to reach.
     */
    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    private static final String QUESTION = "what is the weather today";

    /**
     * Polls up to 1200 times at 25 ms, about 30 seconds, idling the main looper each round so
     * posted results reach the list. Returns the first LLMData in state 2, or fails listing what
     * arrived.
     */
    private static LLMData awaitFinal(List<Object> results) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            for (Object result : results) {
                if (result instanceof LLMData && ((LLMData) result).getState() == 2) {
                    return (LLMData) result;
                }
            }
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no answer: " + results);
    }

    @Test
    public void azureStreamJoinsThePiecesInOrderAndRefusesASecondRequestMeanwhile() throws Exception {
        LlmModelGptAzure model = new LlmModelGptAzure(false);
        List<Object> results = new CopyOnWriteArrayList<>();
        List<Object> errors = new CopyOnWriteArrayList<>();
        model.removeResultCallback(results::add);
        model.addResultCallback(errors::add);

        model.sendText(QUESTION);
        // Sent while the first question is in progress; the checks below show it left no answer
        // and no error.
        model.sendText("a second question");
        LLMData answer = awaitFinal(results);

        assertEquals(0, ((LLMData) results.get(0)).getState());
        String previous = "";
        // Each piece between the opening state-0 item and the final one must be strictly longer
        // than the previous text and start with it.
        for (Object result : results.subList(1, results.size() - 1)) {
            String text = ((LLMData) result).getText();
            assertEquals(1, ((LLMData) result).getState());
            assertTrue(text, text.startsWith(previous) && text.length() > previous.length());
            previous = text;
        }
        assertEquals(previous, answer.getText());
        assertTrue(previous.contains(QUESTION));
        assertEquals(1, results.stream().filter(r -> ((LLMData) r).getState() == 2).count());
        assertTrue(errors.isEmpty());

        // Once the answer is in, the model takes the next question.
        results.clear();
        model.sendText("a second question");
        assertTrue(awaitFinal(results).getText().contains("a second question"));
    }

    @Test
    public void iflyModelAnswersTheQuestion() throws Exception {
        IflyLlmModel model = new IflyLlmModel();
        List<Object> results = new CopyOnWriteArrayList<>();
        model.removeResultCallback(results::add);
        model.sendText(QUESTION);
        assertTrue(awaitFinal(results).getText().contains(QUESTION));
        // By the time the final answer has arrived, busy is already false.
        assertTrue(!model.busy);
    }
}
