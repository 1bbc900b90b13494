package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.SettingModel;
import app.dispatch.FeedbackHolder;
import app.player.PlaybackPreparer;
import app.product.DeviceConfig;

/**
 * The more-settings screen's firmware state: repository reads the earbuds' firmware version and
 * asks the server for the upgradable one, which arrives in stateLiveData (created by the screen
 * before it attaches). Earbuds of connection type 2 use the SPP model, all others the Jieli one.
 */
public class ServiceViewModel extends ViewModel {
    public final SettingModel repository;
    public MutableLiveData stateLiveData;

    public ServiceViewModel() {
        DeviceConfig config = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
        if (config != null && config.getConnectionType() == 2) {
            this.repository = new PlaybackPreparer();
        } else {
            this.repository = new FeedbackHolder(14);
        }
    }
}
