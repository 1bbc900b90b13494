/*
 * Builds the chat screen's speech pair at construction: app mode flags pick which VoiceAssistant
 * becomes chatStore and which TaskCallback becomes ttsPlayer, and the pair stays fixed for the
 * view model's life. The reply being read out is tracked in the volatile player field, which a
 * kind-0 PlayStateListener clears when its read ends. stopPlayback ends that read and stops the
 * shared TTS manager, and onCleared releases chatStore before stopping playback.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.speech2.AiChatModelImpl;
import app.speech2.AsrModel;
import app.speech2.AsrStreamClient;
import app.speech2.SpeechRecognizer2;
import app.speech2.TaskCallback;
import app.speech2.TtsModelImpl;
import app.speech2.TtsModelImpl3;
import app.speech2.VoiceAssistant;
import app.util3.FileLogger;

public class AIChatViewModel extends androidx.lifecycle.ViewModel {
    public final TaskCallback ttsPlayer;
    public final VoiceAssistant chatStore;

    /** The chat list. */
    public MutableLiveData recordingLive;
    /** A reply's text, read out when auto playback is on. */
    public MutableLiveData resultLive;
    /** An item whose playing state changed. */
    public MutableLiveData answerLive;
    /** The recognised speech (ASRData). */
    public MutableLiveData ttsLive;
    //当前正在播放消息的播报监听
    public volatile PlayStateListener player = null;

    public AIChatViewModel() {
        boolean speakingMode = AppStateHolder.state.isSpeakingMode();
        boolean cloudMode = AppStateHolder.state.isCloudMode();
        boolean localAllowed = AppStateHolder.state.canUseLocal();
        // Speaking mode is checked first and wins over cloud mode; e.g. cloud on with local use
        // not allowed gives SpeechRecognizer2(0) with TtsModelImpl(1), while both modes off give
        // AiChatModelImpl with TtsModelImpl3(1).
        if (speakingMode) {
            chatStore = new SpeechRecognizer2(0);
            ttsPlayer = new AsrModel();
        } else if (cloudMode) {
            if (localAllowed) {
                chatStore = new SpeechRecognizer2(1);
                ttsPlayer = new AsrStreamClient();
            } else {
                chatStore = new SpeechRecognizer2(0);
                ttsPlayer = new TtsModelImpl(1);
            }
        } else {
            chatStore = new AiChatModelImpl();
            ttsPlayer = new TtsModelImpl3(1);
        }
    }

    @Override
    public final void onCleared() {
        //清理语音输入相关资源
        chatStore.release();
        //停止播放
        stopPlayback(null);
    }

    public final void pauseRecognition() {
        ttsPlayer.finish();
    }

    public final void stopPlayback(DelayedTaskRunnable resultRunnable) {
        if (player != null) {
            // Copied to a local because player is volatile and the listener's own onPlayEnded may
            // set it to null.
            PlayStateListener current = player;
            FileLogger.logDebug("AIChatViewModel", "stopPlay--->" + current.utteranceId);
            current.onPlayEnded("AIChatViewModel");
            TtsManagerHolder.ttsManager.stopTts(resultRunnable);
            player = null;
        } else if (resultRunnable != null) {
            resultRunnable.run();
        }
    }
}
