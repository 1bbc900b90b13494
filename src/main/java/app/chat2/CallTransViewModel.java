/*
 * Runs one call translation or call recording session. start clears the lines, names a fresh PCM
 * file and configures the recognizer for our side. The recognizer then feeds elapsed time to
 * onTime and results to onData. onData copies each result to the float window, merges it into a
 * per-sentence item keyed by pid, publishes the list, queues read-aloud of finished translations,
 * and saves the call on the closing result. itemsById is shared by onData and saveCall. The
 * LiveData values are set with postValue, so results may arrive on any thread.
 */
package app.chat2;

import android.text.TextUtils;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.CallTransInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ai.core.SharedConfig;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.InsertTask;
import app.config2.ListenerCallback;
import app.config2.PoolHolder;
import app.config2.RepositoryHolder;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.speech2.RTASRModelImplIfAll;
import app.speech2.RealtimeRecordModel;
import app.speech2.RtasrController;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrModelImpl2;
import app.ui.listeners.MultiCallback2;
import app.util3.AppUtils;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;
import callbacks.FailureListener;

/**
 * The call translation screen's model, and the call
 * record screen's: the recognizer, chosen as the conversation translation's is, hears our side
 * (role A) and keeps its audio (audioPath); the call's lines, one a sentence (itemsById, published
 * on chatListLiveData); the call's length (recordTimeLiveData); whether each side's translations are read aloud, ours
 * (primaryEnabled) and the other side's (secondaryEnabled). Every result also goes to the
 * listeners of PoolHolder.pool (the call float window) as event 201, and the recognizer's closing
 * result (data state 3) saves the call (call_trans_info, recordType 1 translated, 2 recorded).
 */
public class CallTransViewModel extends ViewModel {

    /**
     * Chosen once in the constructor from the app mode. Its two listeners are wired to onData and
     * onTime.
     */
    public final RtasrController recognizer;
    /**
     * Keyed by the result's pid. Insertion order is the order each sentence was first stored, and
     * both the published list and the saved transcript follow it.
     */
    public final Map<String, ChatListItem> itemsById;
    public final MutableLiveData<List<ChatListItem>> chatListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> recordTimeLiveData = new MutableLiveData<>();
    public MutableLiveData primaryEnabled;
    public MutableLiveData secondaryEnabled;
    public int recordType = 1;
    public String langIn;
    public String langOut;
    public long startTime;
    /**
     * The last positive elapsed time seen by onTime, or 0 if none arrived. It is saved as the
     * call's length.
     */
    public long duration;
    public String audioPath;

    public CallTransViewModel() {
        // Synchronized because results and saving may come from different threads. onData also
        // locks the map, so its get, update and put happen as one step.
        itemsById = Collections.synchronizedMap(new LinkedHashMap<>());
        SharedConfig.sharedConfig.getClass();
        AppConfig cfg = AppStateHolder.state;
        // Speaking mode takes precedence over cloud mode. In cloud mode, canUseLocal picks between
        // the two cloud recognizers, and any other mode uses RTASRModelImplIfAll.
        if (cfg.isSpeakingMode()) {
            recognizer = new RtasrModelImpl2();
        } else if (cfg.isCloudMode()) {
            recognizer = cfg.canUseLocal() ? new RtasrModelImpl() : new RealtimeRecordModel();
        } else {
            recognizer = new RTASRModelImplIfAll();
        }
        // Recognition results arrive through the stop listener into onData, and elapsed times
        // through the result listener into onTime.
        recognizer.setStopListener(this::onData);
        recognizer.setResultListener(this::onTime);
    }

    @Override
    public final void onCleared() {
        recognizer.start();
        // As in stop, usage feature 9 is ended when the screen's model is cleared.
        UsageManagerHolder.usageManager.endFeature(9);
    }

    /** Both read-aloud switches start as the auto broadcast setting. */
    public final MutableLiveData getPrimaryEnabled() {
        // Created lazily, so the switch takes the isActive value current at its first read, not at
        // construction.
        if (primaryEnabled == null) {
            primaryEnabled = new MutableLiveData(AppStateHolder.state.isActive);
        }
        return primaryEnabled;
    }

    public final MutableLiveData getSecondaryEnabled() {
        if (secondaryEnabled == null) {
            secondaryEnabled = new MutableLiveData(AppStateHolder.state.isActive);
        }
        return secondaryEnabled;
    }

    public final void setPrimaryEnabled(boolean enabled) {
        getPrimaryEnabled().setValue(enabled);
    }

    public final void setSecondaryEnabled(boolean enabled) {
        getSecondaryEnabled().setValue(enabled);
    }

    /** A new call: its lines and length start empty. */
    public final void start(String langIn, String langOut) {
        this.langIn = langIn;
        this.langOut = langOut;
        // Lines from any earlier call are dropped, and observers get an empty list at once.
        itemsById.clear();
        chatListLiveData.postValue(new ArrayList<>());
        startTime = System.currentTimeMillis();
        duration = 0;
        // The name carries startTime. For example, startTime 1000 gives temp_record_audio_1000.pcm
        // in the cache directory, so each call gets its own file.
        audioPath = AppUtils.appContext.getCacheDir() + File.separator + "temp_record_audio_" + startTime + ".pcm";
        recognizer.setLanguage(audioPath);
        // Set up for role A, our side, with the call's two languages.
        recognizer.configure(Role.A.name(), langIn, true, langOut);
    }

