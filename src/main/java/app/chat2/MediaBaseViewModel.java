package app.chat2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.speech2.AiDrawModelImpl;
import app.speech2.AsrModel;
import app.speech2.AsrStreamClient;
import app.speech2.DrawChatModel;
import app.speech2.SpeechModel;
import app.speech2.TaskCallback;
import app.speech2.TtsModelImpl;
import app.speech2.TtsModelImpl3;

/**
 * The AI drawing screen's model: the drawing model (its item list cached in the preferences, one
 * request at a time) and the speech input, each chosen by the mode as AIChatViewModel chooses its
 * models (the on-device SDK outside cloud and speaking mode, the drawing API otherwise).
 */
public class MediaBaseViewModel extends ViewModel {
    /** Draws: loadCache/saveCache when the screen starts and stops, draw and addItem per prompt. */
    public final SpeechModel recorderB;
    /** Speech input; its recognised text (ASRData) goes to drawLive. */
    public final TaskCallback recorderA;

    /** The drawing's items (List of AIChatListItem), posted by the drawing model. */
    public MutableLiveData drawItems;
    /** The recognised speech (ASRData). */
    public MutableLiveData drawLive;

    public MediaBaseViewModel() {
        AppConfig state = AppStateHolder.state;
        if (state.isSpeakingMode()) {
            recorderA = new AsrModel();
        } else if (state.isCloudMode()) {
            recorderA = state.canUseLocal() ? new AsrStreamClient() : new TtsModelImpl(1);
        } else {
            recorderA = new TtsModelImpl3(1);
        }
        recorderB = state.isSpeakingMode() || state.isCloudMode() ? new AiDrawModelImpl() : new DrawChatModel();
    }

    @Override
    public final void onCleared() {
        recorderB.cancel();
    }
}
