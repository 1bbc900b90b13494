/*
 * Packs a status with one subject and one payload, both held as Object, and restores their real
 * types when dispatched according to kind. The GATT constructor fixes kind at 0 for descriptor
 * results. The general constructor lets the caller pick a BluetoothDevice-based path: list status,
 * expand-function bytes or device settings info. Each path casts both fields and the listener, so
 * the creator must store values of the types that path expects.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;

import java.util.List;

public final class TypedEvent implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    /**
     * Holds a BluetoothGatt when kind is 0 and a BluetoothDevice otherwise.
     */
    public final Object device;
    /**
     * The payload type depends on kind: 0 is a descriptor, 1 a List, 2 a byte array, and any other
     * value an ADVInfoResponse.
     */
    public final Object data;
    public final int kind;
    public final int status;

    public TypedEvent(BluetoothDevice bluetoothDevice, int status, Object data, int kind) {
        this.kind = kind;
        this.device = bluetoothDevice;
        this.status = status;
        this.data = data;
    }

    public TypedEvent(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.kind = 0;
        device = gatt;
        data = descriptor;
        this.status = status;
    }

    @Override
    public final void onCallback(Object obj) {
        switch (kind) {
            case 0: {
                OnBtBleListenerHelper.notifyDescriptorStatus(
                        (BluetoothGatt) this.device, (BluetoothGattDescriptor) this.data,
                        status, (OnBtBleListener) obj);
            }
            break;

            case 1: {
                BluetoothCallbackManager.notifyListStatus(
                        (BluetoothDevice) this.device, status,
                        (List) this.data, (IBluetoothCallback) obj);
            }
            break;

            case 2: {
                RcspEventListenerManager.notifyExpandFunction(
                        (BluetoothDevice) this.device, status,
                        (byte[]) this.data, (IRcspEventListener) obj);
            }
            break;

            // Any kind above 2 or below 0 reaches this branch. For example, kind 3 with an
            // ADVInfoResponse payload goes to an ITwsEventListener.
            default: {
                TwsEventListenerHelper.notifyDeviceSettingsInfo(
                        (BluetoothDevice) this.device, status,
                        (ADVInfoResponse) this.data, (ITwsEventListener) obj);
            }
            break;
        }
    }

}
