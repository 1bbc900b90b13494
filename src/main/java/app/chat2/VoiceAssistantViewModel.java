package app.chat2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.speech2.SparkVoiceAssistant;
import app.speech2.SpeechController;
import app.speech2.VoiceAssistantModelImpl;
import app.speech2.VoiceAssistantModelImpl2;

/**
 * The voice assistant dialog's model: the engine of the current mode, the streams the dialog
 * observes (chat list, playing id, state, error, recognised task) and the manual playback of one
 * reply (session, lastPlayedId).
 */
public class VoiceAssistantViewModel extends androidx.lifecycle.ViewModel {
    public final SpeechController engine;

    public MutableLiveData chatListData;
    public MutableLiveData playingIdData;
    public MutableLiveData statusData;
    public MutableLiveData errorData;
    /** Voice commands matched by the engine (VoiceAssistantTask values). */
    public MutableLiveData progressData;

    /** The listener of the reply being read out by hand, null when none is. */
    public volatile PlayStateListener session;
    public String lastPlayedId;
    public String currentPlayId;
    public boolean released;

    /**
     * Speaking mode uses the Microsoft engine and cloud mode the iFlytek web engine, as the chat
     * view model splits them; the SparkChain engine serves the rest. The handler kinds follow
     * what each slot carries: chat list, error, state, and the id whose playback changed.
     */
    public VoiceAssistantViewModel() {
        if (AppStateHolder.state.isSpeakingMode()) {
            engine = new VoiceAssistantModelImpl2();
        } else if (AppStateHolder.state.isCloudMode()) {
            engine = new VoiceAssistantModelImpl();
        } else {
            engine = new SparkVoiceAssistant();
        }
        engine.addEvent(new ChatResultHandler(this, 2));
        engine.removeEvent(new ChatResultHandler(this, 0));
        engine.setEvent(new ChatResultHandler(this, 1));
        engine.submitEvent(new ChatResultHandler(this, 3));
        engine.updateEvent(new ChatResultHandler(this, 3));
    }

    /** The item of the list whose sid matches, or null. */
    public static AIChatListItem findItemBySid(String sid, List list) {
        for (Object o : list) {
            AIChatListItem item = (AIChatListItem) o;
            if (TextUtils.equals(item.getSid(), sid)) {
                return item;
            }
        }
        return null;
    }

    public final void postPlayingId(String sid) {
        if (playingIdData != null) {
            playingIdData.postValue(sid);
        }
    }

    /** Reads out the reply with this sid by hand (a tap on its play icon), 300 ms later. */
    public final void select(String sid) {
        new VoiceAssistantTask2(this, sid, 0).run();
    }

    /** Stops the reply being read out by hand and clears its playing mark. */
    public final void stopPlaying() {
        String sid = lastPlayedId;
        if (sid == null) {
            return;
        }
        lastPlayedId = null;
        engine.setEnabled(false);
        TtsManagerHolder.ttsManager.stopTts(null);
        List list = chatListData == null ? null : (List) chatListData.getValue();
        AIChatListItem item = list == null ? null : findItemBySid(sid, list);
        if (item != null) {
            item.setPlaying(false);
        }
        postPlayingId(sid);
    }
}
