/*
 * Keeps a device-list listener and an RCSP event callback registered for as long as the ViewModel
 * lives, and both wrap the same EditViews. DeviceListMapper posts its mapped items to primaryLive.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.bluetooth.device.DeviceManager;
import app.device3.DeviceEventCallback;
import app.device3.DeviceInfoHandler;
import app.dispatch.EditViews;

public class ToggleViewModel extends ViewModel {

    public final EditViews prefsHelper;
    public MutableLiveData primaryLive;
    public MutableLiveData secondaryLive;
    public final DeviceInfoHandler listListener;
    public final DeviceEventCallback rcspCallback;

    public ToggleViewModel() {
        this.prefsHelper = new EditViews(18);
        this.listListener = new DeviceInfoHandler(1, prefsHelper);
        this.rcspCallback = new DeviceEventCallback(1, prefsHelper);
        // Each instance adds exactly one of each in the constructor and removes them in onCleared,
        // so the two calls must stay paired.
        DeviceManager.listeners.add(listListener);
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }

    @Override
    public final void onCleared() {
        DeviceManager.listeners.remove(listListener);
        RCSPController.getInstance().removeBTRcspEventCallback(rcspCallback);
    }
}
