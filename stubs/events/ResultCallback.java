/* Stand-in for the Jieli Bluetooth SDK (events.ResultCallback), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package events;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFAudioSourceInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;

/** One value from a device; id tells which RCSP listener method it reaches (2 to 24), any other the TWS broadcast. */
public final class ResultCallback implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final int id;
    public final Object value;

    public ResultCallback(BluetoothDevice device, int id, Object value) {
        this.device = device;
        this.id = id;
        this.value = value;
    }

    @Override
    public void onCallback(Object obj) {
        switch (id) {
            case 2: RcspEventListenerManager.notifyConnectedBtInfo(device, (ConnectedBtInfo) value, (IRcspEventListener) obj); break;
            case 3: RcspEventListenerManager.notifyDevStorageInfoChange(device, (DevStorageInfo) value, (IRcspEventListener) obj); break;
            case 4: RcspEventListenerManager.notifyBatteryChange(device, (BatteryInfo) value, (IRcspEventListener) obj); break;
            case 5: RcspEventListenerManager.notifyLightControlInfo(device, (LightControlInfo) value, (IRcspEventListener) obj); break;
            case 6: RcspEventListenerManager.notifyPlayModeChange(device, (PlayModeInfo) value, (IRcspEventListener) obj); break;
            case 7: RcspEventListenerManager.notifyReverberation(device, (ReverberationParam) value, (IRcspEventListener) obj); break;
            case 8: RcspEventListenerManager.notifyID3MusicInfo(device, (ID3MusicInfo) value, (IRcspEventListener) obj); break;
            case 9: RcspEventListenerManager.notifyHearingAssistInfo(device, (HearingAssistInfo) value, (IRcspEventListener) obj); break;
            case 10: RcspEventListenerManager.notifyMusicStatusChange(device, (MusicStatusInfo) value, (IRcspEventListener) obj); break;
            case 11: RcspEventListenerManager.notifyCurrentVoiceMode(device, (VoiceMode) value, (IRcspEventListener) obj); break;
            case 12: RcspEventListenerManager.notifyDynamicLimiter(device, (DynamicLimiterParam) value, (IRcspEventListener) obj); break;
            case 13: RcspEventListenerManager.notifyVoiceFunctionChange(device, (VoiceFunc) value, (IRcspEventListener) obj); break;
            case 14: RcspEventListenerManager.notifyEqPresetChange(device, (EqPresetInfo) value, (IRcspEventListener) obj); break;
            case 15: RcspEventListenerManager.notifyFileFormatChange(device, (String) value, (IRcspEventListener) obj); break;
            case 16: RcspEventListenerManager.notifyVolumeChange(device, (VolumeInfo) value, (IRcspEventListener) obj); break;
            case 17: RcspEventListenerManager.notifySPDIFPlayStatusChange(device, (SPDIFPlayStatusInfo) value, (IRcspEventListener) obj); break;
            case 18: RcspEventListenerManager.notifyMusicNameChange(device, (MusicNameInfo) value, (IRcspEventListener) obj); break;
            case 19: RcspEventListenerManager.notifyHearingChannelsStatus(device, (HearingChannelsStatus) value, (IRcspEventListener) obj); break;
            case 20: RcspEventListenerManager.notifyPCSlavePlayStatusChange(device, (PCSlavePlayStatusInfo) value, (IRcspEventListener) obj); break;
            case 21: RcspEventListenerManager.notifySPDIFAudioSourceInfoChange(device, (SPDIFAudioSourceInfo) value, (IRcspEventListener) obj); break;
            case 22: RcspEventListenerManager.notifyFmStatusChange(device, (FmStatusInfo) value, (IRcspEventListener) obj); break;
            case 23: RcspEventListenerManager.notifyAlarmListChange(device, (AlarmListInfo) value, (IRcspEventListener) obj); break;
            case 24: RcspEventListenerManager.notifyDoubleConnectionChange(device, (DoubleConnectionState) value, (IRcspEventListener) obj); break;
            default: TwsEventListenerHelper.notifyDeviceBroadcast(device, (DevBroadcastMsg) value, (ITwsEventListener) obj); break;
        }
    }
}
