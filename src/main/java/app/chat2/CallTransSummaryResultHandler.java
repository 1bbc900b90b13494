/*
 * Writes the asynchronous results behind a call summary screen into a CallTransSummaryViewModel.
 * As an RtasrDataListener it turns transcription parts into ChatListItem rows, merges and posts
 * them, and builds an "A:"/"B:" transcript; if the call has an id, it then hands the rows to
 * DispatchCallback type 0 for saving. As a ResultCallback the constructor's type picks the branch:
 * 0 loads a stored call into the view model and resumes pending summary or mind-map polling, and 1
 * to 4 apply LLM replies or errors. Any other type queues a DatabaseTask for a call, deletes its
 * audio file and clears both tasks.
 */
package app.chat2;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.database.entity.CallTransInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.config2.DatabaseTask;
import app.config2.FeatureRepository;
import app.config2.RecordFieldWriter;
import app.config2.RepositoryHolder;
import app.config2.ResultCallback;
import app.speech2.ResultCallback2;
import app.speech2.RtasrDataListener;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import callbacks.FailureListener;
import app.logging.LogUtil;

public final class CallTransSummaryResultHandler implements ResultCallback, ResultCallback2, RtasrDataListener {
    public final CallTransSummaryViewModel viewModel;

    /**
     * Picks the onResult branch: 0 is a stored CallTransInfoEntity, 1 and 3 are LLMData replies, 2
     * and 4 are ErrorMsg, and any other value is an entity to remove.
     */
    public final int type;

