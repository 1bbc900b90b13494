/*
 * Handles the two repository results behind the record list, chosen by kind. Kind 0 turns a list
 * of RecordInfoEntity into CardRecordListItem rows, handling leftover .pcm paths on the way, and
 * posts the rows to the view model's recordList. Any other kind takes a delete result. When that
 * result is true, it reloads the list by queueing TaskDispatcher kind 12 with a new kind-0
 * callback on FeatureRepository.executor.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import android.text.TextUtils;

import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.service.CardRecordBgService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ai.dispatch.TaskDispatcher;
import callbacks.FailureListener;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.ResultCallback;
import app.constants.AppConstants;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.work.TaskRunner;

public final class RecordListCallback implements ResultCallback {
    public final int kind;
    public final RecordListViewModel viewModel;

    public RecordListCallback(RecordListViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override // app.config2.ResultCallback
    public final void onResult(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 0:
                List<RecordInfoEntity> list = (List) obj;
                ArrayList arrayList = new ArrayList();
                for (RecordInfoEntity recordInfoEntity : list) {
                    String str = recordInfoEntity.filePath;
                    long j = recordInfoEntity.id;
                    // the record the background service is currently writing is left untouched
                    boolean inProgress = false;
                    // Only positive ids are compared with the background service's sessionId, so a
                    // record with id 0 or less is never treated as in progress.
                    if (j > 0) {
                        inProgress = CardRecordBgService.sessionId.get() == j;
                    } else {
                        MutableLiveData recordState = CardRecordBgService.recordState;
                    }
                    // Only records not in progress whose path is a non-blank .pcm file are
                    // touched; other paths pass through unchanged.
                    if (!inProgress && !AppUtils.isBlank(str) && str.endsWith(".pcm")) {
                        File file = new File(str);
                        // For a missing or empty .pcm file, the path is blanked and the entity is
                        // passed to insertRecord.
                        if (!file.exists() || file.length() <= 0) {
                            recordInfoEntity.filePath = "";
                            FeatureRepository featureRepository = RepositoryHolder.repository;
                            ExecutorService executorService = FeatureRepository.executor;
                            featureRepository.insertRecord(recordInfoEntity, new FailureListener(24));
                        } else {
                            // The target path is the files dir, then AAC_DIR, then the formatted
                            // addTime, then .aac; its parent folders are made only when the target
                            // does not exist yet.
                            String str2 = AppUtils.appContext.getFilesDir() + AppConstants.AAC_DIR + AppUtils.formatDateTime(recordInfoEntity.addTime) + ".aac";
                            File file2 = new File(str2);
                            if (!file2.exists()) {
                                file2.getParentFile().mkdirs();
                            }
                            // The pcm and .aac paths, the entity and the source file go to
                            // TaskRunner kind 1 on a new thread. The entity's path switches to the
                            // .aac target at once, without waiting for that thread.
                            new Thread(new TaskRunner(str, str2, recordInfoEntity, file, 1)).start();
                            recordInfoEntity.filePath = str2;
                        }
                    }
                    CardRecordListItem cardRecordListItem = new CardRecordListItem();
                    cardRecordListItem.setId(recordInfoEntity.id);
                    cardRecordListItem.setAddTime(recordInfoEntity.addTime);
                    String str3 = recordInfoEntity.title;
                    // An empty title falls back to the formatted addTime.
                    if (TextUtils.isEmpty(str3)) {
                        str3 = AppUtils.formatDateTime(recordInfoEntity.addTime);
                    }
                    cardRecordListItem.setTitle(str3);
                    cardRecordListItem.setTag(recordInfoEntity.tag);
                    arrayList.add(cardRecordListItem);
                }
                // recordList is created here when still null, since RecordListViewModel never
                // creates it.
                if (this.viewModel.recordList == null) {
                    this.viewModel.recordList = new MutableLiveData();
                }
                this.viewModel.recordList.postValue(arrayList);
                return;
            default:
                Boolean bool = (Boolean) obj;
                FileLogger.logDebug("CardRecordListViewModel", "deleteRecord result " + bool);
                // A false result is only logged, and the list is not reloaded.
                if (bool.booleanValue()) {
                    FeatureRepository featureRepository2 = RepositoryHolder.repository;
                    ExecutorService executorService2 = FeatureRepository.executor;
                    RecordListCallback recordListCallback = new RecordListCallback(this.viewModel, i);
                    featureRepository2.getClass();
                    FeatureRepository.executor.execute(new TaskDispatcher(featureRepository2, 12, recordListCallback));
                    return;
                }
                return;
        }
    }
}
