/*
 * Drives a recording's transcription, summary and mind map. The constructor picks the
 * transcription recognizer from the app mode, and two LLM controllers from local use and the
 * licensed platform, wiring each to a CardRecordSummaryCallback with its own code. Once summary
 * and mind-map tasks have task ids, they are polled on one single-threaded scheduler until
 * stopped, with their status posted to LiveData created on first access. onCleared stops both
 * polls, shuts the scheduler down and releases the recognizer.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.RecordPartListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.config2.RecordFieldWriter;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.speech2.AsrController;
import app.speech2.ChatInputSink;
import app.speech2.IflyLlmModel;
import app.speech2.LlmModelGptAzure;
import app.speech2.RaasrFileModel;
import app.speech2.RaasrModelImpl;
import app.speech2.RaasrTranscriptionModel;
import app.ui.listeners.CardRecordPlayerListener;
import app.util3.AppUtils;
import app.util3.GsonHolder;

/**
 * 录音记录视图模型
 */
public class RecordViewModel2 extends androidx.lifecycle.ViewModel {
    // ==== ASR & 监听 ====
    public final ChatInputSink recognizer;

    public String sessionId;

    // ==== LiveData ====
    public MutableLiveData recordList;
    public MutableLiveData transcriptList;   // 摘要 (the summary shown)
    public MutableLiveData summaryText;      // 思维导图 (the mind map's markdown)
    public MutableLiveData mindMapText;      // 思维导图文本
    public MutableLiveData summaryStatus;    // 摘要状态
    public MutableLiveData mindMapStatus;    // 脑图状态
    public MutableLiveData recordListLive;
    public MutableLiveData progressLive;

    /**
     * -1 means no record is loaded; toggleMarked does nothing then, and the cancel methods build
     * their keys from this value.
     */
    public long recordId = -1L;
    public String summaryTaskId;
    public String mindMapTaskId;
    public boolean summaryEnabled, mindMapEnabled;
    public String locale;

    // ==== 轮询 ====
    public ScheduledFuture summaryPollFuture;
    public ScheduledFuture mindMapPollFuture;
    /**
     * Reset to zero each time the matching polling starts.
     */
    public int summaryPollCount = 0;
    public int mindMapPollCount = 0;

    /**
     * One thread runs both polls, so summary and mind-map checks never run at the same time.
     */
    public final ScheduledExecutorService pollExecutor = Executors.newSingleThreadScheduledExecutor();

    public boolean summaryPolling = false;
    public boolean mindMapPolling = false;

    public CardRecordPlayerListener recordTimer;
    public app.ui.listeners.CardRecordSummaryCallback playbackQueue;

    public boolean autoScrollEnabled;
    public boolean ready;

    public final AsrController micStream;
    public final AsrController playStream;

    public RecordViewModel2() {
        // Speaking mode is checked before cloud mode; with neither on, the file-based model is
        // used.
        if (AppStateHolder.state.isSpeakingMode()) recognizer = new RaasrTranscriptionModel(false);
        else if (AppStateHolder.state.isCloudMode()) recognizer = new RaasrModelImpl();
        else recognizer = new RaasrFileModel();
        recognizer.setListener(new CardRecordSummaryCallback(this, 1));
        boolean localAllowed = AppStateHolder.state.canUseLocal();
        // 平台标识 1 时使用讯飞模型
        boolean iflyPlatform = LicenseManagerHolder.manager.aiPlatform == 1;
        // Both controllers follow one rule: IflyLlmModel only when local use is allowed and the
        // platform id is 1, otherwise LlmModelGptAzure(false).
        micStream = localAllowed && iflyPlatform ? new IflyLlmModel() : new LlmModelGptAzure(false);
        playStream = localAllowed && iflyPlatform ? new IflyLlmModel() : new LlmModelGptAzure(false);
        micStream.removeResultCallback(new CardRecordSummaryCallback(this, 2));
        micStream.addResultCallback(new CardRecordSummaryCallback(this, 3));
        playStream.removeResultCallback(new CardRecordSummaryCallback(this, 4));
        playStream.addResultCallback(new CardRecordSummaryCallback(this, 5));
    }

    // ==== LiveData 获取 ====
    public final MutableLiveData getSummaryText() {
        if (summaryText == null) summaryText = new MutableLiveData();
        return summaryText;
    }

    public final MutableLiveData getMindMapText() {
        if (mindMapText == null) mindMapText = new MutableLiveData();
        return mindMapText;
    }

    public final MutableLiveData getRecordList() {
        if (recordList == null) {
            recordList = new MutableLiveData();
        }
        return recordList;
    }

