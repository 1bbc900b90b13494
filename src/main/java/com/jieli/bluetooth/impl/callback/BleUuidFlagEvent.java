/*
 * Holds a device, two UUIDs and an on/off flag for a notification-state change, and replays them
 * to one listener. The kind field decides whether that listener is an OnBtBleListener or an
 * IBluetoothCallback, so one event class serves both listener families.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

import java.util.UUID;

public final class BleUuidFlagEvent implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final UUID uuid;
    public final UUID secondUuid;
    public final boolean enabled;
    /**
     * 0 targets OnBtBleListener, and every other value targets IBluetoothCallback.
     */
    public final int kind;

    public BleUuidFlagEvent(BluetoothDevice bluetoothDevice, UUID uuid, UUID secondUuid, boolean enabled, int kind) {
        this.kind = kind;
        this.device = bluetoothDevice;
        this.uuid = uuid;
        this.secondUuid = secondUuid;
        this.enabled = enabled;
    }

    @Override
    public final void onCallback(Object obj) {
        switch (kind) {
            case 0: {
                OnBtBleListenerHelper.notifyNotificationState( device, uuid, secondUuid, enabled, (OnBtBleListener) obj);
            }
            break;

            default: {
                BluetoothCallbackManager.notifyNotificationState(device, uuid, secondUuid, enabled, (IBluetoothCallback) obj);
            }
            break;
        }
    }

}
