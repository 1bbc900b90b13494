package audio;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.core2.Logger;

/** Result of asking the earbuds for their EQ (kind 18); the EQ itself arrives as an EQ change event. */
public final class AudioData implements OnRcspActionCallback<Boolean> {
    public final int kind;

    public AudioData(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Boolean result) {
        Logger.log("EqModelImpl", "getEqInfo onSuccess");
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        Logger.log("EqModelImpl", "getEqInfo onError " + error);
    }
}
