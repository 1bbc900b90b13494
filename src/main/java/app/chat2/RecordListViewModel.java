package app.chat2;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s0;

import ai.core.CardRecordServiceController;

public class RecordListViewModel extends s0 {
    public b0_2 recordList;

    /**
     * Creating this view model starts the card record background service.
     */
    public RecordListViewModel() {
        CardRecordServiceController.getInstance().getClass();
        CardRecordServiceController.startCardRecordService();
    }

    @Override // androidx.lifecycle.s0
    public final void b() {
    }
}
