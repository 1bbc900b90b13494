package app.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.core2.Logger;

/** Result of setting the earbuds' noise mode; the new mode comes back through the RCSP events. */
public final class VoiceModeCallback implements OnRcspActionCallback<Boolean> {
    @Override
    public void onSuccess(BluetoothDevice device, Boolean result) {
        Logger.info("DeviceModelImpl", "setCurrentVoiceMode onSuccess");
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        Logger.info("DeviceModelImpl", "setCurrentVoiceMode onError " + error);
    }
}
