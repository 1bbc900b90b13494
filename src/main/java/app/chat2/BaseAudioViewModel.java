package app.chat2;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.service.AIChatBgService;

import java.util.ArrayList;

import app.speech2.ModelController;

/**
 * The AI call screen's model: the call, which AIChatBgService runs (AiChatServiceController), and
 * the streams the screen reads, which are the service's: the start error (ErrorMsg), the chat
 * list, the call state (StateInfo) and whether the microphone is muted. A new screen starts with no
 * error and an empty list, not the last call's.
 */
public class BaseAudioViewModel extends androidx.lifecycle.ViewModel {
    public final ModelController recorder = new AiChatServiceController();

    public MutableLiveData resultData = AIChatBgService.chatListLiveData;
    public MutableLiveData<com.selviro.ai.data.StateInfo> textData = AIChatBgService.stateLiveData;
    public MutableLiveData<Boolean> errorData = AIChatBgService.listeningLiveData;
    public MutableLiveData stateLive = AIChatBgService.errorLiveData;

    public BaseAudioViewModel() {
        AIChatBgService.errorLiveData.setValue(null);
        AIChatBgService.chatListLiveData.setValue(new ArrayList<>());
    }

    /** The screen is done: the service is closed, and the call's turns are kept in the chat history. */
    @Override
    public final void onCleared() {
        recorder.release();
    }
}
