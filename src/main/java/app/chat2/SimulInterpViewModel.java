/*
 * Keeps the items of a simultaneous interpretation session, caches them as JSON in preferences,
 * saves a finished session to the database and stores the record time. A speech repository is
 * picked once from the app mode flags, and the two LiveData getters attach result handlers to it
 * on first use. loadCache and saveCache share the simul_interp_cache key, and onCleared writes the
 * record time before ending usage feature 4.
 */
package app.chat2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.speech2.RTASRModelImpl;
import app.speech2.RtasrController;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrRecordModel;
import app.speech2.TranslationAsrModel;
import app.task.ActionDispatcher;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.logging.LogUtil;

public class SimulInterpViewModel extends ViewModel {
    public MutableLiveData<List<SimulInterpListItem>> listLiveData;
    public MutableLiveData<Long> recordTimeLiveData;
    public MutableLiveData<Boolean> saveStateLiveData;
    /**
     * Appended to by loadCache and serialized whole by saveCache and saveToDatabase.
     */
    public final ArrayList<SimulInterpListItem> items;
    public final RtasrController repository;
    public final HashMap pendingMap;
    public boolean isStopped;
    public boolean isRunning;
    /**
     * The next item's number, starting at 1; after 3 cached items are loaded it is 4.
     */
    public int nextIndex;
    public long elapsedTime;
    /**
     * The last value passed to saveRecordTime.
     */
    public long recordTime;
    public boolean isPaused;

    public SimulInterpViewModel() {
        this.items = new ArrayList<>();
        this.nextIndex = 1;
        this.pendingMap = new HashMap<>();
        AppConfig cfg = AppStateHolder.state;
        boolean speakingMode = cfg.isSpeakingMode();
        boolean cloudMode = cfg.isCloudMode();
        boolean canUseLocal = cfg.canUseLocal();
        // Speaking mode wins over cloud mode, and canUseLocal picks the cloud model; the final
        // field keeps this choice for the view model's whole life.
        if (speakingMode) {
            this.repository = new TranslationAsrModel();
        } else if (cloudMode) {
            this.repository = canUseLocal ? new RtasrModelImpl() : new RtasrRecordModel();
        } else {
            this.repository = new RTASRModelImpl();
        }
    }

    @Override
    public final void onCleared() {
        // Reading through the getter creates the LiveData and registers its handler if it did not
        // exist yet; a null value counts as 0.
        Long recordTimeVal = getRecordTimeLiveData().getValue();
        long recordTimeNum = recordTimeVal != null ? recordTimeVal : 0L;
        if ((items != null) && (!items.isEmpty())) {
            saveRecordTime(recordTimeNum);
        } else {
            // With no items, the stored record time and elapsedTime are reset to 0, while a
            // non-empty session keeps its current time.
            this.saveRecordTime(0L);
            elapsedTime = 0L;
        }
        repository.start();
        ExecutorService executor = UsageStatisticsManager.executor;
        UsageManagerHolder.usageManager.endFeature(4);
    }

    public final void loadCache() {
        r_2 store = r_2.o();
        String json = ((SharedPreferences) store.c).getString("simul_interp_cache", "");
        // No cache leaves items and the LiveData unchanged.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Type listType = new SimulInterpLoadTypeToken().getType();
        List<SimulInterpListItem> list = (List<SimulInterpListItem>) GsonHolder.gson.fromJson(json, listType);
        // Loaded items are appended after any already held, and the posted list holds only the
        // loaded ones.
        items.addAll(list);
        List<SimulInterpListItem> updatedList = new ArrayList<>(list);
        nextIndex = items.size() + 1;
        getListLiveData().postValue(updatedList);
    }

    public final MutableLiveData<Long> getRecordTimeLiveData() {
        // The first call registers a SimulInterpResultHandler of kind 0 as the result listener. Later calls
        // only return the existing LiveData.
        if (recordTimeLiveData == null) {
            recordTimeLiveData = new MutableLiveData<>();
            SimulInterpResultHandler handler = new SimulInterpResultHandler(this, 0);
            repository.setResultListener(handler);
        }
        return recordTimeLiveData;
    }

    public final MutableLiveData<List<SimulInterpListItem>> getListLiveData() {
        // The first call registers a SimulInterpResultHandler of kind 1 as the stop listener.
        if (listLiveData == null) {
            listLiveData = new MutableLiveData<>();
            SimulInterpResultHandler handler = new SimulInterpResultHandler(this, 1);
            repository.setStopListener(handler);
        }
        return listLiveData;
    }

    public final void saveCache() {
        // An empty session writes nothing, so an earlier cache remains.
        if (items == null || items.isEmpty()) {
            return;
        }
        r_2 store = r_2.o();

        Type listType = new SimulInterpSaveTypeToken().getType();
        String json = GsonHolder.gson.toJson(items, listType);
        store.A("simul_interp_cache", json);
    }

    public final void saveToDatabase() {
        if (items == null || items.isEmpty()) {
            return;
        }
        SimulInterpListItem first = items.get(0);
        // The end time and languages come from the element that LogUtil.elementAt(1, items)
        // returns, and the start time from the first item.
        SimulInterpListItem last = (SimulInterpListItem) LogUtil.elementAt(1, items);
        SimulInterpInfoEntity infoEntity = new SimulInterpInfoEntity();
        infoEntity.title = "";
        infoEntity.startTime = first.getTime();
        infoEntity.endTime = last.getTime();
        infoEntity.srcLanguage = last.getSrcLang();
        infoEntity.tranLanguage = last.getTranLang();
        Type listType = new SimulInterpEntityTypeToken().getType();
        // The whole item list is stored as JSON in the entity.
        infoEntity.data = GsonHolder.gson.toJson(items, listType);
        ExecutorService executor = FeatureRepository.executor;
        FeatureRepository repo = RepositoryHolder.repository;
        callbacks.FailureListener dispatcher = new callbacks.FailureListener(24);
        repo.getClass();
        // The insert runs on FeatureRepository's executor, so this may return before the row is
        // written.
        FeatureRepository.executor.execute(new app.config2.InsertTask(repo, dispatcher, infoEntity, 24));
    }

    public final void saveRecordTime(long j) {
        FileLogger.logDebug("SimulInterpViewModel", "saveRecordTime " + j);
        this.recordTime = j;
        r_2 store = r_2.o();
        // Stored as a decimal string; for example, 125000 becomes "125000".
        store.A("si_record_time", String.valueOf(j));
    }
}
