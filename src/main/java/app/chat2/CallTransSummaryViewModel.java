/*
 * Holds the state of one call's transcript screen as lazily created LiveData: the transcript,
 * audio path, summary, mind map and their task states. The constructor builds two text models and
 * an optional real-time transcription client from the app config and licence, and each reports
 * back through a CallTransSummaryResultHandler. Summary and mind-map results arrive by polling. A
 * start method sets a running flag and schedules a CallTransPollTask on one shared single-thread
 * scheduler, and that task stops polling and clears the task id after too many tries. onCleared
 * cancels both polls, shuts the scheduler down and releases the real-time client.
 */
package app.chat2;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.speech2.AsrController;
import app.speech2.IflyLlmModel;
import app.speech2.LlmModelGptAzure;
import app.speech2.RaasrTranscriptionModel;
import app.ui.listeners.CallTransSummaryCallback;
import app.ui.listeners.CallTransSummaryCallbacks;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MultiComparator;

public class CallTransSummaryViewModel extends ViewModel {
    public long callId;
    public String transcriptText;
    public String languageCode;

    public MutableLiveData<List<ChatListItem>> transcriptList;
    public MutableLiveData<String> audioPath;
    public MutableLiveData<String> summaryText;
    public MutableLiveData<String> mindMapText;
    public MutableLiveData<String> title;
    public MutableLiveData<TaskStatus> summaryState;
    public MutableLiveData<TaskStatus> mindMapState;
    public MutableLiveData<Boolean> loading;

    public volatile boolean destroyed;
    public ScheduledFuture<?> summaryFuture;
    public ScheduledFuture<?> mindMapFuture;

    /**
     * One thread serves both polls, so a summary poll and a mind-map poll never run at the same
     * moment.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public String summaryTaskId;
    public String mindMapTaskId;
    public int summaryRetries = 0;
    public int mindMapRetries = 0;
    public boolean summaryRunning = false;
    public boolean mindMapRunning = false;

    public final AsrController micRecognizer;
    public final AsrController speakerRecognizer;
    public final RaasrTranscriptionModel realtimeClient;
    public final boolean realtimeEnabled;

    public CallTransSummaryCallback summaryJob;
    public CallTransSummaryCallbacks mindMapJob;

    public boolean summaryReady;
    public boolean mindMapReady;
    public boolean summaryCancelled;
    public boolean mindMapCancelled;

    public CallTransSummaryViewModel() {
        this.callId = -1L;
        AppConfig config = AppStateHolder.state;
        // Real-time transcription exists only in speaking mode with the mic disabled. In every
        // other case realtimeClient stays null, and onCleared checks for that.
        this.realtimeEnabled = config.isSpeakingMode() && !config.isMicEnabled;
        this.realtimeClient = this.realtimeEnabled ? new RaasrTranscriptionModel(true) : null;
        if (realtimeClient != null) {
            realtimeClient.resultListener = new CallTransSummaryResultHandler(this, 5);
        }

        boolean canUseLocal = config.canUseLocal();
        boolean sdkMode = LicenseManagerHolder.manager.aiPlatform == 1;
        // Both models come from the local SDK only when local use is allowed and the licence's AI
        // platform is 1. Otherwise both are Azure GPT models.
        boolean useSdk = canUseLocal && sdkMode;
        this.micRecognizer = useSdk ? new IflyLlmModel() : new LlmModelGptAzure(false);
        this.speakerRecognizer = useSdk ? new IflyLlmModel() : new LlmModelGptAzure(false);
        micRecognizer.removeResultCallback(new CallTransSummaryResultHandler(this, 1));
        micRecognizer.addResultCallback(new CallTransSummaryResultHandler(this, 2));
        speakerRecognizer.removeResultCallback(new CallTransSummaryResultHandler(this, 3));
        speakerRecognizer.addResultCallback(new CallTransSummaryResultHandler(this, 4));
    }

    @Override
    public final void onCleared() {
        // The polls are cancelled before shutdown so that no queued poll runs against a cleared
        // view model.
        stopSummaryPolling();
        stopMindMapPolling();
        scheduler.shutdown();
        if (realtimeClient != null) {
            realtimeClient.release();
        }
    }

    /**
     * Joins two texts with a newline and drops a blank side. For example, "a" and "b" give "a\nb",
     * while "" and "b" give "b".
     */
    public static String mergeText(String leftValue, String rightValue) {
        if (AppUtils.isBlank(leftValue)) {
            return rightValue;
        }
        if (AppUtils.isBlank(rightValue)) {
            return leftValue;
        }
        return leftValue + "\n" + rightValue;
    }

