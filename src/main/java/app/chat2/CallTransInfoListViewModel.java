/*
 * Holds the call-record list LiveData, which its result handler creates lazily.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

public class CallTransInfoListViewModel extends androidx.lifecycle.ViewModel {
    public MutableLiveData recordList;// 通话信息列表

    @Override
    public final void onCleared() {
    }

}
