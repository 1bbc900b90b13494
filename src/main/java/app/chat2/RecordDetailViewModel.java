/*
 * Backs a recording's detail screen. It owns two language-model streams, one for the summary and
 * one for the mind map, plus lazily made LiveData for their text and TaskState2 progress. A
 * single-thread scheduler runs RecordSummaryPollTask for a stored task id of each kind. Each poll
 * starts only when it is not already running and an id is known, and it stops through its flag and
 * future cancellation; onCleared stops both polls and shuts the scheduler. Marking a part flips
 * its flag, writes the whole part list for recordId and reposts a copy.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.LicenseManagerHolder;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.speech2.IflyLlmModel;
import app.speech2.AsrController;
import app.speech2.LlmModelGptAzure;
import app.ui.listeners.RecordSummaryCallback2;
import app.ui.listeners.RecordSummaryListener2;
import app.util3.AppUtils;
import app.util3.GsonHolder;

public class RecordDetailViewModel extends ViewModel {
    public ScheduledFuture mindMapPollTask;
    public ScheduledFuture summaryPollTask;
    public boolean recordingDone;
    public boolean partsLoaded;
    public MutableLiveData partList;
    public MutableLiveData summaryCache;
    public MutableLiveData mindMapText;
    public MutableLiveData summaryText;
    public MutableLiveData summaryState;
    public MutableLiveData mindMapState;
    public MutableLiveData mindMapDraft;
    public MutableLiveData summaryDraft;
    public MutableLiveData title;
    /** True while the recording's audio is converted to AAC. */
    public MutableLiveData progressLive;
    /** The pending summary and mind-map requests, cleared when their result comes. */
    public app.ui.listeners.StartRecognitionTask recordRepository;
    public app.ui.listeners.StartRecognitionTask chatRepository;
    public boolean mindMapInProgress;
    public String summaryTaskId;
    public String mindMapTaskId;
    public final AsrController mindMapStream;
    public final AsrController summaryStream;
    public boolean mindMapDone;
    public boolean summaryDone;
    public String language;
    public String lastQuery;
    public RecordSummaryCallback2 summaryCallback;
    public RecordSummaryListener2 summaryListener;
    /**
     * Both counts go back to zero each time the matching polling starts.
     */
    public int summaryPollCount = 0;
    public int mindMapPollCount = 0;
    /**
     * -1 means no record is bound: toggleItemMark then returns at once, and the clear methods
     * still build their keys from this value.
     */
    public long recordId = -1;
    /**
     * One thread runs both polling tasks, so a summary poll and a mind-map poll never run at the
     * same time.
     */
    public final ScheduledExecutorService pollScheduler = Executors.newSingleThreadScheduledExecutor();
    public boolean summaryPolling = false;
    public boolean mindMapPolling = false;

    public RecordDetailViewModel() {
        boolean stateEnabled = AppStateHolder.state.isSupported;
        boolean iflyModelType = LicenseManagerHolder.manager.aiPlatform == 1;
        // Both streams are IflyLlmModel only when state support is on and aiPlatform is 1;
        // otherwise each is a LlmModelGptAzure built with false.
        AsrController mindMapModel = (stateEnabled && iflyModelType) ? new IflyLlmModel() : new LlmModelGptAzure(false);
        AsrController summaryModel = (stateEnabled && iflyModelType) ? new IflyLlmModel() : new LlmModelGptAzure(false);
        this.mindMapStream = mindMapModel;
        this.summaryStream = summaryModel;
        // removeResultCallback is called with one new SummaryResultCallback before
        // addResultCallback registers another; the mind map uses kinds 1 and 2, the summary 3 and
        // 4.
        mindMapModel.removeResultCallback(new SummaryResultCallback(this, 1));
        this.mindMapStream.addResultCallback(new SummaryResultCallback(this, 2));
        this.summaryStream.removeResultCallback(new SummaryResultCallback(this, 3));
        this.summaryStream.addResultCallback(new SummaryResultCallback(this, 4));
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // cancel(true) interrupts a poll that is running, which shutdown alone would let finish.
        stopSummaryPolling();
        stopMindMapPolling();
        this.pollScheduler.shutdown();
    }

    public final void clearMindMapTask() {
        // The key joins a fixed prefix with recordId, so recordId 42 gives mind_map_task_id_42.
        // Nulling the id afterwards makes startMindMapPolling return at once until a new id is
        // set.
        com.bumptech.glide.manager.r_2.o().B("mind_map_task_id_" + this.recordId);
        this.mindMapTaskId = null;
    }

    public final void clearSummaryTask() {
        com.bumptech.glide.manager.r_2.o().B("summary_task_id_" + this.recordId);
        this.summaryTaskId = null;
    }

    public final MutableLiveData getMindMapDraft() {
        // The lazy getters create their LiveData on first call, so the fields stay null until
        // then; the state getters start at IDLE.
        if (this.mindMapDraft == null) {
            this.mindMapDraft = new MutableLiveData();
        }
        return this.mindMapDraft;
    }

    public final MutableLiveData getMindMapText() {
        if (this.mindMapText == null) {
            this.mindMapText = new MutableLiveData();
        }
        return this.mindMapText;
    }

    public final MutableLiveData getMindMapState() {
        if (this.mindMapState == null) {
            this.mindMapState = new MutableLiveData(TaskState2.IDLE);
        }
        return this.mindMapState;
    }

    public final MutableLiveData getPartList() {
        if (this.partList == null) {
            this.partList = new MutableLiveData();
        }
        return this.partList;
    }

    // Reduces the language tag to a supported code: Chinese gives "cn", unsupported ones "en".
    public final String getLanguageCode() {
        String str = "en";
        if (AppUtils.isBlank(this.language)) {
            return "cn";
        }
        // Only the part before the first hyphen is kept, and it overwrites the field, so later
        // calls see the short form.
        String languagePart = this.language.split("-")[0];
        this.language = languagePart;
        if (!"cn".equals(languagePart)) {
            String str2 = this.language;
            if ("en".equals(str2) || "ko".equals(this.language) || "ru".equals(this.language) || "es".equals(this.language) || "fr".equals(this.language) || "ja".equals(this.language)) {
                str = this.language;
            }
        } else {
            str = this.language;
        }
        // zh, or anything starting with cn, returns cn even after the list check gave en. For
        // example, zh-TW becomes zh and returns cn, pt-BR becomes pt and returns en, and fr-CA
        // returns fr.
        return ("zh".equals(this.language) || this.language.startsWith("cn")) ? "cn" : str;
    }

    public final MutableLiveData getSummaryText() {
        if (this.summaryText == null) {
            this.summaryText = new MutableLiveData();
        }
        return this.summaryText;
    }

    public final MutableLiveData getSummaryState() {
        if (this.summaryState == null) {
            this.summaryState = new MutableLiveData(TaskState2.IDLE);
        }
        return this.summaryState;
    }

    public final void startMindMapPolling() {
        // A repeated call while polling, or a call with no task id, adds no second schedule.
        if (this.mindMapPolling || AppUtils.isBlank(this.mindMapTaskId)) {
            return;
        }
        this.mindMapPolling = true;
        this.mindMapPollCount = 0;
        getMindMapState().postValue(TaskState2.PROCESSING);
        // The first run comes 5 s after scheduling, then 10 s pass between the end of one run and
        // the start of the next. RecordSummaryPollTask kind 1 handles the mind map and kind 0 the
        // summary.
        this.mindMapPollTask = this.pollScheduler.scheduleWithFixedDelay(new RecordSummaryPollTask(this, 1), 5000L, 10000L, TimeUnit.MILLISECONDS);
    }

    public final void startSummaryPolling() {
        if (this.summaryPolling || AppUtils.isBlank(this.summaryTaskId)) {
            return;
        }
        this.summaryPolling = true;
        this.summaryPollCount = 0;
        getSummaryState().postValue(TaskState2.PROCESSING);
        this.summaryPollTask = this.pollScheduler.scheduleWithFixedDelay(new RecordSummaryPollTask(this, 0), 5000L, 10000L, TimeUnit.MILLISECONDS);
    }

    public final void stopMindMapPolling() {
        // The flag drops before cancelling, and nulling the future makes a repeated stop do
        // nothing more.
        this.mindMapPolling = false;
        ScheduledFuture scheduledFuture = this.mindMapPollTask;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            this.mindMapPollTask = null;
        }
    }

    public final void stopSummaryPolling() {
        this.summaryPolling = false;
        ScheduledFuture scheduledFuture = this.summaryPollTask;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            this.summaryPollTask = null;
        }
    }

    public final void toggleItemMark(RecordPartListItem recordPartListItem) {
        // A bound record and a non-empty part list are needed; otherwise the item's mark is left
        // unchanged.
        if (this.recordId == -1) {
            return;
        }
        List list = (List) getPartList().getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        // The item is flipped in place, so the change reaches the written list only when the item
        // is one of its elements.
        recordPartListItem.setMarked(!recordPartListItem.isMarked());
        FeatureRepository featureRepository = RepositoryHolder.repository;
        ExecutorService executorService = FeatureRepository.executor;
        long j = this.recordId;
        // The whole list, with its RecordPartListTypeToken22 type, goes through gson.i, and the
        // resulting string goes with recordId to RecordFieldWriter kind 5 by way of queryById.
        String json = GsonHolder.gson.i(list, new RecordPartListTypeToken22().getType());
        featureRepository.getClass();
        featureRepository.queryById(j, new RecordFieldWriter(featureRepository, json, 5));
        // A new ArrayList is posted so observers see a new value even though its elements are the
        // same objects.
        getPartList().postValue(new ArrayList(list));
    }
}
