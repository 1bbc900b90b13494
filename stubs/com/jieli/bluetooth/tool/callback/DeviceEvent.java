/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.DeviceEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/** An alarm; kind 0 is its notify, any other its stop. */
public final class DeviceEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final AlarmBean alarm;
    public final int kind;

    public DeviceEvent(BluetoothDevice device, AlarmBean alarm, int kind) {
        this.device = device;
        this.alarm = alarm;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        if (kind == 0) {
            RcspEventListenerManager.notifyAlarmNotify(device, alarm, (IRcspEventListener) obj);
        } else {
            RcspEventListenerManager.notifyAlarmStop(device, alarm, (IRcspEventListener) obj);
        }
    }
}
