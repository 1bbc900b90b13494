/*
 * Starts the card record background service through CardRecordServiceController when constructed;
 * onCleared does nothing, and RecordListCallback posts the rows into recordList.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ai.core.CardRecordServiceController;

public class RecordListViewModel extends ViewModel {
    public MutableLiveData recordList;

    public RecordListViewModel() {
        CardRecordServiceController.getInstance().getClass();
        CardRecordServiceController.startCardRecordService();
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
    }
}