    /**
     * Builds a new item from every field of the original plus its playing flag, so merging can
     * edit the copy and leave the caller's list as it was.
     */
    public static ChatListItem copyItem(ChatListItem item) {
        ChatListItem copy = new ChatListItem(item.getId(), item.getSrc(), item.getSrcLang(), item.getTrans(), item.getTransLang(), item.getRole(), item.getTime());
        copy.setPlaying(item.isPlaying());
        return copy;
    }

    public static void logTranscription(ArrayList<ChatListItem> list, String roleLabel) {
        FileLogger.logDebug("CallTransSummaryViewModel", "transcription " + roleLabel + " list size=" + list.size());
        for (int i = 0; i < list.size(); i++) {
            ChatListItem item = list.get(i);
            FileLogger.logDebug("CallTransSummaryViewModel", "transcription " + roleLabel + "[" + i + "]=" + item);
        }
    }

    /**
     * Removes ASCII and fullwidth commas that sit just before any trailing whitespace, and keeps
     * the whitespace. For example, "ok, " gives end 3 and commaStart 2, so the result is "ok" + "
     * " = "ok ".
     */
    public static String stripTrailingComma(String text) {
        if (AppUtils.isBlank(text)) {
            return text;
        }
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        int commaStart = end;
        while (commaStart > 0) {
            char c = text.charAt(commaStart - 1);
            if (c != '\uFF0C' && c != ',') {
                break;
            }
            commaStart--;
        }
        // With no comma found, the original string is returned unchanged.
        if (commaStart == end) {
            return text;
        }
        return text.substring(0, commaStart) + text.substring(end);
    }

    /**
     * Returns a new list in which each run of neighbouring same-role lines is joined into one
     * item. Null items and blank-source items are dropped, and an empty input gives an empty list.
     */
    public static ArrayList<ChatListItem> mergeTranscript(List<ChatListItem> list) {
        ArrayList<ChatListItem> merged = new ArrayList<>();
        if (!list.isEmpty()) {
            ArrayList<ChatListItem> sorted = new ArrayList<>(list);
            sorted.sort(new MultiComparator(3));
            for (ChatListItem item : sorted) {
                if (item != null && !AppUtils.isBlank(item.getSrc())) {
                    if (merged.isEmpty()) {
                        merged.add(copyItem(item));
                    } else {
                        ChatListItem last = merged.get(merged.size() - 1);
                        long diff = item.getTime() - last.getTime();
                        // The gap is measured from the merged item's own time, not from the
                        // previous raw line. For example, role-1 lines at 1000, 3500 and 4500 ms
                        // merge the first two (gap 2500), but the third starts a new item because
                        // 4500 − 1000 = 3500 > 3000.
                        if (last.getRole() != item.getRole() || diff < 0L || diff > 3000L) {
                            merged.add(copyItem(item));
                        } else {
                            last.setSrc(mergeText(last.getSrc(), item.getSrc()));
                            last.setTrans(mergeText(last.getTrans(), item.getTrans()));
                            if (item.getTime() < last.getTime()) {
                                last.setTime(item.getTime());
                            }
                        }
                    }
                }
            }
            // Trailing commas are trimmed only after merging, so commas between joined lines are
            // kept.
            for (ChatListItem item : merged) {
                item.setSrc(stripTrailingComma(item.getSrc()));
                item.setTrans(stripTrailingComma(item.getTrans()));
            }
        }
        return merged;
    }

