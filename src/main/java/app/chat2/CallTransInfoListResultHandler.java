/*
 * Drives the call-record list of a CallTransInfoListViewModel through chained asynchronous steps
 * chosen by type. Type 0 maps CallTransInfoEntity rows to CallTransInfoListItem entries, names
 * untitled ones by their formatted add time, and posts them to recordList. Type 1 queues a
 * DatabaseTask for one entity's id with a type-2 handler. Type 2, or any other value, takes the
 * Boolean reply and, when it is true, reloads through TaskDispatcher code 13 into a new type-0
 * handler, so a delete runs 1 → 2 → 0.
 */
package app.chat2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.config2.DatabaseTask;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.ResultCallback;
import app.ai.dispatch.TaskDispatcher;
import app.util3.AppUtils;
import app.util3.FileLogger;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CallTransInfoListResultHandler implements ResultCallback {
    public final int type;

    public final CallTransInfoListViewModel viewModel;

    public CallTransInfoListResultHandler(CallTransInfoListViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        switch (type) {
            case 0: {
                List<CallTransInfoEntity> param = (List<CallTransInfoEntity>) result;
                
                ArrayList<CallTransInfoListItem> arrayList = new ArrayList<>();
        
                // Unlike the recording list, rows are not filtered by their list data; every
                // entity becomes an item.
                for (CallTransInfoEntity recordInfoEntity : param) {
                    CallTransInfoListItem recordInfo = new CallTransInfoListItem();
                    recordInfo.setId(recordInfoEntity.id);
                    recordInfo.setAddTime(recordInfoEntity.addTime);
                    recordInfo.setDuration(recordInfoEntity.duration);
        
                    String nickname = recordInfoEntity.title;
        
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = AppUtils.formatDateTime(recordInfo.getAddTime());
                    }
        
                    recordInfo.setTitle(nickname);
        
                    arrayList.add(recordInfo);
                }
        
                // Created on first use; postValue lets the result arrive from any thread.
                if (viewModel.recordList == null) {
                    viewModel.recordList = new MutableLiveData();
                }
        
                viewModel.recordList.postValue(arrayList);
                break;
            }
            case 1: {
                CallTransInfoEntity param = (CallTransInfoEntity) result;
                // 删除单个通话记录
                ExecutorService executor = FeatureRepository.executor; // 线程池
                // Operation code 2 is the last argument; the type-2 handler given here expects the
                // reply as a Boolean.
                executor.execute(new DatabaseTask(RepositoryHolder.repository, param.id,
                        new CallTransInfoListResultHandler(viewModel, 2), 2));
                break;
            }
            default: {
                Boolean param = (Boolean) result;
                
                FileLogger.logDebug("CallTransInfoListViewModel", "deleteRecord result " + param);
        
                // A false reply leaves the shown list unchanged; a null Boolean would throw when
                // unboxed here.
                if (param) {
                    // 刷新数据
                    ExecutorService executor = FeatureRepository.executor;  // 线程池
                    executor.execute(new TaskDispatcher(RepositoryHolder.repository, 13,
                            new CallTransInfoListResultHandler(viewModel, 0)));
                }
                break;
            }
        }
    }
}
