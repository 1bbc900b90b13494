/*
 * One callback type that serves a record detail screen, with the kind chosen at construction. Kind
 * 0 loads a stored record into the view model: title, part list, audio, summary and mind map. When
 * no summary or mind map is stored, it resumes polling from a task id saved under the record id.
 * Kinds 1 and 3 take final text-model results for the summary and the mind map, then show and
 * persist them. Kinds 2 and 4 report the matching errors. Any other kind deletes the record, its
 * audio file and both saved task ids.
 */
package app.chat2;

import android.content.SharedPreferences;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import app.config2.RepositoryHolder;
import app.config2.ResultCallback;
import constants.AppConstants;
import app.speech2.ResultCallback2;
import callbacks.FailureListener;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;

public final class SummaryResultCallback implements ResultCallback, ResultCallback2 {

  public final int kind;
  public final RecordDetailViewModel viewModel;

  public SummaryResultCallback(RecordDetailViewModel viewModel, int i) {
    this.kind = i;
    this.viewModel = viewModel;
  }

  @Override
  public final void onResult(Object param) {
    int i = kind;
    TaskState2 state = TaskState2.FAILED;
    TaskState2 saccess = TaskState2.SUCCESS;
    RecordDetailViewModel vm = viewModel;

    switch (i) {

      case 0:
        RecordInfoEntity record = (RecordInfoEntity)param;

        // A missing record is only logged, and no LiveData is changed.
        if (record == null) {
          FileLogger.logDebug("RecordSummaryViewModel", "获取录音信息失败");
          return;
        }

        // 标题
        if (vm.title == null) vm.title = new MutableLiveData<>();
        // An untitled record is named by its add time, as the record list names it.
        vm.title.postValue(record.title == null || record.title.isEmpty() ? AppUtils.formatDateTime(record.addTime) : record.title);

        // 分段列表
        String partJson = record.listData;
        if (!AppUtils.isBlank(partJson)) {
          Type listType = new RecordPartListTypeToken3().getType();
          List<RecordPartListItem> partList = (List<RecordPartListItem>) GsonHolder.gson.c(partJson, listType);
          // The part list is posted only when it is non-empty, so blank or empty listData leaves
          // getPartList's value unchanged.
          if (partList != null && !partList.isEmpty()) {
            vm.getPartList().postValue(partList);
          }
        }

        // 音频路径
        String audioPath = record.filePath;
        // Only an existing, non-empty .pcm file starts a background SaveRecordTask that targets an
        // .aac file in the app files directory, named by the formatted add time. progressLive
        // turns true first. An empty or missing .pcm posts "", and a path that is not .pcm is
        // posted as it is.
        if (!AppUtils.isBlank(audioPath) && audioPath.endsWith(".pcm")) {
          File pcm = new File(audioPath);
          if (pcm.exists() && pcm.length() > 0) {
            if (vm.progressLive == null) vm.progressLive = new MutableLiveData<>(false);
            vm.progressLive.postValue(true);

            String aacPath = AppUtils.appContext.getFilesDir() + AppConstants.separator + AppUtils.formatDateTime(record.addTime) + ".aac";
            File aac = new File(aacPath);
            // The parent directory is created only when the target file does not exist yet.
            if (!aac.exists()) {
              aac.getParentFile().mkdirs();
            }
            Thread thread = new Thread(new SaveRecordTask(vm, audioPath, aacPath, record, pcm, 2));
            thread.start();
          } else {
            vm.getMindMapDraft().postValue("");
          }
        } else {
          vm.getMindMapDraft().postValue(audioPath);
        }

        vm.lastQuery = record.textData;
        vm.language = record.lang;

        // 摘要文本
        String summary = record.summaryData;
        if (!AppUtils.isBlank(summary)) {
          // 已有摘要 → 直接展示
          vm.recordingDone = true;
          vm.getSummaryText().postValue(summary);
          vm.getSummaryState().postValue(saccess);
        } else {
          r_2 store = r_2.o();
          // The key uses the ViewModel's recordId, not record.lang. For example, recordId "42"
          // gives "summary_task_id_42".
          String sumKey = "summary_task_id_" + vm.recordId;
          String sumTaskId = ((SharedPreferences) store.c).getString(sumKey, null);
          if (!AppUtils.isBlank(sumTaskId)) {
            // 有进行中的异步任务，恢复轮询
            vm.summaryTaskId = sumTaskId;
            vm.getSummaryState().postValue(TaskState2.PROCESSING);
            vm.startSummaryPolling();
          } else {
            // With no saved task id the state goes back to IDLE and no polling starts.
            vm.getSummaryState().postValue(TaskState2.IDLE);
          }
        }

        // 思维导图文本
        String title = record.mindMapData;
        if (!AppUtils.isBlank(title)) {
          vm.mindMapDone = true;
          // The stored mind map goes through extractTrimmed before it is shown, while the stored
          // summary is posted as it is.
          vm.getMindMapText().postValue(AppUtils.extractTrimmed(title));
          vm.getMindMapState().postValue(saccess);
        } else {
          r_2 store = r_2.o();
          String titleKey = "mind_map_task_id_" + vm.recordId;
          String titleTaskId = ((SharedPreferences) store.c).getString(titleKey, null);
          if (!AppUtils.isBlank(titleTaskId)) {
            vm.mindMapTaskId = titleTaskId;
            vm.getMindMapState().postValue(TaskState2.PROCESSING);
            vm.startMindMapPolling();
          } else {
            vm.getMindMapState().postValue(TaskState2.IDLE);
          }
        }
        return;
      case 1:
        LLMData summaryData = (LLMData)param;
        // Only results in state 2 are used, and every other state is ignored. Because
        // recordRepository is nulled after the first handled result, any later result is skipped.
        if (summaryData.getState() == 2) {
          String text = summaryData.getText();
          if (vm.recordRepository != null) {
            vm.recordingDone = true;
            vm.summaryDone = false;

            // 更新摘要LiveData
            String cleaned = AppUtils.extractTrimmed(text);
            vm.getSummaryText().postValue(cleaned);

            // 持久化摘要
            RepositoryHolder.repository.setData(vm.recordId, cleaned);

            vm.getSummaryState().postValue(saccess);
            // The owner's summaryJob is stopped before the reference is dropped.
            vm.recordRepository.owner.summaryJob.stop();
            vm.recordRepository = null;
          }
        }
        return;
      case 2:
        ErrorMsg summaryError = (ErrorMsg)param;
        // An error counts only while a summary request is pending. Its message goes to that
        // request's onError, and the request is then dropped.
        if (vm.recordRepository != null) {
          vm.summaryDone = false;

          vm.getSummaryState().postValue(state);
          vm.recordRepository.onError(summaryError.getMessage());
          vm.recordRepository = null;
        }
        return;
      case 3:
        LLMData titleData = (LLMData)param;
        if (titleData.getState() == 2) {
          String text = titleData.getText();
          if (vm.chatRepository != null) {
            vm.mindMapDone = true;
            vm.mindMapInProgress = false;

            FileLogger.logDebug("RecordSummaryViewModel", "content " + text);
            String cleaned = AppUtils.extractTrimmed(text);
            FileLogger.logDebug("RecordSummaryViewModel", "cleanedContent " + cleaned);

            vm.getMindMapText().postValue(cleaned);

            // 持久化思维导图
            RepositoryHolder.repository.setTitle(vm.recordId, cleaned);

            vm.getMindMapState().postValue(saccess);
            // A mind-map success calls start on the owner's summaryJob, whereas a summary success
            // calls stop on it.
            vm.chatRepository.owner.summaryJob.start();
            vm.chatRepository = null;
          }
        }
        return;

      case 4:
        ErrorMsg titleError = (ErrorMsg)param;
        if (vm.chatRepository != null) {
          vm.mindMapInProgress = false;

          vm.getMindMapState().postValue(state);
          vm.chatRepository.onError(titleError.getMessage());

          vm.chatRepository = null;
        }
        return;
      default:
        // Deletes the record by id, then its audio file, then both saved task ids for the view
        // model's record id.
        RecordInfoEntity record2 = (RecordInfoEntity)param;
        RepositoryHolder.repository.deleteSimulInterpById(record2.id, new FailureListener(27));
        AppUtils.deleteFileIfExists(record2.filePath);
        vm.clearSummaryTask();
        vm.clearMindMapTask();
  }}
}