    /**
     * Maps the stored code to one of cn, en, ko, ru, es, fr or ja by its part before the first
     * "-". For example, "fr-FR" gives "fr", "de" gives "en", "zh-CN" first gives "en" and is then
     * overridden to "cn", and a blank code gives "cn".
     */
    public final String getLanguageCode() {
        if (AppUtils.isBlank(languageCode)) {
            return "cn";
        }
        String[] parts = languageCode.split("-");
        String lang = parts[0];
        String result = lang;
        if (!"cn".equals(lang) && !"en".equals(lang) && !"ko".equals(lang) && !"ru".equals(lang) && !"es".equals(lang) && !"fr".equals(lang) && !"ja".equals(lang)) {
            result = "en";
        }
        if ("zh".equals(lang) || lang.startsWith("cn")) {
            result = "cn";
        }
        return result;
    }

    public final MutableLiveData<String> getSummaryText() {
        if (summaryText == null) {
            summaryText = new MutableLiveData<>();
        }
        return summaryText;
    }

    public final MutableLiveData<String> getMindMapText() {
        if (mindMapText == null) {
            mindMapText = new MutableLiveData<>();
        }
        return mindMapText;
    }

    /**
     * The state LiveData starts at IDLE, so observers see a value before any polling starts.
     */
    public final MutableLiveData<TaskStatus> getSummaryState() {
        if (summaryState == null) {
            summaryState = new MutableLiveData<>(TaskStatus.IDLE);
        }
        return summaryState;
    }

    public final MutableLiveData<TaskStatus> getMindMapState() {
        if (mindMapState == null) {
            mindMapState = new MutableLiveData<>(TaskStatus.IDLE);
        }
        return mindMapState;
    }

    public final MutableLiveData<String> getAudioPath() {
        if (audioPath == null) {
            audioPath = new MutableLiveData<>();
        }
        return audioPath;
    }

    public final MutableLiveData<List<ChatListItem>> getTranscriptList() {
        if (transcriptList == null) {
            transcriptList = new MutableLiveData<>();
        }
        return transcriptList;
    }

    /**
     * Does nothing while a poll is already running or when there is no task id. The first query
     * runs 5 s after the call, and each later query runs 10 s after the previous run finishes, so
     * the task gives up after about 135 s plus query time.
     */
    public final void startSummaryPolling() {
        if (summaryRunning || AppUtils.isBlank(summaryTaskId)) {
            return;
        }
        summaryRunning = true;
        summaryRetries = 0;
        getSummaryState().postValue(TaskStatus.PROCESSING);
        Runnable task = new CallTransPollTask(this, 0);
        summaryFuture = scheduler.scheduleWithFixedDelay(task, 5000L, 10000L, TimeUnit.MILLISECONDS);
    }

    public final void startMindMapPolling() {
        if (mindMapRunning || AppUtils.isBlank(mindMapTaskId)) {
            return;
        }
        mindMapRunning = true;
        mindMapRetries = 0;
        getMindMapState().postValue(TaskStatus.PROCESSING);
        Runnable task = new CallTransPollTask(this, 1);
        mindMapFuture = scheduler.scheduleWithFixedDelay(task, 5000L, 10000L, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) may interrupt a run in progress. The poll task also calls this on itself, and
     * resetting the flag lets startSummaryPolling schedule again.
     */
    public final void stopSummaryPolling() {
        summaryRunning = false;
        if (summaryFuture != null) {
            summaryFuture.cancel(true);
            summaryFuture = null;
        }
    }

    public final void stopMindMapPolling() {
        mindMapRunning = false;
        if (mindMapFuture != null) {
            mindMapFuture.cancel(true);
            mindMapFuture = null;
        }
    }

    /**
     * The key is built from callId. For example, callId 7 gives "summary_task_id_7". The in-memory
     * id is then nulled so that polling cannot restart without a new id.
     */
    public final void clearSummaryTask() {
        r_2.o().B("summary_task_id_" + callId);
        summaryTaskId = null;
    }

    public final void clearMindMapTask() {
        r_2.o().B("mind_map_task_id_" + callId);
        mindMapTaskId = null;
    }
}
