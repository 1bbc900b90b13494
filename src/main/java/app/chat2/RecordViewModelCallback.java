package app.chat2;

import androidx.lifecycle.MutableLiveData;

import app.config2.ResultCallback;
import com.selviro.ai.service.CardRecordBgService;
import app.speech2.ResultCallback3;
import app.util3.FileLogger;

public final class RecordViewModelCallback implements ResultCallback, ResultCallback3
{
       public final int kind;
       public final RecordViewModel viewModel;

       public RecordViewModelCallback(RecordViewModel viewModel, int kind) {
             this.kind = kind;
             this.viewModel = viewModel;
         }

     @Override
     public final void onResult(Object result) {
            int kind = this.kind;
            switch (kind)
            {
                // Resets the id so the next save inserts a new record.
                case 0:
                    viewModel.recordId = -1L;
                    return;
                case 1:
                     Long totalResultCount = (Long) result;
                     // The first result creates summaryData and registers a kind 1 callback as the
                     // duration listener; later results only publish.
                     if (viewModel.summaryData == null)
                     {
                         viewModel.summaryData = new MutableLiveData();
                         viewModel.recorder.setResultListener(new RecordViewModelCallback(viewModel, 1));
                     }
                       MutableLiveData viewModel2 = viewModel.summaryData;

                        viewModel2.postValue(totalResultCount);
                        return;
                case 2:
                     Double resultDuration = (Double) result;
                     if (viewModel.recordListData == null)
                     {
                         viewModel.recordListData = new MutableLiveData();
                         viewModel.recorder.setListener(new RecordViewModelCallback(viewModel, 2));
                     }
                       MutableLiveData viewModel4 = viewModel.recordListData;

                        viewModel4.postValue(resultDuration);
                        return;
                default:
                    Long recordId = (Long) result;

                    FileLogger.logDebug("RecordViewModel","incrementalSave success, id=" + recordId);
                    // Under the lock saveRecord takes, so a save asked for meanwhile is not lost, and
                    // one requested while the previous one was running is queued as the new id is known.
                    synchronized (viewModel) {
                        viewModel.recordId = recordId;
                        viewModel.saving = false;
                        if (viewModel.saveAgain) {
                            viewModel.saveRecord();
                        }
                    }
                    // The card recording's record is known from its first save, so the card list
                    // leaves its audio alone while the service writes it (RecordListCallback).
                    CardRecordBgService service = CardRecordBgService.instance;
                    if (service != null && service.recording == viewModel) CardRecordBgService.sessionId.set(recordId);
            }

     }
}
