package app.chat2;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AIChatListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.speech2.AiChatModelImpl;

/**
 * The AI chat's view model as the chat screen wires it (AiChatModelImpl in the app's default mode,
 * the list to recordingLive, a finished answer's id to resultLive): a question sent as the send
 * button does is answered in the list, the chat is kept when the screen stops and the next chat
 * screen starts from it. The SparkChain stand-in answers from the question.
 */
@RunWith(RobolectricTestRunner.class)
public class AIChatViewModelTest {

    private static AIChatViewModel screenModel() {
        AIChatViewModel viewModel = new AIChatViewModel();
        viewModel.recordingLive = new MutableLiveData();
        viewModel.chatStore.setRecordingListener(new LiveDataForwarder2(viewModel, 0));
        viewModel.resultLive = new MutableLiveData();
        viewModel.chatStore.setResultListener(new LiveDataForwarder2(viewModel, 1));
        viewModel.chatStore.start();
        return viewModel;
    }

    private static void await(MutableLiveData live) throws InterruptedException {
        idleUntil(() -> live.getValue() != null);
    }

    @Test
    public void anAnswerIsListedAndTheChatIsKeptForTheNextScreen() throws Exception {
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        r_2.o().A("ai_chat_cache", "");
        AIChatViewModel chat = screenModel();
        assertEquals(AiChatModelImpl.class, chat.chatStore.getClass());

        // As AiActivityTask's send does: the request first, then the question's row.
        assertTrue(chat.chatStore.addSession("answer1", "how old is the moon"));
        chat.chatStore.addMessage(0, "question1", "how old is the moon");
        await(chat.resultLive);
        assertEquals("answer1", chat.resultLive.getValue());
        List list = (List) chat.recordingLive.getValue();
        assertEquals(2, list.size());
        assertEquals("About \"how old is the moon\": your question has 5 words.", chat.chatStore.findChatItem("answer1").getMsg());
        assertEquals(1, chat.chatStore.findChatItem("answer1").getRole());
        assertEquals("how old is the moon", chat.chatStore.findChatItem("question1").getMsg());
        chat.chatStore.stop();
        chat.onCleared();

        AIChatViewModel next = screenModel();
        await(next.recordingLive);
        List restored = (List) next.recordingLive.getValue();
        assertEquals(2, restored.size());
        assertEquals(chat.chatStore.findChatItem("answer1").getMsg(), next.chatStore.findChatItem("answer1").getMsg());
        assertEquals(0, next.chatStore.findChatItem("question1").getRole());
    }
}
