/*
 * Handles the asynchronous results of recording-list work for a RecordSaveViewModel; the
 * constructor's type picks the branch. Type 0 turns stored RecordInfoEntity rows into
 * AudioRecordListItem entries and posts them to viewModel.status. Type 2 passes one entity's id to
 * repository.deleteSimulInterpById with a type-3 handler. Any other type reads a Boolean and, when
 * it is true, queues a reload whose result comes back to a fresh type-0 handler, so a delete runs
 * 2 → 3 → 0. As an RtasrDataListener it only stores incoming RAASRData on the view model.
 */
package app.chat2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.ResultCallback;
import app.ai.dispatch.TaskDispatcher;
import app.speech2.RtasrDataListener;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class AudioRecordListResultHandler implements ResultCallback, RtasrDataListener {
    public final RecordSaveViewModel viewModel;

    /**
     * Fixed per instance: 0 expects a List of RecordInfoEntity, 2 a single RecordInfoEntity, and
     * any other value a Boolean outcome.
     */
    public final int type;

    public AudioRecordListResultHandler(RecordSaveViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onData(RAASRData data) {
        this.viewModel.asrData = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        switch (type) {
            case 0: {
                // The list must be non-null; iterating a null result would throw.
                List<RecordInfoEntity> param = (List<RecordInfoEntity>) result;
                
                ArrayList<AudioRecordListItem> arrayList = new ArrayList<>();
        
                for (RecordInfoEntity recordInfoEntity : param) {
                    String listData = recordInfoEntity.listData;
                    // 列表数据为空的记录不加入列表
                    if (AppUtils.isBlank(listData)) continue;
        
                    AudioRecordListItem recordInfo = new AudioRecordListItem();
                    recordInfo.setId(recordInfoEntity.id);
                    recordInfo.setAddTime(recordInfoEntity.addTime);
                    recordInfo.setDuration(recordInfoEntity.duration);
        
                    String nickname = recordInfoEntity.title;
        
                    if (TextUtils.isEmpty(nickname)) {
                        // An untitled entry is named by its formatted add time, so every row shown
                        // has a title.
                        nickname = AppUtils.formatDateTime(recordInfo.getAddTime());
                    }
                    recordInfo.setTitle(nickname);
        
                    arrayList.add(recordInfo);
                }
        
                // Created on first use; postValue can be called from any thread, unlike setValue.
                if (viewModel.status == null) {
                    viewModel.status = new MutableLiveData();
                }
        
                viewModel.status.postValue(arrayList);
                break;
            }
            case 2: {
                RecordInfoEntity param = (RecordInfoEntity) result;
                // 删除单个记录
                FeatureRepository repository = RepositoryHolder.repository;                 // 数据库

                // The type-3 handler falls into the default branch, so the repository's Boolean
                // reply decides whether the list is reloaded.
                repository.deleteSimulInterpById(param.id, new AudioRecordListResultHandler(viewModel, 3));
                break;
            }
            default: {
                Boolean param = (Boolean) result;
                
                FileLogger.logDebug("AudioRecordViewModel", "deleteRecord result " + param);
        
                if (param) {
                    // 刷新数据
                    ExecutorService executor = FeatureRepository.executor;  // 线程池
                    // The type-0 handler expects a List of RecordInfoEntity, so the refreshed rows
                    // land in viewModel.status again.
                    executor.execute(new TaskDispatcher(RepositoryHolder.repository, 12,
                            new AudioRecordListResultHandler(viewModel, 0)));
                }
                break;
            }
        }
    }
}
