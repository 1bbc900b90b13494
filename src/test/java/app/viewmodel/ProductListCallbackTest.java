package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import com.calralix.audio.data.response.QuestionData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.AppContext;
import server.AppServer;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ProductListCallbackTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
        Map<String, Object> question = new HashMap<>();
        question.put("id", "1");
        question.put("pid", "4");
        question.put("question", "How do I pair the earbuds?");
        server.addRecord("questions", question);
        question.put("id", "2");
        question.put("pid", "6");
        server.addRecord("questions", question);
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    /** Asks for a product's questions as the questions screen does, and waits for the model. */
    private static List<?> questionsOf(String productId) throws InterruptedException {
        ProductViewModel viewModel = new ProductViewModel();
        viewModel.productData.setValue("pending");
        AppContext.getInstance().getProduct(productId).enqueue(new ProductListCallback(viewModel));
        idleUntil(() -> !"pending".equals(viewModel.productData.getValue()));
        return (List<?>) viewModel.productData.getValue();
    }

    @Test
    public void aProductsQuestionsReachTheModel() throws Exception {
        List<?> questions = questionsOf("4");
        assertEquals(1, questions.size());
        assertEquals("How do I pair the earbuds?", ((QuestionData) questions.get(0)).getQuestion());
    }

    @Test
    public void aFailedRequestLeavesNoQuestions() throws Exception {
        server.stop();
        try {
            assertNull(questionsOf("4"));
        } finally {
            server = freshServer();
        }
    }
}
