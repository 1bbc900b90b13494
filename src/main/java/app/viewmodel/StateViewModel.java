package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * All three kept LiveData fields are created empty in the constructor and are never null.
 */
public class StateViewModel extends ViewModel {

    public final MutableLiveData connectedLive;
    public final MutableLiveData batteryLive;
    public final MutableLiveData modeLive;

    public StateViewModel() {
        this.connectedLive = new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        this.batteryLive = new MutableLiveData();
        new MutableLiveData();
        this.modeLive = new MutableLiveData();
    }
}
