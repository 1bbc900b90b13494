package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The kept LiveData fields (modeLive holds the product categories) are created empty in the constructor and are never null.
 */
public class StateViewModel extends ViewModel {

    public final MutableLiveData connectedLive;
    public final MutableLiveData state;
    public final MutableLiveData productList;
    public final MutableLiveData batteryLive;
    public final MutableLiveData modeLive;

    public StateViewModel() {
        this.connectedLive = new MutableLiveData();
        this.state = new MutableLiveData();
        this.productList = new MutableLiveData();
        this.batteryLive = new MutableLiveData();
        new MutableLiveData();
        this.modeLive = new MutableLiveData();
    }
}