    public final void stop() {
        recognizer.stop();
        UsageManagerHolder.usageManager.endFeature(9);
    }

    public final void onTime(Object elapsed) {
        // Only positive times overwrite duration, so a later 0 keeps the last length for saveCall,
        // while the screen still receives every value.
        if ((Long) elapsed > 0) {
            duration = (Long) elapsed;
        }
        recordTimeLiveData.postValue((Long) elapsed);
    }

    public final void onData(Object result) {
        RTASRData data = (RTASRData) result;
        // The float window reads the result on the main thread, as it is now (the recognizer goes
        // on changing its own copy).
        RTASRData event = new RTASRData(data.getTag(), data.getSid(), data.getDataState(), data.getSrcLang(),
                data.getData(), data.getTranState(), data.getTransLang(), data.getTransData());
        event.setPid(data.getPid());
        // The float window gets event 201 on the main thread before the checks below, so results
        // without a pid or tag still reach it.
        MainHandlerHolder.mainHandler.post(() -> {
            for (Object listener : ((ConcurrentHashMap) PoolHolder.pool.listeners).values()) {
                ((ListenerCallback) listener).onMessage(new MultiCallback2(201, event));
            }
        });
        String pid = data.getPid();
        // Without a pid there is no line to key. Without a tag the role cannot be parsed, since
        // Role.valueOf rejects an empty name.
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(data.getTag())) {
            return;
        }
        Role role = Role.valueOf(data.getTag());
        ChatListItem item;
        synchronized (itemsById) {
            item = itemsById.get(pid);
            if (item == null) {
                // A new sentence starts with empty source and translation, the result's languages
                // and role, and the current time.
                item = new ChatListItem(pid, "", data.getSrcLang(), "", data.getTransLang(), role, System.currentTimeMillis());
            }
            // Source text is taken only from data states up to 2, and only when it is non-blank.
            // So the closing state 3 or an empty partial never wipes text already shown.
            if (data.getDataState() <= 2 && !AppUtils.isBlank(data.getData())) {
                item.setSrc(data.getData());
            }
            // Only a finished translation (tranState 2) replaces the translation.
            if (data.getTranState() == 2) {
                item.setTrans(data.getTransData());
            }
            // A sentence is stored only once it has some text, so empty partials add no blank
            // lines. An item fetched from the map was changed in place and is simply put again.
            if (!AppUtils.isBlank(item.getSrc()) || !AppUtils.isBlank(item.getTrans())) {
                itemsById.put(pid, item);
            }
        }
        // A copy is posted, so observers never hold the live map's values.
        chatListLiveData.postValue(new ArrayList<>(itemsById.values()));
        // Role A's translations are read when primaryEnabled is true, and any other role's when
        // secondaryEnabled is. For example, a finished B translation with secondaryEnabled false
        // is shown but not spoken.
        MutableLiveData readAloud = role == Role.A ? getPrimaryEnabled() : getSecondaryEnabled();
        if (data.getTranState() == 2 && Boolean.TRUE.equals(readAloud.getValue()) && !AppUtils.isBlank(item.getTrans())) {
            TtsManagerHolder.ttsManager.queueTts("CallTransViewModel", item.getTrans(), item.getTransLang());
        }
        // Data state 3 is the recognizer's closing result; the call is saved after that result has
        // been merged.
        if (data.getDataState() == 3) {
            saveCall();
        }
    }

    /** The call's lines, each side's marked ("A: ", "B: ") in its transcript, kept in call_trans_info. */
    public final void saveCall() {
        List<ChatListItem> items = new ArrayList<>(itemsById.values());
        // A call with no lines is not saved.
        if (items.isEmpty()) {
            return;
        }
        StringBuilder transcript = new StringBuilder();
        for (ChatListItem item : items) {
            // Only source text goes into the transcript, and any role other than B is marked A.
            // For example, A "hello" then B "hi" gives "A: hello\nB: hi\n".
            transcript.append(item.getRole() == Role.B ? "B: " : "A: ").append(item.getSrc()).append("\n");
        }
        CallTransInfoEntity call = new CallTransInfoEntity();
        call.title = "";
        call.recordType = recordType;
        call.startTime = startTime;
        call.endTime = System.currentTimeMillis();
        call.addTime = call.endTime;
        call.duration = duration;
        call.filePath = audioPath;
        // The full items, translations included, are kept as JSON beside the plain transcript.
        call.listData = GsonHolder.gson.toJson(items);
        call.textData = transcript.toString();
        call.langOur = langIn;
        call.langOther = langOut;
        // The insert runs on FeatureRepository's executor, so saving does not block the thread
        // that delivered the closing result.
        FeatureRepository.executor.execute(new InsertTask(RepositoryHolder.repository, new FailureListener(25), call, 25));
    }
}
