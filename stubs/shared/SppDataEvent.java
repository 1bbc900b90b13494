/* Stand-in for the Jieli Bluetooth SDK (shared.SppDataEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package shared;

import android.bluetooth.BluetoothDevice;
import java.util.UUID;
import com.jieli.bluetooth.impl.callback.BaseCbManager;
import com.jieli.bluetooth.impl.callback.OnBtSppListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

public final class SppDataEvent implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final UUID uuid;
    public final byte[] value;

    public SppDataEvent(BluetoothDevice device, UUID uuid, byte[] value) {
        this.device = device;
        this.uuid = uuid;
        this.value = value;
    }

    @Override
    public void onCallback(Object obj) {
        OnBtSppListenerHelper.notifySppDataNotify(device, uuid, value, (OnBtSppListener) obj);
    }
}
