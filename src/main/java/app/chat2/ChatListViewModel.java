/*
 * Keeps a conversation-translation chat list in LiveData, caches it as JSON in preferences and
 * marks items as playing. A speech repository is picked once from the app mode flags, and the two
 * LiveData getters register result handlers on it the first time they run. clearChatList,
 * loadCachedChatList and updatePlaying post to the chatListLiveData field directly, so
 * getChatListLiveData must have run first. In this class itemsById is filled only by
 * loadCachedChatList and is the lookup that updatePlaying uses.
 */
package app.chat2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.ChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.speech2.RTASRModelImplIfAll;
import app.speech2.RealtimeRecordModel;
import app.speech2.RtasrController;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrModelImpl2;
import app.util3.FileLogger;
import app.util3.GsonHolder;

public class ChatListViewModel extends ViewModel {
    public MutableLiveData<Double> playStateLiveData;
    public MutableLiveData<List<ChatListItem>> chatListLiveData;
    public MutableLiveData<ChatListItem> selectedLiveData;
    /**
     * Insertion-ordered, so the list that updatePlaying posts keeps the order the items were
     * loaded in; a duplicate id keeps its first position but holds the later item.
     */
    public final LinkedHashMap<String, ChatListItem> itemsById;
    public final RtasrController repository;
    /** Source segments of each message, by paragraph id. */
    public final LinkedHashMap historyById;
    /** Translated segments of each message, by paragraph id. */
    public final LinkedHashMap cacheById;

    public ChatListViewModel() {
        this.itemsById = new LinkedHashMap<>();
        this.historyById = new LinkedHashMap<>();
        this.cacheById = new LinkedHashMap<>();
        AppConfig cfg = AppStateHolder.state;
        boolean speakingMode = cfg.isSpeakingMode();
        boolean cloudMode = cfg.isCloudMode();
        boolean canUseLocal = cfg.canUseLocal();
        // Speaking mode takes precedence over cloud mode, and in cloud mode canUseLocal chooses
        // between two models. The field is final, so a mode change only applies to a new view
        // model.
        if (speakingMode) {
            this.repository = new RtasrModelImpl2();
        } else if (cloudMode) {
            this.repository = canUseLocal ? new RtasrModelImpl() : new RealtimeRecordModel();
        } else {
            this.repository = new RTASRModelImplIfAll();
        }
    }

    @Override
    public final void onCleared() {
        repository.start();
        ExecutorService executor = UsageStatisticsManager.executor;
        UsageManagerHolder.usageManager.endFeature(3);
    }

    public final void clearChatList() {
        FileLogger.logDebug("ConvTransViewModel", "clearChatList");
        r_2 tool = r_2.o();
        // An empty value for conv_trans_cache is what loadCachedChatList treats as no cache.
        tool.A("conv_trans_cache", "");
        itemsById.clear();
        historyById.clear();
        cacheById.clear();
        chatListLiveData.postValue(new ArrayList<>());
    }

    public final void loadCachedChatList() {
        r_2 store = r_2.o();
        String convItem = ((SharedPreferences) store.c).getString("conv_trans_cache", "");
        FileLogger.logDebug("ConvTransViewModel", "fetchCacheChatList" + convItem);
        // No cache also resets all three maps and posts an empty list, so items from earlier use
        // do not linger.
        if (TextUtils.isEmpty(convItem)) {
            itemsById.clear();
            historyById.clear();
            cacheById.clear();
            chatListLiveData.postValue(new ArrayList<>());
            return;
        }
        Type listType = new ChatListLoadTypeToken().getType();
        List<ChatListItem> list = (List<ChatListItem>) GsonHolder.gson.fromJson(convItem, listType);
        // The parsed list is posted as it is; historyById and cacheById are not rebuilt from it.
        chatListLiveData.postValue(list);

        for (ChatListItem item : list) {
            itemsById.put(item.getId(), item);
        }
    }

    public final MutableLiveData<List<ChatListItem>> getChatListLiveData() {
        if (chatListLiveData == null) {
            chatListLiveData = new MutableLiveData<>();
            // Kind 0 makes the handler the repository's stop listener, and this happens only on
            // the first call.
            ConvTransResultHandler handler = new ConvTransResultHandler(this, 0);
            repository.setStopListener(handler);
        }
        return chatListLiveData;
    }

    public final MutableLiveData<Double> getPlayStateLiveData() {
        if (playStateLiveData == null) {
            playStateLiveData = new MutableLiveData<>();
            // Kind 1 registers the handler as the repository's listener, again only on the first
            // call.
            ConvTransResultHandler handler = new ConvTransResultHandler(this, 1);
            repository.setListener(handler);
        }
        return playStateLiveData;
    }

    public final void saveChatList() {
        // Because this goes through the getter, saving can also create the LiveData and register
        // its handler.
        List<ChatListItem> items = getChatListLiveData().getValue();
        // An empty list writes nothing, so the previous cache survives until clearChatList blanks
        // it.
        if (items == null || items.isEmpty()) {
            return;
        }
        FileLogger.logDebug("ConvTransViewModel", "savaChatList" + items);
        r_2 store = r_2.o();

        Type listType = new ChatListSaveTypeToken().getType();
        String json = GsonHolder.gson.toJson(items, listType);
        store.A("conv_trans_cache", json);
    }


    public final void updatePlaying(String id, boolean playing) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        ChatListItem item = itemsById.get(id);
        if (item != null) {
            item.setPlaying(playing);
            // A fresh copy of the list is posted, so observers get a new instance even though only
            // one item's flag changed in place.
            List<ChatListItem> updatedList = new ArrayList<>(itemsById.values());
            chatListLiveData.postValue(updatedList);
        }
    }
}
