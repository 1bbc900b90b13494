/*
 * Routes equalizer requests to one of two EqModel implementations, chosen by the current device's
 * connection type, and releases that model when cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.product.DeviceConfig;
import app.eq.EqMode;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.EqModel;
import app.device3.EqModelImpl;
import app.device3.EqModelImpl2;

public class SourceViewModel extends ViewModel {

    public final EqModel source;
    public MutableLiveData liveData;

    public SourceViewModel() {
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceConfig config = DeviceManager.getProductInfo(manager.currentMac);

        // Only a non-null config with type 2 picks EqModelImpl; a null config or any other type
        // picks EqModelImpl2.
        boolean isBRCP = (config != null && config.getConnectionType() == 2);

        if (isBRCP) {
            this.source = new EqModelImpl();
        } else {
            this.source = new EqModelImpl2();
        }
    }

    public final void sendRequest(EqMode mode) {
        this.source.setEqPreset(mode);
    }

    public final void sendRequestWithData(EqMode mode, byte[] data) {
        // The mode and raw bytes are passed through unchanged, and the model decides how to read
        // the bytes.
        this.source.setEqFromBytes(mode, data);
    }

    @Override
    public final void onCleared() {
        this.source.release();
    }
}
