/*
 * Both outcomes are logged under the DeviceModelImpl tag, and only a success reaches the model's
 * ksongModeListener. That listener is handed the mode this callback was built with, not the
 * Integer the earbuds return.
 */
package app.permission2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.core2.Logger;
import app.device3.DeviceModelImpl;
import earbuds.control.AudioMode;

/** Result of setting the earbuds' audio (game) mode: once the earbuds accept it, the page is told the new mode. */
public final class DeviceSettingCallback implements OnRcspActionCallback<Integer> {
    public final DeviceModelImpl model;
    public final AudioMode mode;

    public DeviceSettingCallback(DeviceModelImpl model, AudioMode mode) {
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Integer result) {
        Logger.info("DeviceModelImpl", "setAudioMode onSuccess " + mode);
        // With no listener registered, a success is only logged.
        if (model.ksongModeListener != null) {
            model.ksongModeListener.dispatchValue(mode);
        }
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        // A failure is only logged, and no listener is told.
        Logger.info("DeviceModelImpl", "setAudioMode onError " + error);
    }
}