    public final MutableLiveData getTranscriptList() {
        if (transcriptList == null) transcriptList = new MutableLiveData();
        return transcriptList;
    }

    public final MutableLiveData getSummaryStatus() {
        // Status holders start at IDLE, so an observer sees a value before any task runs.
        if (summaryStatus == null) summaryStatus = new MutableLiveData(TaskStatus.IDLE);
        return summaryStatus;
    }

    public final MutableLiveData getMindMapStatus() {
        if (mindMapStatus == null) mindMapStatus = new MutableLiveData(TaskStatus.IDLE);
        return mindMapStatus;
    }

    public final void cancelMindMapTask() {
        // The key joins a fixed prefix and recordId, e.g. record 42 gives "mind_map_task_id_42".
        // The local id is cleared afterwards, so starting polling again returns at once until a
        // new id is set.
        com.bumptech.glide.manager.r_2.o().B("mind_map_task_id_" + recordId);
        mindMapTaskId = null;
    }

    public final void cancelSummaryTask() {
        com.bumptech.glide.manager.r_2.o().B("summary_task_id_" + recordId);
        summaryTaskId = null;
    }

    // ==== 轮询启动 / 停止 ====
    public final void startSummaryPolling() {
        // A second start while polling, or a start without a task id, is ignored, so repeated
        // starts do not schedule a second poll.
        if (summaryPolling || AppUtils.isBlank(summaryTaskId)) return;
        summaryPolling = true;
        summaryPollCount = 0;
        getSummaryStatus().postValue(TaskStatus.PROCESSING);
        // The first run comes after 5 s, then each next run 10 s after the previous one finishes,
        // so a slow request pushes later runs back instead of overlapping them.
        summaryPollFuture = pollExecutor.scheduleWithFixedDelay(new PollingRunnable(this, 0), 5000, 10000, TimeUnit.MILLISECONDS);
    }

    public final void startMindMapPolling() {
        if (mindMapPolling || AppUtils.isBlank(mindMapTaskId)) return;
        mindMapPolling = true;
        mindMapPollCount = 0;
        getMindMapStatus().postValue(TaskStatus.PROCESSING);
        mindMapPollFuture = pollExecutor.scheduleWithFixedDelay(new PollingRunnable(this, 1), 5000, 10000, TimeUnit.MILLISECONDS);
    }

    public final void stopSummaryPolling() {
        // The flag drops first so polling can be started again; cancel(true) also interrupts a run
        // in progress.
        summaryPolling = false;
        if (summaryPollFuture != null) {
            summaryPollFuture.cancel(true);
            summaryPollFuture = null;
        }
    }

    public final void stopMindMapPolling() {
        mindMapPolling = false;
        if (mindMapPollFuture != null) {
            mindMapPollFuture.cancel(true);
            mindMapPollFuture = null;
        }
    }

    public final String getLanguageCode() {
        // Keeps the part before the first hyphen: en, ko, ru, es, fr and ja pass through, "zh" or
        // anything starting with "cn" gives "cn", and anything else gives "en"; e.g. "zh-CN" gives
        // "cn", "de-DE" gives "en", and a blank locale gives "cn".
        if (AppUtils.isBlank(locale)) return "cn";
        String[] arr = locale.split("-");
        String lang = arr[0];
        switch (lang) {
            case "en":
            case "ko":
            case "ru":
            case "es":
            case "fr":
            case "ja":
                return lang;
            default:
                if ("zh".equals(lang) || lang.startsWith("cn")) return "cn";
                return "en";
        }
    }

    @Override
    public final void onCleared() {
        stopSummaryPolling();
        stopMindMapPolling();
        // Both polls are cancelled before the scheduler is shut down, after which it takes no new
        // work.
        pollExecutor.shutdown();
        if (recognizer != null) {
            recognizer.release();
        }
    }

    public final void toggleMarked(RecordPartListItem item) {
        // Needs a loaded record and a non-empty list; the item's flag is flipped in place, and
        // then the whole list is stored for the record.
        if (recordId == -1L) return;
        List<RecordPartListItem> currentList = (List<RecordPartListItem>) getRecordList().getValue();
        if (currentList == null || currentList.isEmpty()) return;
        item.setMarked(!item.isMarked());
        FeatureRepository repository = RepositoryHolder.repository;
        // The type token carries the full List<RecordPartListItem> type, which a class literal
        // would lose to erasure.
        Type type = new RecordPartListTypeToken().getType();
        String json = GsonHolder.gson.i(currentList, type);
        repository.queryById(recordId, new RecordFieldWriter(repository, json, 5));
        // 刷新 UI
        getRecordList().postValue(new ArrayList<>(currentList));
    }
}
