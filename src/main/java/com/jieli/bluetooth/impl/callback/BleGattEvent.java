/*
 * Carries one GATT callback, a gatt handle plus a status, and when dispatched forwards it to an
 * OnBtBleListener through one of two OnBtBleListenerHelper notify methods.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

public final class BleGattEvent implements BaseCbManager.CallbackImpl {
    /**
     * Chooses the forwarding target: 0 calls notifyGattState, and any other value calls
     * notifyGattResult.
     */
    public final int kind;

    public final BluetoothGatt gatt;
    public final int status;

    public BleGattEvent(BluetoothGatt gatt, int status, int kind) {
        this.kind = kind;
        this.gatt = gatt;
        this.status = status;
    }


    @Override
    public final void onCallback(Object obj) {
        switch (kind) {
            case 0: {
                OnBtBleListenerHelper.notifyGattState(gatt, status, (OnBtBleListener) obj);
            }
            break;

            default: {
                OnBtBleListenerHelper.notifyGattResult(gatt, status, (OnBtBleListener) obj);
            }
            break;
        }
    }

}
