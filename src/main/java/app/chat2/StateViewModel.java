/*
 * Holds a single shared LiveData field; clearing the view model releases nothing.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

/**
 * 状态视图模型
 */
public class StateViewModel extends androidx.lifecycle.ViewModel {
    public MutableLiveData liveData;

    @Override
    public final void onCleared() {
    }
}
