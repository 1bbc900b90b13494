/*
 * Carries a device and a CommandBase and delivers them to one listener from any of three listener
 * families. The kind field picks both the family and the callback, and onCallback casts its
 * argument to match.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

public final class RcspCommandEvent implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final CommandBase command;
    /**
     * 0 and 1 go to OnRcspCallback, and 2 and 3 go to IBluetoothCallback. 4 goes to an
     * IBluetoothEventListener device command, and any other value goes to a device response. For
     * example, kind 3 calls BluetoothCallbackManager.notifyCommand.
     */
    public final int kind;

    public RcspCommandEvent(BluetoothDevice device, CommandBase cmdBase, int kind) {
        this.kind = kind;
        this.device = device;
        this.command = cmdBase;
    }

    @Override
    public final void onCallback(Object obj) {
        switch (kind) {
            // RcspCallback.onRcspCommand
            case 0: {
                OnRcspCallbackManager.notifyRcspCommand(device, command, (OnRcspCallback) obj);
            }
            break;

            // RcspCallback.onRcspDataCmd
            case 1: {
                OnRcspCallbackManager.notifyRcspDataCmd(device, command, (OnRcspCallback)obj);
            }
            break;

            case 2: {
                // The cast happens on each call, so passing an OnRcspCallback while kind is 2
                // throws ClassCastException.
                BluetoothCallbackManager.notifyCommandData(device, command, (IBluetoothCallback) obj);
            }
            break;

            case 3: {
                BluetoothCallbackManager.notifyCommand( device, command, (IBluetoothCallback) obj);
            }
            break;

            case 4: {
                BtManagerCallbackHelper.notifyDeviceCommand(device, command, (IBluetoothEventListener)obj);
            }
            break;

            // This default branch also catches unexpected kinds such as 5 or -1, and delivers them
            // as device responses.
            default: {
                BtManagerCallbackHelper.notifyDeviceResponse(device, command, (IBluetoothEventListener)obj);
            }
            break;
        }
    }

}
