/*
 * Converts a recorded PCM file to AAC and updates the database, with kind choosing which view
 * model is served. Kind 0 finishes a live RecordViewModel recording: it builds a RecordInfoEntity
 * from the segment maps, inserts it with a DispatchCallback and resets the segments. Kind 1
 * (RecordViewModel2) and any other kind (RecordDetailViewModel) repoint an existing record at the
 * AAC file and post the path and the end of progress.
 */
package app.chat2;

import app.task3.ActivityResultCallback;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import callbacks.FailureListener;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.util3.AppUtils;
import app.util3.GsonHolder;

/**
 * 转换录音文件并保存录音记录的任务
 */
public final class SaveRecordTask implements Runnable {
    public final int kind;
    public final androidx.lifecycle.ViewModel viewModel;
    public final String filePath;
    public final String targetPath;
    /**
     * Kind 0: the title string; other kinds: the RecordInfoEntity to update.
     */
    public final Object entity;
    /**
     * Kind 0: the ActivityResultCallback handed to DispatchCallback; other kinds: the source PCM
     * File deleted after a successful conversion.
     */
    public final Object file;

    public SaveRecordTask(androidx.lifecycle.ViewModel viewModel, String filePath, String targetPath, Object entity, Object file, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.filePath = filePath;
        this.targetPath = targetPath;
        this.entity = entity;
        this.file = file;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object file = this.file;
        Object entity = this.entity;
        String targetPath = this.targetPath;
        String filePath = this.filePath;
        androidx.lifecycle.ViewModel viewModel = this.viewModel;

        switch (kind) {
            case 0:
                RecordViewModel viewModel2 = (RecordViewModel) viewModel;
                String title = (String) entity;
                ActivityResultCallback callback = (ActivityResultCallback) file;
                // 保存录音
                LinkedHashMap partialResult = viewModel2.partialSegments;
                LinkedHashMap finalResult = viewModel2.finalSegments;
                // On failure the PCM file is kept and the record points at its path, so the entry
                // still refers to existing audio data.
                boolean isOk1 = AppUtils.convertPcmToAac(filePath, targetPath);
                if (isOk1) {
                    File oldFile = new File(filePath);
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                } else {
                    targetPath = filePath;
                }
                // 保存到数据库
                ArrayList dataList = new ArrayList<>(finalResult.values());
                // Both lists are copied from the maps before the maps are cleared below, so the
                // saved record is unaffected; LinkedHashMap keeps insertion order.
                ArrayList dataList2 = new ArrayList<>(partialResult.values());
                RecordInfoEntity record = new RecordInfoEntity();
                // -1 means nothing was saved yet; otherwise the id of the earlier save is reused
                // for this insert.
                if (viewModel2.recordId != -1L) {
                    record.id = viewModel2.recordId;
                }
                record.title = title;
                // A startTime of 0 or less falls back to the current time.
                record.addTime = (viewModel2.startTime > 0L) ? viewModel2.startTime : System.currentTimeMillis();
                record.duration = viewModel2.recorder.getElapsedMillis();
                record.filePath = targetPath;
                Type type = new RecordPartListTypeTokenB().getType();
                // Final segments become the JSON part list through gson.i with the
                // RecordPartListTypeTokenB type.
                record.listData = GsonHolder.gson.i(dataList, type);
                StringBuilder sb = new StringBuilder();
                // Partial segments are joined with no separator, e.g. "Hel" and "lo" give "Hello".
                for (Object full : dataList2) {
                    sb.append(((RTASRData) full).getData());
                }
                String fullText = sb.toString();
                record.textData = fullText;
                // The language column is filled from recordTitle.
                record.lang = viewModel2.recordTitle;
                ExecutorService executor = FeatureRepository.executor;
                // Kind 3 of DispatchCallback gets the insert's result together with the caller's
                // callback.
                DispatchCallback resultCallback = new DispatchCallback(viewModel2, 3, callback);
                RepositoryHolder.repository.insertRecord(record, resultCallback);
                // 清理
                finalResult.clear();
                partialResult.clear();
                // An empty list replaces the state data once the segments are cleared.
                viewModel2.getStateData().postValue(new ArrayList<>());
                break;
            case 1:
                RecordViewModel2 viewModel3 = (RecordViewModel2) viewModel;
                RecordInfoEntity record2 = (RecordInfoEntity) entity;
                File audioFile = (File) file;
                // On success the record is saved again with the AAC path, the PCM file removed and
                // the path posted; on failure an empty string is posted and the record and PCM
                // file stay as they were.
                boolean isOk2 = AppUtils.convertPcmToAac(filePath, targetPath);
                if (isOk2) {
                    record2.filePath = targetPath;
                    ExecutorService executor3 = FeatureRepository.executor;
                    RepositoryHolder.repository.insertRecord(record2, new FailureListener(24));
                    audioFile.delete();
                    viewModel3.getMindMapText().postValue(targetPath);
                } else {
                    viewModel3.getMindMapText().postValue("");
                }
                // Progress is cleared in both outcomes, creating the field if the view model never
                // had one.
                if (viewModel3.progressLive == null) {
                    viewModel3.progressLive = new MutableLiveData<>(false);
                }
                viewModel3.progressLive.postValue(false);
                break;
            default:
                RecordDetailViewModel detailViewModel = (RecordDetailViewModel) viewModel;
                RecordInfoEntity entity2 = (RecordInfoEntity) entity;
                File file2 = (File) file;
                // Same steps as kind 1, for RecordDetailViewModel and its getMindMapDraft.
                boolean isOk3 = AppUtils.convertPcmToAac(filePath, targetPath);
                if (isOk3) {
                    entity2.filePath = targetPath;
                    ExecutorService executor4 = FeatureRepository.executor;
                    RepositoryHolder.repository.insertRecord(entity2, new FailureListener(24));
                    file2.delete();
                    detailViewModel.getMindMapDraft().postValue(targetPath);
                } else {
                    detailViewModel.getMindMapDraft().postValue("");
                }
                if (detailViewModel.progressLive == null) {
                    detailViewModel.progressLive = new MutableLiveData<>(false);
                }
                detailViewModel.progressLive.postValue(false);
                break;
        }
    }
}
