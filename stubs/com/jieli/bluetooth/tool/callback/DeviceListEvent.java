/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.DeviceListEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import java.util.List;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/** A list from a device; kind 0 is FM channels, 1 default alarm bells, any other voice modes. */
public final class DeviceListEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final int kind;
    public final List list;

    public DeviceListEvent(BluetoothDevice device, int kind, List list) {
        this.device = device;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void onCallback(Object obj) {
        IRcspEventListener listener = (IRcspEventListener) obj;
        switch (kind) {
            case 0: RcspEventListenerManager.notifyFmChannelsChange(device, (List<ChannelInfo>) list, listener); break;
            case 1: RcspEventListenerManager.notifyAlarmDefaultBellListChange(device, (List<DefaultAlarmBell>) list, listener); break;
            default: RcspEventListenerManager.notifyVoiceModeList(device, (List<VoiceMode>) list, listener); break;
        }
    }
}
