package app.chat2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.UsageManagerHolder;
import app.speech2.RTASRModelImplIfAll;
import app.speech2.RealtimeRecordModel;
import app.speech2.RtasrController;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrModelImpl2;
import app.util3.FileLogger;
import app.util3.GsonHolder;

/**
 * The voice translation screen's state: the recognizer (engine), the conversation (chatItems,
 * published on historyLiveData and cached under "voice_trans_cache"), the input level
 * (chatLiveData) and the recognizer's errors (playLiveData). The recognizer is chosen as the
 * conversation translation's is.
 */
public class VoiceTransViewModel extends ViewModel {
    public final RtasrController engine;
    public final ArrayList<ChatListItem> chatItems = new ArrayList<>();
    /** Source and translated segments of each message, by message id, then paragraph id. */
    public final Map<String, LinkedHashMap<String, String>> sourceSegments = new LinkedHashMap<>();
    public final Map<String, LinkedHashMap<String, String>> transSegments = new LinkedHashMap<>();
    public MutableLiveData<List<ChatListItem>> historyLiveData;
    public MutableLiveData chatLiveData;
    public MutableLiveData playLiveData;

    public VoiceTransViewModel() {
        AppConfig cfg = AppStateHolder.state;
        if (cfg.isSpeakingMode()) {
            this.engine = new RtasrModelImpl2();
        } else if (cfg.isCloudMode()) {
            this.engine = cfg.canUseLocal() ? new RtasrModelImpl() : new RealtimeRecordModel();
        } else {
            this.engine = new RTASRModelImplIfAll();
        }
    }

    @Override
    public final void onCleared() {
        engine.release();
        UsageManagerHolder.usageManager.endFeature(2);
    }

    /** The first call registers the recognizer's results with this model, once. */
    public final MutableLiveData<List<ChatListItem>> getHistoryLiveData() {
        if (historyLiveData == null) {
            historyLiveData = new MutableLiveData<>();
            engine.setStopListener(new TranscriptResultCallback(this, 0));
        }
        return historyLiveData;
    }

    /** Publishes a copy, so observers never share the list that results keep changing. */
    public final synchronized void publish() {
        getHistoryLiveData().postValue(new ArrayList<>(chatItems));
    }

    public final synchronized ChatListItem findItem(String id) {
        for (ChatListItem item : chatItems) {
            if (TextUtils.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    /** No effect for an empty or unknown id; otherwise the conversation is published again. */
    public final synchronized void updatePlaying(String id, boolean playing) {
        ChatListItem item = TextUtils.isEmpty(id) ? null : findItem(id);
        if (item != null) {
            item.setPlaying(playing);
            publish();
        }
    }

    /** A missing or empty cache publishes an empty list. */
    public final synchronized void loadCache() {
        String json = ((SharedPreferences) r_2.o().c).getString("voice_trans_cache", "");
        FileLogger.logDebug("VoiceTransViewModel", "loadCache " + json);
        chatItems.clear();
        if (!TextUtils.isEmpty(json)) {
            List<ChatListItem> list = (List<ChatListItem>) GsonHolder.gson.fromJson(json, new ChatListLoadTypeToken().getType());
            if (list != null) {
                chatItems.addAll(list);
            }
        }
        publish();
    }

    /** An empty conversation stores an empty string, which loadCache reads as no cache. */
    public final synchronized void saveCache() {
        String json = chatItems.isEmpty() ? "" : GsonHolder.gson.toJson(new ArrayList<>(chatItems), new ChatListSaveTypeToken().getType());
        r_2.o().A("voice_trans_cache", json);
    }
}