    public CallTransSummaryResultHandler(CallTransSummaryViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(RAASRData data) {
        FileLogger.logDebug(
                "CallTransSummaryViewModel",
                "transcription raw data orderId=" + data.getOrderId()
                        + ", duration=" + data.getDuration()
                        + ", textData=" + data.getTextData());

        // This first list keeps blank parts and only feeds the "raw" log, so it can be compared
        // with the filtered list built below.
        ArrayList<ChatListItem> rawChats = new ArrayList<>();

        if (data.getPartDataList() != null) {
            int index = 0;
            for (RAASRData.RAASRPartData partData : data.getPartDataList()) {
                if (partData == null) continue;
                Integer channel = partData.getChannel();
                // Ids are orderId, "_" and a counter that advances only for parts actually added,
                // for example "x_0", "x_1".
                rawChats.add(new ChatListItem(
                        data.getOrderId() + "_" + index,
                        partData.getData(),
                        viewModel.languageCode,
                        "", "",
                        channel == null ? Role.A : channel.intValue() == 0 ? Role.B : Role.A,
                        partData.getStartTime()));
                index++;
            }
        }
        CallTransSummaryViewModel.logTranscription(rawChats, "raw");

        ArrayList<ChatListItem> chatItems = new ArrayList<>();

        if (data.getPartDataList() != null) {
            int index = 0;
            // Iterates a copy of the part list, so the loop works on a snapshot of the parts.
            for (RAASRData.RAASRPartData partData : new ArrayList<>(data.getPartDataList())) {
                // Blank parts are skipped without advancing index, so ids stay dense: parts "hi",
                // " ", "ok" become "_0" and "_1".
                if (partData == null || AppUtils.isBlank(partData.getData())) continue;

                Integer channel = partData.getChannel();
                // Channel 0 becomes Role.B; any other channel, or a missing one, becomes Role.A.
                chatItems.add(new ChatListItem(
                        data.getOrderId() + "_" + index,
                        partData.getData(),
                        viewModel.languageCode,
                        "",
                        "",
                        channel == null ? Role.A : channel.intValue() == 0 ? Role.B : Role.A,
                        partData.getStartTime()));
                index++;
            }
        }

        // When no part carries text, the whole textData becomes one Role.A item with start time 0
        // and the bare orderId as its id.
        if (chatItems.isEmpty() && !AppUtils.isBlank(data.getTextData())) {
            chatItems.add(new ChatListItem(
                    data.getOrderId(),
                    data.getTextData(),
                    viewModel.languageCode,
                    "", "",
                    Role.A,
                    0L));
        }

        // The merged list, not the per-part list, is what gets posted, turned into the transcript
        // and saved.
        chatItems = CallTransSummaryViewModel.mergeTranscript(chatItems);
        CallTransSummaryViewModel.logTranscription(chatItems, "normalized");

        if (viewModel.transcriptList == null) {
            viewModel.transcriptList = new MutableLiveData();
        }
        viewModel.transcriptList.postValue(chatItems);

        String transcript = data.getTextData();

        // Rebuilds the transcript from the merged items as lines like "B: hello\n"; if no item has
        // text, the service's textData is kept as it is.
        if (!chatItems.isEmpty()) {
            StringBuilder transcriptBuilder = new StringBuilder();

            for (ChatListItem item : chatItems) {
                if (item == null || AppUtils.isBlank(item.getSrc())) {
                    continue;
                }

                transcriptBuilder.append(item.getRole() == Role.B ? "B: " : "A: ")
                        .append(item.getSrc())
                        .append("\n");
            }

            if (transcriptBuilder.length() != 0) {
                transcript = transcriptBuilder.toString();
            }
        }

        // Kept on the view model so that DispatchCallback type 0 can copy it into the entity's
        // textData.
        viewModel.transcriptText = transcript;

        long id = viewModel.callId;
        //保存数据
        if (id != -1) {
            FeatureRepository repository = RepositoryHolder.repository;
            DispatchCallback callback = new DispatchCallback(this.viewModel, 0, chatItems);
            // The callback is DispatchCallback type 0, which expects the stored
            // CallTransInfoEntity, writes the rows as JSON together with the transcript and
            // language code, and queues an insert.
            repository.deleteRecordById(id, callback);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        switch (type) {
            case 0: {
                CallTransSummaryViewModel viewModel = this.viewModel;
                CallTransInfoEntity data = (CallTransInfoEntity) result;
                TaskStatus idle = TaskStatus.IDLE;
                TaskStatus processing = TaskStatus.PROCESSING;
                TaskStatus success = TaskStatus.SUCCESS;
                FileLogger.logDebug("CallTransSummaryViewModel", "fetchRecordInfo data = " + data);

                // A null entity leaves the view model untouched, including the summary and
                // mind-map states.
                if (data != null) {
                    if (viewModel.title == null) {
                        viewModel.title = new MutableLiveData();
                    }

                    // An untitled call is named by its time, as its row in the call records list.
                    viewModel.title.postValue(data.title == null || data.title.isEmpty() ? AppUtils.formatDateTime(data.addTime) : data.title);

                    String chatListData = data.listData;
                    List<ChatListItem> chatList = null;
                    if (!AppUtils.isBlank(chatListData)) {
                        // Rows are parsed from the stored JSON; a merged copy is posted, but the
                        // unmerged chatList is what the translation check below reads.
                        chatList = (List<ChatListItem>) GsonHolder.gson.c(chatListData, new ChatListTypeToken2().getType());
                        if (chatList != null && !chatList.isEmpty()) {
                            ArrayList<ChatListItem> mergedList = CallTransSummaryViewModel.mergeTranscript(chatList);
                            if (viewModel.transcriptList == null) {
                                viewModel.transcriptList = new MutableLiveData();
                            }
                            viewModel.transcriptList.postValue(mergedList);
                        }
                    }

                    // 类型为 2，或类型不为 1 且没有任何译文时为 true
                    boolean untranslated = false;
                    int recordType = data.recordType;

                    // Worked cases: recordType 2 gives true and 1 gives false. Any other type
                    // gives false as soon as one row has non-blank trans, and true otherwise,
                    // including when no rows were parsed. The labelled break leaves the block
                    // before untranslated is set to true.
                    outer:
                    if (recordType != 2) {
                        if (recordType == 1) {
                            untranslated = false;
                        } else if (chatList != null) {
                            for (ChatListItem item : chatList) {
                                if (item != null && !AppUtils.isBlank(item.getTrans())) {
                                    untranslated = false;
                                    break outer;
                                }
                            }
                            untranslated = true;
                        } else {
                            untranslated = true;
                        }
                    } else {
                        untranslated = true;
                    }

                    // The flag stored in destroyed sets loading to true only when realtimeEnabled
                    // is also set.
                    viewModel.destroyed = untranslated;
                    if (viewModel.loading == null) {
                        viewModel.loading = new MutableLiveData(Boolean.FALSE);
                    }

                    viewModel.loading.postValue(viewModel.realtimeEnabled && viewModel.destroyed);

                    MutableLiveData mindMapLiveData = viewModel.getAudioPath();
                    mindMapLiveData.postValue(data.filePath);
                    viewModel.transcriptText = data.textData;
                    viewModel.languageCode = data.langOur;
                    String summaryData = data.summaryData;
                    // A stored summary wins. Otherwise a task id saved under
                    // "summary_task_id_<callId>" resumes polling, and with neither the state is
                    // IDLE; callId 7, for example, reads the key "summary_task_id_7".
                    if (!AppUtils.isBlank(summaryData)) {
                        viewModel.summaryReady = true;
                        viewModel.getSummaryText().postValue(summaryData);
                        viewModel.getSummaryState().postValue(success);
                    } else {
                        r_2 store = r_2.o();
                        String summaryKey = "summary_task_id_" + viewModel.callId;
                        // getString returns the null default when the key is absent.
                        String summaryTaskId = ((SharedPreferences) store.c).getString(summaryKey, null);
                        if (!AppUtils.isBlank(summaryTaskId)) {
                            viewModel.summaryTaskId = summaryTaskId;
                            viewModel.getSummaryState().postValue(processing);
                            viewModel.startSummaryPolling();
                        } else {
                            viewModel.getSummaryState().postValue(idle);
                        }
                    }

                    String mindMapData = data.mindMapData;
                    if (!AppUtils.isBlank(mindMapData)) {
                        viewModel.mindMapReady = true;
                        // Unlike the stored summary, the stored mind-map text goes through
                        // extractTrimmed before it is posted.
                        String mindMapText = AppUtils.extractTrimmed(mindMapData);
                        viewModel.getMindMapText().postValue(mindMapText);
                        viewModel.getMindMapState().postValue(success);
                    } else {
                        r_2 store = r_2.o();
                        // Same resume rule as the summary, keyed by "mind_map_task_id_<callId>".
                        String mindMapKey = "mind_map_task_id_" + viewModel.callId;
                        String mindMapTaskId = ((SharedPreferences) store.c).getString(mindMapKey, null);
                        if (!AppUtils.isBlank(mindMapTaskId)) {
                            viewModel.mindMapTaskId = mindMapTaskId;
                            viewModel.getMindMapState().postValue(processing);
                            viewModel.startMindMapPolling();
                        } else {
                            viewModel.getMindMapState().postValue(idle);
                        }
                    }
                }
                break;
            }
            case 1: {
                CallTransSummaryViewModel viewModel = this.viewModel;
                LLMData data = (LLMData) result;
                // Only replies in state 2 are handled; any other state returns without touching
                // the view model.
                if (data.getState() != 2) {
                    break;
                }

                String text = data.getText();
                LogUtil.logWithPrefix("LLM summary reply: ", text, "CallTransSummaryViewModel");
                // Applied only while mindMapJob is set; clearing it at the end turns any later
                // reply into a no-op.
                if (viewModel.mindMapJob == null) {
                    break;
                }

                viewModel.summaryReady = true;
                viewModel.summaryCancelled = false;
                text = AppUtils.extractTrimmed(text);
                viewModel.getSummaryText().postValue(text);

                FeatureRepository repository = RepositoryHolder.repository;
                long callId = viewModel.callId;
                // The callback carries the repository, the trimmed text and field code 4; the
                // mind-map branch passes code 6 instead.
                repository.deleteRecordById(callId, new RecordFieldWriter(repository, text, 4));

                viewModel.getSummaryState().postValue(TaskStatus.SUCCESS);
                // The activity's controller is told only after the text and the SUCCESS state have
                // been posted.
                viewModel.mindMapJob.activity.controller.onSummaryReady();
                viewModel.mindMapJob = null;
                break;
            }
            case 2: {
                CallTransSummaryViewModel viewModel = this.viewModel;
                ErrorMsg data = (ErrorMsg) result;
                // Errors that arrive after the job has been cleared are ignored.
                if (viewModel.mindMapJob == null) {
                    break;
                }

                viewModel.summaryCancelled = false;
                viewModel.getSummaryState().postValue(TaskStatus.FAILED);
                viewModel.mindMapJob.onSummaryResult(data.getMessage());
                viewModel.mindMapJob = null;
                break;
            }
            case 3: {
                CallTransSummaryViewModel viewModel = this.viewModel;
                LLMData data = (LLMData) result;
                if (data.getState() != 2) {
                    break;
                }

                String text = data.getText();
                LogUtil.logWithPrefix("LLM mindmap reply: ", text, "CallTransSummaryViewModel");
                // Mirrors case 1, but it is gated by summaryJob and posts to the mind-map text and
                // state.
                if (viewModel.summaryJob == null) {
                    break;
                }

                viewModel.mindMapReady = true;
                viewModel.mindMapCancelled = false;
                text = AppUtils.extractTrimmed(text);
                viewModel.getMindMapText().postValue(text);

                FeatureRepository repository = RepositoryHolder.repository;
                long callId = viewModel.callId;
                repository.deleteRecordById(callId, new RecordFieldWriter(repository, text, 6));

                viewModel.getMindMapState().postValue(TaskStatus.SUCCESS);
                viewModel.summaryJob.activity.controller.onMindMapReady();
                viewModel.summaryJob = null;
                break;
            }
            case 4: {
                CallTransSummaryViewModel viewModel = this.viewModel;
                ErrorMsg data = (ErrorMsg) result;
                // Mirrors case 2 for the mind map: it posts FAILED, passes the message to
                // summaryJob.showSummary and clears the job.
                if (viewModel.summaryJob == null) {
                    break;
                }

                ErrorMsg err = data;
                viewModel.mindMapCancelled = false;
                viewModel.getMindMapState().postValue(TaskStatus.FAILED);
                viewModel.summaryJob.showSummary(err.getMessage());
                viewModel.summaryJob = null;
                break;
            }
            default: {
                CallTransSummaryViewModel viewModel = this.viewModel;
                CallTransInfoEntity data = (CallTransInfoEntity) result;
                
                ExecutorService executor = FeatureRepository.executor;
                FeatureRepository repository = RepositoryHolder.repository;
                long callId = data.id;
                FailureListener listener = new FailureListener(22);
                // The DatabaseTask gets the call id, a FailureListener and operation code 2; the
                // file deletion and task clearing below run at once, without waiting for it.
                executor.execute(new DatabaseTask(repository, callId, listener, 2));
                
                AppUtils.deleteFileIfExists(data.filePath);
                viewModel.clearSummaryTask();
                viewModel.clearMindMapTask();
                break;
            }
        }
    }
}
