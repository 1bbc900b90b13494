package app.chat2;

import androidx.lifecycle.MutableLiveData;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.speech2.AiChatCallModel;
import app.speech2.AiChatCallModelImpl;
import app.speech2.AiChatCallModelSpark;
import app.speech2.AiChatSession;
import app.speech2.ModelController;

/**
 * The AI call screen's model: the call model of the current mode (chosen as AIChatBgService
 * chooses it) and the streams the screen reads: the start error (ErrorMsg), the chat list, the
 * call state (StateInfo), the listening flag, each filled by the forwarder registered when the
 * screen first asks for it.
 */
public class BaseAudioViewModel extends androidx.lifecycle.ViewModel {
    public final ModelController recorder;

    public MutableLiveData resultData;
    public MutableLiveData<com.selviro.ai.data.StateInfo> textData;
    public MutableLiveData<Boolean> errorData;
    public MutableLiveData stateLive;

    public BaseAudioViewModel() {
        AppConfig state = AppStateHolder.state;
        if (state.isSpeakingMode()) {
            recorder = new AiChatCallModelImpl();
        } else if (state.isCloudMode()) {
            recorder = state.canUseLocal() ? new AiChatSession() : new AiChatCallModel();
        } else {
            recorder = new AiChatCallModelSpark();
        }
    }

    @Override
    public final void onCleared() {
        recorder.release();
    }
}
