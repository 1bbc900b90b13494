/*
 * Receives repository, transcription and AI-reply results for a RecordViewModel2 and turns them
 * into LiveData posts and database writes, with kind choosing the handler. Kind 0 loads a stored
 * record into the view model, resuming polling from task ids kept in SharedPreferences. Kinds 2
 * and 4 accept a finished summary or mind-map reply and kinds 3 and 5 their errors, each acting
 * only while recordTimer or playbackQueue is set and clearing it afterward; any other kind, 1
 * included, deletes the record. onData posts a new transcription's parts and, for a saved record,
 * writes them back through SaveSummaryCallback.
 */
package app.chat2;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import callbacks.FailureListener;

import app.config2.FeatureRepository;
import app.config2.ResultCallback;
import app.config2.RepositoryHolder;
import constants.AppConstants;
import app.logging.LogUtil;
import app.speech2.ResultCallback2;
import app.speech2.RtasrDataListener;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

/**
 * 录音摘要页的回调
 */
public final class CardRecordSummaryCallback implements ResultCallback, RtasrDataListener, ResultCallback2 {
    public final RecordViewModel2 viewModel;
    /**
     * Fixed per instance, so each instance serves one kind of result and the cast in onResult
     * depends on it.
     */
    public final int kind;

    public CardRecordSummaryCallback(RecordViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object result) {
        int kind = this.kind;
        TaskStatus failed = TaskStatus.FAILED;
        TaskStatus success = TaskStatus.SUCCESS;
        RecordViewModel2 viewModel = this.viewModel;

        TaskStatus state;
        switch (kind) {
            case 0:
                RecordInfoEntity recordInfo = (RecordInfoEntity) result;

                // A null record posts nothing at all, so observers keep whatever they held.
                if (recordInfo == null) {
                    FileLogger.logDebug("CardRecordSummaryViewModel","\u83b7\u53d6\u5f55\u97f3\u4fe1\u606f\u5931\u8d25");
                    return;
                }

                // 标题
                if (viewModel.recordListLive == null) {
                    // Created on first use so the title post below never hits a null field.
                    viewModel.recordListLive = new MutableLiveData<>();
                }
                viewModel.recordListLive.postValue(recordInfo.title);

                // 分段列表
                String json = recordInfo.listData;

                if (!AppUtils.isBlank(json)) {
                    // The TypeToken subclass keeps the element type that a List class literal
                    // loses to erasure, so Gson builds RecordPartListItem objects rather than
                    // maps.
                    Type type = new RecordPartListTypeToken().getType();
                    List<RecordPartListItem> list = (List) GsonHolder.gson.c(json, type);

                    // A blank JSON string, a null parse result and an empty list all post a new
                    // empty list, so observers always receive a list.
                    if (list != null && !list.isEmpty()) {
                        viewModel.getRecordList().postValue(list);
                    } else {
                        viewModel.getRecordList().postValue(new ArrayList<>());
                    }
                } else {
                    viewModel.getRecordList().postValue(new ArrayList<>());
                }

                // 音频文件，pcm 需先转为 aac
                String filePath = recordInfo.filePath;
                FileLogger.logDebug("CardRecordSummaryViewModel","filePath "+filePath);

                // Example: a non-empty "x.pcm" file shows progress and is converted on a thread
                // that later posts the AAC path; an "x.aac" path is posted unchanged; a missing or
                // zero-length PCM file posts an empty string; a blank path is posted as it is.
                if (!AppUtils.isBlank(filePath)) {
                    if (filePath.endsWith(".pcm")) {
                        File file = new File(filePath);
                        if (file.exists() && file.length() > 0) {
                            if (viewModel.progressLive == null) {
                                viewModel.progressLive = new MutableLiveData<>(false);
                            }
                            // Set here and set back to false by SaveRecordTask once conversion
                            // ends, whether it succeeds or fails.
                            viewModel.progressLive.postValue(true);

                            // The AAC name comes from the record's addTime, placed under the app's
                            // files directory plus AppConstants.recordDir.
                            String outputAacPath = AppUtils.appContext.getFilesDir()
                                    + AppConstants.recordDir
                                    + AppUtils.formatDateTime(recordInfo.addTime)
                                    + ".aac";

                            File outputFile = new File(outputAacPath);
                            if (!outputFile.exists()) {
                                // Missing parent folders are created before the conversion thread
                                // starts.
                                outputFile.getParentFile().mkdirs();
                            }

                            // Conversion runs on a new thread instead of the caller's; kind 1
                            // picks the RecordViewModel2 branch of SaveRecordTask.
                            new Thread(
                                    new SaveRecordTask(viewModel,filePath, outputAacPath,recordInfo,file,1)
                            ).start();
                        } else {
                            viewModel.getMindMapText().postValue("");
                        }
                    } else {
                        viewModel.getMindMapText().postValue(filePath);
                    }
                } else {
                    viewModel.getMindMapText().postValue(filePath);
                }

                // 转写文本
                viewModel.sessionId = recordInfo.textData;

                // The stored language goes to locale, which SaveSummaryCallback writes back when a
                // new transcription arrives.
                viewModel.locale = recordInfo.lang;

                // 摘要
                String summary = recordInfo.summaryData;

                TaskStatus idle = TaskStatus.IDLE;

                // A stored summary marks the record done; otherwise a task id saved under
                // "summary_task_id_" plus the record id, e.g. "summary_task_id_42" for record 42,
                // means a request is still running, so polling restarts; with neither, the state
                // is IDLE.
                if (!AppUtils.isBlank(summary)) {
                    viewModel.mindMapEnabled = true;
                    viewModel.getTranscriptList().postValue(summary);
                    viewModel.getSummaryStatus().postValue(success);
                } else {
                    // The key is read from the SharedPreferences held in field c of r_2.o(); a
                    // missing key returns null, which is handled like a blank id.
                    r_2 prefs = r_2.o();
                    String taskId = ((SharedPreferences) prefs.c).getString(
                            "summary_task_id_" + viewModel.recordId,
                            null
                    );

                    if (!AppUtils.isBlank(taskId)) {
                        viewModel.summaryTaskId = taskId;
                        state = TaskStatus.PROCESSING;
                        viewModel.getSummaryStatus().postValue(state);
                        viewModel.startSummaryPolling();
                    } else {
                        viewModel.getSummaryStatus().postValue(idle);
                    }
                }

                // 思维导图
                String mindMap = recordInfo.mindMapData;

                // Same scheme as the summary with the "mind_map_task_id_" key, except the stored
                // text is passed through extractTrimmed before posting.
                if (!AppUtils.isBlank(mindMap)) {
                    viewModel.summaryEnabled = true;
                    viewModel.getSummaryText().postValue(AppUtils.extractTrimmed(mindMap));
                    viewModel.getMindMapStatus().postValue(success);
                } else {
                    r_2 prefs = r_2.o();
                    String taskId = ((SharedPreferences) prefs.c).getString(
                            "mind_map_task_id_" + viewModel.recordId,
                            null
                    );

                    if (!AppUtils.isBlank(taskId)) {
                        viewModel.mindMapTaskId = taskId;
                        state = TaskStatus.PROCESSING;
                        viewModel.getMindMapStatus().postValue(state);
                        viewModel.startMindMapPolling();
                    } else {
                        viewModel.getMindMapStatus().postValue(idle);
                    }
                }

                break;
            case 2: {
                LLMData summaryReply = (LLMData) result;
                // Only replies with state 2 are handled; any other state is ignored and the
                // request stays pending.
                if (summaryReply.getState() == 2) {
                    String text = summaryReply.getText();
                    LogUtil.logText("LLM summary reply: ", text, "CardRecordSummaryViewModel");
                    // A null recordTimer means no summary request is pending, so a late or
                    // repeated reply changes nothing; it is cleared last, after onSummaryDone is
                    // reached through it.
                    if (viewModel.recordTimer != null) {
                        viewModel.mindMapEnabled = true;
                        viewModel.ready = false;
                        String trimmed = AppUtils.extractTrimmed(text);
                        viewModel.getTranscriptList().postValue(trimmed);
                        ExecutorService executor = FeatureRepository.executor;
                        // The trimmed summary is stored against recordId with setData, the same
                        // text the screen shows.
                        RepositoryHolder.repository.setData(viewModel.recordId, trimmed);
                        viewModel.getSummaryStatus().postValue(success);
                        viewModel.recordTimer.activity.aiController.onSummaryDone();
                        viewModel.recordTimer = null;
                    }
                }
                break;
            }
            case 3:
                ErrorMsg errorMsg = (ErrorMsg) result;
                // An error that arrives after completion is ignored. showText runs before the field
                // is cleared, since it is reached through it.
                if (viewModel.recordTimer != null) {
                    viewModel.ready = false;
                    viewModel.getSummaryStatus().postValue(failed);
                    viewModel.recordTimer.showText(errorMsg.getMessage());
                    viewModel.recordTimer = null;
                }
                break;
            case 4: {
                LLMData mindMapReply = (LLMData) result;
                if (mindMapReply.getState() == 2) {
                    String text = mindMapReply.getText();
                    LogUtil.logText("LLM mindmap reply: ", text, "CardRecordSummaryViewModel");
                    // Mirrors the summary case: playbackQueue marks a pending mind-map request,
                    // the trimmed text is stored with setTitle and onMindMapDone is called before
                    // the field is cleared.
                    if (viewModel.playbackQueue != null) {
                        viewModel.summaryEnabled = true;
                        viewModel.autoScrollEnabled = false;
                        String trimmed = AppUtils.extractTrimmed(text);
                        viewModel.getSummaryText().postValue(trimmed);
                        ExecutorService executor = FeatureRepository.executor;
                        RepositoryHolder.repository.setTitle(viewModel.recordId, trimmed);
                        viewModel.getMindMapStatus().postValue(success);
                        viewModel.playbackQueue.activity.aiController.onMindMapDone();
                        viewModel.playbackQueue = null;
                    }
                }
                break;
            }
            case 5:
                ErrorMsg errorMsg2 = (ErrorMsg) result;
                // As with summary errors, a late error is ignored, and showError is called before
                // the field is cleared because it is reached through it.
                if (viewModel.playbackQueue != null) {
                    viewModel.autoScrollEnabled = false;
                    viewModel.getMindMapStatus().postValue(failed);
                    viewModel.playbackQueue.showError(errorMsg2.getMessage());
                    viewModel.playbackQueue = null;
                }
                break;
            default: {
                // Deletes the row and its audio file, then cancels the summary and mind-map tasks
                // through the view model.
                RecordInfoEntity entity = (RecordInfoEntity) result;
                ExecutorService executor = FeatureRepository.executor;
                RepositoryHolder.repository.deleteSimulInterpById(entity.id, new FailureListener(26));
                AppUtils.deleteFileIfExists(entity.filePath);
                viewModel.cancelSummaryTask();
                viewModel.cancelMindMapTask();
                break;
            }
        }

    }

    @Override
    public void onData(RAASRData data) {
        // 分段列表
        ArrayList<RecordPartListItem> dataList = new ArrayList<>();
        // A null part list publishes an empty list. Each item carries the order id, segment text
        // and end time.
        if (data.getPartDataList() != null) {
            for (RAASRData.RAASRPartData part : data.getPartDataList()) {
                RecordPartListItem item = new RecordPartListItem(
                        data.getOrderId(),
                        part.getData(),
                        part.getEndTime()
                );
                dataList.add(item);
            }
        }
        RecordViewModel2 viewModel = this.viewModel;
        // The list is posted before any database work, so the screen updates whether or not a
        // stored record exists.
        viewModel.getRecordList().postValue(dataList);

        // 转写文本
        viewModel.sessionId = data.getTextData();

        // 已有记录时才更新数据库
        if (viewModel.recordId != -1L) {
            ExecutorService executor = FeatureRepository.executor;
            // -1 means the record has no stored row yet; otherwise the row is loaded and
            // SaveSummaryCallback writes this same list, the text and the current locale into it.
            RepositoryHolder.repository.queryById(viewModel.recordId, new SaveSummaryCallback(viewModel,dataList,data));
        }

    }

}
